package ui.callbacks;

/**
 * Contract for a screen that shows progress and errors and can ask for a retry.
 */
public interface ViewCallback {
    void showProgress();
    void showError(String error);
    void hideProgress2();
    void onRetry();
}
