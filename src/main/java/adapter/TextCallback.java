package adapter;

/**
 * Receives a single translated text.
 */
public interface TextCallback {
    void onText(String translated);
}
