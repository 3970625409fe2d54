package adapter;

/**
 * Two actions on a row of a physical record's list, each given the row's id.
 */
public interface TextActionCallback {
    void onFirstAction(String id);

    void onSecondAction(String id);
}
