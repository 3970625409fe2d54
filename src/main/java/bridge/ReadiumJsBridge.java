package bridge;

import android.webkit.JavascriptInterface;

import events.ReaderEventListener;

/**
 * The reader page's way back into the app (window.Android): the page reports that it is ready,
 * where the member is (the chapter, its title and the location), the page numbers, links and
 * highlights tapped, a fixed layout and a page being dragged, and asks whether it may take input.
 */
public class ReadiumJsBridge {

    private final ReaderEventListener listener;

    public ReadiumJsBridge(ReaderEventListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onReaderReady() {
        listener.onReaderReady();
    }

    @JavascriptInterface
    public void onPageChanged(String idRef, String title, String cfi, int currentPage,
                              int pagesInChapter, int pageInChapter, String note) {
        listener.onPageChanged(idRef, title, cfi, currentPage, pagesInChapter, pageInChapter, note);
    }

    @JavascriptInterface
    public void onPageNumberReceived(int chapterIndex, String chapterTitle) {
        listener.onPageNumberReceived(chapterIndex, chapterTitle);
    }

    @JavascriptInterface
    public void onLinkClicked(String location) {
        listener.onLinkClicked(location);
    }

    @JavascriptInterface
    public void onHighlightClicked(String content, String source) {
        listener.onHighlightClicked(content, source);
    }

    @JavascriptInterface
    public void onNavigationEnabled() {
        listener.onNavigationEnabled();
    }

    @JavascriptInterface
    public void onFixedLayoutChanged(boolean fixedLayout) {
        listener.onFixedLayoutChanged(fixedLayout);
    }

    @JavascriptInterface
    public void onDragStateChanged(boolean dragging) {
        listener.onDragStateChanged(dragging);
    }

    @JavascriptInterface
    public void onShowNavigationBar() {
        listener.onShowNavigationBar();
    }

    @JavascriptInterface
    public boolean isInteractive() {
        return listener.isInteractive();
    }
}
