/*
 * Fixed integer identifiers for four layout resources: header, item, footer and empty.
 */
package resids;

public final class LayoutResIds {
    public static final int headerLayoutId = 2131558891;
    public static final int itemLayoutId = 2131558892;
    public static final int footerLayoutId = 2131558893;
    public static final int emptyLayoutId = 2131558897;
}
