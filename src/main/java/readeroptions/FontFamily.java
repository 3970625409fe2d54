package readeroptions;

import android.content.Context;

/**
 * Typefaces the reader offers; the value is the position in the font list, and each has its
 * face bundled under cloud-reader-lite/css/font-faces.
 */
public enum FontFamily {
    LATO(0, "Lato"),
    NOTO_SANS_MONO(1, "Noto Sans Mono"),
    NOTO_SANS(2, "Noto Sans"),
    OPEN_DYSLEXIC(3, "OpenDyslexic"),
    ROBOTO(4, "Roboto"),
    TINOS(5, "Tinos");

    private final int value;
    private final String familyName;

    FontFamily(int value, String familyName) {
        this.value = value;
        this.familyName = familyName;
    }

    public int getValue() {
        return value;
    }

    /**
     * Font names are proper names and are shown as they are in every language.
     */
    public String getDisplayName(Context context) {
        return familyName;
    }
}
