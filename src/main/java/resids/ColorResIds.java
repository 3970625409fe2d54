/*
 * Fixed integer identifiers for two colour resources, kept as compile-time constants.
 */
package resids;

public final class ColorResIds {
    public static final int primaryColorId = 2131231519;
    public static final int accentColorId = 2131231520;
}
