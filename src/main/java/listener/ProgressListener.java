package listener;

/**
 * A screen that shows a loading indicator over a web page until the page is ready.
 */
public interface ProgressListener {
    void hideProgress();
}
