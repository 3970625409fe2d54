package adapter;

/**
 * Two actions, one on the source text and one on the translation.
 */
public interface TextActionCallback {
    void onFirstAction(String source);

    void onSecondAction(String translated);
}
