package app.util;

/**
 * Number conversions shared by the app's utility classes.
 */
public class RankingNavigationDirections {

    protected RankingNavigationDirections() {
    }

    /**
     * Rounds to the nearest int (halves up).
     */
    public static int toInt(float value) {
        return Math.round(value);
    }
}
