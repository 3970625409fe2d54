package ui.callbacks;

/**
 * Contract for a screen that shows and hides a loading view, and shows errors and a confirmation.
 */
public interface ViewCallback {
    void showConfirmation();
    void showError(String error);
    void showLoadingView();
    void hideLoadingView();
}
