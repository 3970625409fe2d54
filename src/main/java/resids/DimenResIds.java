/*
 * A single fixed integer identifier for a dimension resource, as a constant.
 */
package resids;

public final class DimenResIds {

    public static final int dimenId = 2131623958;
}
