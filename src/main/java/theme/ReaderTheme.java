/*
 * Each constant holds seven fixed colour strings, and the getters hand them out by role, many
 * roles sharing one colour. Only the accent comes from app resources, read again on each call.
 * Drawables are built new on each call as rounded rectangles with an optional outline, their
 * colours parsed from the same strings. Most getters take a Context they do not use; the
 * accent-based ones need it.
 */
package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import es.velvitro.eleo.R;

/**
 * The reader's colour themes. The order is the stored one (the reader settings keep the ordinal),
 * and white is the default. Every colour is given as "#RRGGBB" for Color.parseColor and for the
 * CSS the book pages and descriptions are wrapped in; the accent is the app's own colour.
 */
public enum ReaderTheme {
    /**
     * Arguments go in constructor order: background, text, secondary text, icon, divider, card,
     * highlight. A new theme goes at the end, since moving a constant changes the ordinal that
     * saved settings point to.
     */
    WHITE_THEME("#FFFFFF", "#212121", "#757575", "#424242", "#E0E0E0", "#F5F5F5", "#FFF59D"),
    BLACK_THEME("#000000", "#FFFFFF", "#BDBDBD", "#E0E0E0", "#424242", "#212121", "#5C6BC0"),
    SEPIA_THEME("#F4ECD8", "#5B4636", "#8A7560", "#5B4636", "#D9CBB0", "#EADFC8", "#E6C77A"),
    DARK_GRAY_THEME("#333333", "#EEEEEE", "#BDBDBD", "#E0E0E0", "#555555", "#424242", "#7986CB");

    /**
     * Both are in pixels, as GradientDrawable takes them, so corners and outlines do not scale
     * with screen density.
     */
    private static final float CORNER_RADIUS = 8f;
    private static final int STROKE_WIDTH = 2;

    /**
     * Each holds "#" plus six hex digits; parse() reads it as exactly that, and anything else
     * makes Integer.parseInt throw.
     */
    private final String background;
    private final String text;
    private final String secondaryText;
    private final String icon;
    private final String divider;
    private final String card;
    private final String highlight;

    ReaderTheme(String background, String text, String secondaryText, String icon, String divider, String card, String highlight) {
        this.background = background;
        this.text = text;
        this.secondaryText = secondaryText;
        this.icon = icon;
        this.divider = divider;
        this.card = card;
        this.highlight = highlight;
    }

    /** Dark themes show light text on a dark page. */
    public boolean isDark() {
        // SEPIA_THEME counts as light despite its tinted page, so it gets the light switch colours
        // and black highlight text.
        return this == BLACK_THEME || this == DARK_GRAY_THEME;
    }

    // ---- page and text ----

    public String getBackgroundColor(Context context) {
        return background;
    }

    public String getTextColor() {
        return text;
    }

    public String getTextColor(Context context) {
        return text;
    }

    public String getSecondaryTextColor(Context context) {
        return secondaryText;
    }

    public String getTitleColor() {
        return text;
    }

    public String getTitleColor(Context context) {
        return text;
    }

    /**
     * Messages, labels, language names, hints and tabs share the secondary text colour.
     */
    public String getMessageTextColor(Context context) {
        return secondaryText;
    }

    public String getLabelTextColor(Context context) {
        return secondaryText;
    }

    public String getLanguageTextColor(Context context) {
        return secondaryText;
    }

    public String getSpinnerTextColor(Context context) {
        return text;
    }

    public String getHintTextColor(Context context) {
        return secondaryText;
    }

    public String getNoteTextColor(Context context) {
        return text;
    }

    /**
     * The card colour also fills edit fields, unselected options and plain buttons.
     */
    public String getCardBackgroundColor(Context context) {
        return card;
    }

    public String getHeaderColor(Context context) {
        return background;
    }

    public String getFooterColor(Context context) {
        return background;
    }

    public String getDividerColor(Context context) {
        return divider;
    }

    public String getEditTextColor(Context context) {
        return text;
    }

    public String getEditTextBackgroundColor(Context context) {
        return card;
    }

    // ---- icons, accent, controls ----

    public String getIconColor(Context context) {
        return icon;
    }

    public String getCloseIconColor(Context context) {
        return icon;
    }

    public String getControlIconColor(Context context) {
        return icon;
    }

    public String getControllerColor(Context context) {
        return icon;
    }

    /**
     * Masks and formats the resource colour on every call, and it is the same for all four themes;
     * check marks, the selected tab, the seek bar and the dialog buttons all come from it.
     */
    public String getAccentColor(Context context) {
        return colorHex(context, R.color.app_color);
    }

    public String getCheckColor(Context context) {
        return getAccentColor(context);
    }

    public String getCloseButtonColor(Context context) {
        return getAccentColor(context);
    }

    public String getButtonTextColor(Context context) {
        return getAccentColor(context);
    }

    public String getTabTextColor(Context context) {
        return secondaryText;
    }

    public String getTabSelectedColor(Context context) {
        return getAccentColor(context);
    }

    public String getTabUnselectedColor(Context context) {
        return secondaryText;
    }

    public String getSeekBarColor(Context context) {
        return getAccentColor(context);
    }

    public String getSeekBarBackgroundColor(Context context) {
        return divider;
    }

