package readeroptions;

/**
 * Text sizes of the reader's size slider; the value is the slider position and the size is the
 * text size in percent of the book's own.
 */
public enum FontSize {
    TS_MINIMUM(0, 70),
    TS_SMALL(1, 85),
    TS_MEDIUM(2, 100),
    TS_LARGE(3, 115),
    TS_EXTRA_LARGE(4, 130),
    TS_ULTRA_LARGE(5, 150),
    TS_MEGA_LARGE(6, 175),
    TS_MEGA_ULTRA_LARGE(7, 200);

    private final int value;
    private final int size;

    FontSize(int value, int size) {
        this.value = value;
        this.size = size;
    }

    public int getValue() {
        return value;
    }

    public int getSize() {
        return size;
    }
}
