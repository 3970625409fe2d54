package adapter;

/**
 * Receives the text of the row chosen (the magazine's issue list passes the issue date).
 */
public interface TextCallback {
    void onText(String text);
}
