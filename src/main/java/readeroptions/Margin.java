package readeroptions;

/**
 * Page margins of the reader's margin slider; the value is the slider position and the size is
 * the side margin in percent of the page width.
 */
public enum Margin {
    M_MINIMUM(0, 2),
    M_SMALL(1, 5),
    M_MEDIUM(2, 8),
    M_LARGE(3, 11),
    M_ULTRA_LARGE(4, 14);

    private final int value;
    private final int size;

    Margin(int value, int size) {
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
