package styles;

/** Puts a text (a chapter's content) into a script's quoted string, as the reader's page reads it back. */
public final class StyleValues {

    private StyleValues() {
    }

    public static String fromString(String value) {
        if (value == null) return "";
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "");
    }
}
