package utils;

/**
 * Checks on text values that come from the server.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** A value with some text in it: not null, not empty and not only spaces. */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
