/*
 * Callback with two outcomes, confirm or cancel, registered through ReaderView.setListener.
 */
package reader;

public interface ReaderListener {

    void onConfirm();

    void onCancel();
}
