/*
 * Start and finish signals for a load; ContentPresenter itself calls only onFinish.
 */
package app.presenter;

public interface ProgressCallback {
    void onStart();
    void onFinish();
}
