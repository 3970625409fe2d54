package bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.SelectionRange;

import app.model.TextHighlight;
import app.position.ChapterPosition;

import events.ReaderEventListener;
import notes.ReaderNote;

/**
 * The reader page's way back into the app (window.Android): the page reports that it is ready,
 * the book's table of contents,
 * where the member is (the chapter, its title and href, its pages; the location apart), the page numbers, links and
 * highlights tapped, the text the member selects (and its end), a fixed layout and a page being dragged, the places a search in the book found
 * (findTextInDocument), whether the page can be read aloud and its text to read (notifyReaderElements), the book's
 * language, and asks whether it may take input.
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

    /** The location (a CFI) of the page now shown, which the page reports before the page change. */
    @JavascriptInterface
    public void onCoverUrlReceived(String location) {
        listener.onCoverUrlReceived(location);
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

    /**
     * The member selected text in the page: the box around the selection on the screen (in dp), a JSON object
     * {height, width, top, bottom, left, right, x, y}. The selection menu opens there, on the main thread.
     */
    @JavascriptInterface
    public void onSelectionChanged(String range) throws JSONException {
        SelectionRange box = new SelectionRange(new JSONObject(range));
        new Handler(Looper.getMainLooper()).post(() -> listener.onSelectionChanged(box));
    }

    /** The selection is gone (the member tapped elsewhere in the page). */
    @JavascriptInterface
    public void onSelectionDismissed() {
        new Handler(Looper.getMainLooper()).post(listener::onSelectionDismissed);
    }

    /** The book's table of contents as the page read it: a JSON array of {idref, href, cfi, index, title, hrefs}. */
    @JavascriptInterface
    public void onTocLoaded(String toc) throws JSONException {
        JSONArray items = new JSONArray(toc);
        ArrayList<ChapterPosition> chapters = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) chapters.add(new ChapterPosition(items.getJSONObject(i)));
        listener.onTocLoaded(chapters);
    }

    /** The places found so far for the word searched: a JSON array of {idRef, cfi, chapterTitle, text}. */
    @JavascriptInterface
    public void onSearchResults(String results) {
        listener.onSearchResults(Arrays.asList(new Gson().fromJson(results, ReaderNote[].class)));
    }

    /** Whether the page shown can be read aloud (it has text): the reader bar's read-aloud button opens the panel only then. */
    @JavascriptInterface
    public void onMenuVisibilityChanged(boolean readAloud) {
        listener.onMenuVisibilityChanged(readAloud);
    }

    /**
     * The text pieces of the page shown, as the page hands them over to be read aloud (notifyReaderElements): a JSON
     * array of {text, percentage, isVisible}. They go to the read-aloud panel on the main thread.
     */
    @JavascriptInterface
    public void onBookmarksLoaded(String elements) {
        TextHighlight[] pieces = new Gson().fromJson(elements, TextHighlight[].class);
        new Handler(Looper.getMainLooper()).post(() -> listener.onBookmarksLoaded(Arrays.asList(pieces)));
    }

    /** The book's language (its package's dc:language, "es"), which the page reports once it has read the book: read-aloud and look-ups take it. */
    @JavascriptInterface
    public void onLanguageReceived(String code) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLanguageReceived(code));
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
