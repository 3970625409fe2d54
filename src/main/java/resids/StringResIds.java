/*
 * Fixed integer identifiers for four string resources: title, message, action and error.
 */
package resids;

public final class StringResIds {
    public static final int titleStringId = 2131953172;
    public static final int messageStringId = 2131953173;
    public static final int actionStringId = 2131953174;
    public static final int errorStringId = 2131953176;
}
