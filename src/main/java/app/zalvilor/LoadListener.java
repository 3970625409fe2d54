/*
 * Callback pair for the outcome of a load: success, or failure with a message that may be empty.
 */
package app.zalvilor;

public interface LoadListener {
  void onSuccess();
  void onError(String error);
}
