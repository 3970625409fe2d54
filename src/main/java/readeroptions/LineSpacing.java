package readeroptions;

/**
 * Line spacing of the reader's spacing slider; the value is the slider position and the spacing
 * is the line height in percent of the font size.
 */
public enum LineSpacing {
    M_MINIMUM(0, 100),
    M_SMALL(1, 125),
    M_MEDIUM(2, 150),
    M_LARGE(3, 175),
    M_ULTRA_LARGE(4, 200);

    private final int value;
    private final int spacing;

    LineSpacing(int value, int spacing) {
        this.value = value;
        this.spacing = spacing;
    }

    public int getValue() {
        return value;
    }

    public int getSpacing() {
        return spacing;
    }
}
