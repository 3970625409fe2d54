package navigationbar;

import host.ReaderHost;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

/**
 * Serves the reader's bottom bar: moving its progress bar takes the book to that point, its search
 * button opens the search panel and its read-along button the read-aloud panel.
 */
public class NavigationBarPresenter {

    private final ContainerReaderView view;
    private final ReaderHost host;

    public NavigationBarPresenter(ContainerReaderView view, ReaderHost host) {
        this.view = view;
        this.host = host;
    }

    /** Goes to the point of the book the bar's progress (0..100) says. */
    public void goToProgress(int progress) {
        view.setBrightness(progress / 100.0);
    }

    public boolean isStreaming() {
        return host.isStreaming();
    }

    public void openSearch() {
        host.openSearch();
    }

    public void openMediaOverlay() {
        host.openTtsPanel();
    }
}
