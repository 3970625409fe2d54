/*
 * Exposes RankingNavigationDirections.toInt as a static float-to-int helper; the private
 * constructor blocks instances.
 */
package app.util;

public final class FloatUtils extends RankingNavigationDirections {

    private FloatUtils() {
        //empty private default constructor
    }

    public static int floatToInt(float value){
        return RankingNavigationDirections.toInt(value);
    }

}
