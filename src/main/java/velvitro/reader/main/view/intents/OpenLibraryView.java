package velvitro.reader.main.view.intents;

public class OpenLibraryView extends OpenMainActivityByView {
    /**
     * Uses no context, so launch cannot be called on it.
     */
    protected OpenLibraryView() {
        super(null, 0);

    }
}
