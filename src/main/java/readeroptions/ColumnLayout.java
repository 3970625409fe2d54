package readeroptions;

/**
 * Number of text columns the reader lays a page out in; the value is the position of the
 * option in the settings screen.
 */
public enum ColumnLayout {
    SINGLE(0),
    DOUBLE(1);

    private final int value;

    ColumnLayout(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
