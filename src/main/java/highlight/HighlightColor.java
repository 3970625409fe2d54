package highlight;

/** The colours a highlight can have, each with the name the annotations keep and its colour as "#RRGGBB". */
public enum HighlightColor {
    HIGHLIGHT_YELLOW("yellow", "#FFF59D"),
    HIGHLIGHT_BLUE("blue", "#90CAF9"),
    HIGHLIGHT_GREEN("green", "#A5D6A7");

    private final String name;
    private final String color;

    HighlightColor(String name, String color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    /** The colour kept under the name (or the colour itself); yellow when none matches. */
    public static HighlightColor fromName(String name) {
        for (HighlightColor c : values())
            if (c.name.equalsIgnoreCase(name) || c.color.equalsIgnoreCase(name) || c.name().equalsIgnoreCase(name)) return c;
        return HIGHLIGHT_YELLOW;
    }
}
