package mediaview;

/**
 * A player screen as its player sees it: a progress indicator, a message and its title.
 */
public interface PlaybackView {

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void setTitle(String title);
}