    /** The colour of the brightness icons on a fixed-layout book, whose pages keep their own colours. */
    public String getFixedLayoutColor() {
        // Reads WHITE_THEME's icon colour from any constant, so even BLACK_THEME gets #424242
        // here.
        return WHITE_THEME.icon;
    }

    public String getSection1Color(Context context) {
        return icon;
    }

    public String getSection2Color(Context context) {
        return icon;
    }

    public String getSection3Color(Context context) {
        return icon;
    }

    public String getSection4Color(Context context) {
        return icon;
    }

    /**
     * The colour of an option's icon or label: the page colour on the accent fill when selected,
     * the icon colour otherwise; with accessibility on, the text colour for more contrast.
     */
    public String getSelectionColor(Context context, boolean selected, boolean accessibility) {
        // Selection wins over accessibility: a selected option always gets the page colour, which
        // sits on the accent fill from getBackgroundDrawable. Example: BLACK_THEME unselected
        // gives #FFFFFF with accessibility, #E0E0E0 without.
        if (selected) {
            return background;
        }
        return accessibility ? text : icon;
    }

    public String getButtonIconColor(Context context, boolean selected, boolean accessibility) {
        return getSelectionColor(context, selected, accessibility);
    }

    /**
     * Returns an android.R.color resource id, not a colour value like the string getters, so the
     * caller has to resolve it.
     */
    public int getSwitchTrackColor() {
        return isDark() ? android.R.color.darker_gray : android.R.color.secondary_text_light;
    }

    public int getSwitchThumbColor() {
        return isDark() ? android.R.color.white : android.R.color.background_light;
    }

    // ---- read aloud and highlights ----

    public String getTtsBackgroundColor(Context context) {
        return background;
    }

    public String getTtsTextColor(Context context) {
        return text;
    }

    public String getHighlightBackgroundColor(Context context) {
        return highlight;
    }

    public String getHighlightTextColor(Context context) {
        // Chosen by darkness alone, not from the theme's text colour, so SEPIA_THEME highlights
        // get #000000 rather than its brown.
        return isDark() ? "#FFFFFF" : "#000000";
    }

    // ---- dialogs' buttons ----

    public String getAcceptButtonTextColor(Context context) {
        // The page colour as text, to read on the accent fill of getAcceptButtonBackground.
        return background;
    }

    public String getCancelButtonTextColor(Context context) {
        return getAccentColor(context);
    }

    public Drawable getAcceptButtonBackground(Context context) {
        return shape(parse(getAccentColor(context)), null);
    }

    /**
     * A page-coloured fill with an accent outline, matching the accent text of
     * getCancelButtonTextColor.
     */
    public Drawable getCancelButtonBackground(Context context) {
        return shape(parse(background), getAccentColor(context));
    }

    // ---- backgrounds: plain shapes in the theme's colours ----

    public Drawable getBackgroundDrawable(Context context) {
        return shape(parse(background), null);
    }

    /** An option's background: the accent fill when selected, outlined with accessibility on. */
    public Drawable getBackgroundDrawable(Context context, boolean selected, boolean accessibility) {
        // A selected option gets no outline even with accessibility on. Unselected with
        // accessibility, WHITE_THEME gives a #212121 stroke on #F5F5F5.
        if (selected) {
            return shape(parse(getAccentColor(context)), null);
        }
        return shape(parse(card), accessibility ? text : null);
    }

    public Drawable getButtonBackground(Context context) {
        return shape(parse(card), null);
    }

    public Drawable getButtonBackground(Context context, boolean selected, boolean accessibility) {
        return getBackgroundDrawable(context, selected, accessibility);
    }

    /**
     * A card fill with a divider outline; the widget and navigation backgrounds use the same
     * outline on the page colour.
     */
    public Drawable getControlBackground(Context context) {
        return shape(parse(card), divider);
    }

    public Drawable getSeparatorDrawable(Context context) {
        return shape(parse(divider), null);
    }

    public Drawable getHandlerDrawable(Context context) {
        return shape(parse(divider), null);
    }

    public Drawable getHandlerBackground(Context context) {
        return getHandlerDrawable(context);
    }

    public Drawable getWidgetBackground(Context context) {
        return shape(parse(background), divider);
    }

    public Drawable getNavigationBackground(Context context) {
        return shape(parse(background), divider);
    }

    /**
     * Drops the '#', reads six hex digits and sets full alpha: "#F4ECD8" becomes 0xFFF4ECD8, a
     * negative int as Java stores it.
     */
    private static int parse(String hex) {
        return 0xFF000000 | Integer.parseInt(hex.substring(1), 16);
    }

    /**
     * With a null stroke no outline is drawn. A new drawable per call lets one view change its
     * background without affecting another's.
     */
    private static Drawable shape(int fill, String stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(CORNER_RADIUS);
        drawable.setColor(0xFF000000 | fill);
        if (stroke != null) {
            drawable.setStroke(STROKE_WIDTH, parse(stroke));
        }
        return drawable;
    }

    /**
     * Keeps the low 24 bits and pads to six upper-case hex digits, so 0xFF0A7F3C becomes "#0A7F3C"
     * and any alpha in the resource is dropped.
     */
    private static String colorHex(Context context, int colorId) {
        return "#" + String.format("%06X", 0xFFFFFF & ContextCompat.getColor(context, colorId));
    }
}
