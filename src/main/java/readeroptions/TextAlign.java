package readeroptions;

/**
 * Text alignment of the reader; the value is the position of the option in the settings screen
 * (left, justified, the book's own).
 */
public enum TextAlign {
    LEFT(0),
    JUSTIFY(1),
    DEFAULT(2);

    private final int value;

    TextAlign(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
