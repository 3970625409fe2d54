package adapter;

/**
 * Receives a value to search for together with the search field it is searched in.
 */
public interface TextPairCallback {
    void onPair(String value, String searchKey);
}
