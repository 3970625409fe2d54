package adapter;

/**
 * Receives a source text together with its translation.
 */
public interface TextPairCallback {
    void onPair(String source, String translated);
}
