package theme;

import android.content.Context;

import readersettings.ReaderSetting;

/**
 * The open book's reader settings (ReaderSetting) with the colours of its theme, as the reader's
 * views apply them: page and text colours, the accent of its controls, and whether the page
 * progress shows (paginated reading).
 */
public class ReadingTheme {

    private final Context context;
    private final ReaderSetting settings;

    public ReadingTheme(Context context, ReaderSetting settings) {
        this.context = context;
        this.settings = settings == null ? new ReaderSetting() : settings;
    }

    public ReaderSetting getSettings() {
        return settings;
    }

    public ReaderTheme getTheme() {
        return settings.theme;
    }

    public boolean isDark() {
        return getTheme().isDark();
    }

    public ReaderTheme getReaderTheme() {
        return settings.theme;
    }

    public String getBackgroundColor() {
        return settings.theme.getBackgroundColor(context);
    }

    public String getTextColor() {
        return settings.theme.getTextColor(context);
    }

    public String getTitleColor() {
        return settings.theme.getTitleColor(context);
    }

    public String getAccentColor() {
        return settings.theme.getAccentColor(context);
    }

    /** Paginated reading shows the page number and the book's progress under the page. */
    public boolean showsPageProgress() {
        return settings.pagination;
    }

    /** The book's text styles as CSS declarations (JSON): font, line height, alignment and text colour. */
    public String getBookStyles() {
        String align = settings.textAlign == readeroptions.TextAlign.JUSTIFY ? "justify"
                : settings.textAlign == readeroptions.TextAlign.DEFAULT ? "initial" : "left";
        return "{\"font-family\": \"" + settings.fontFamily.getDisplayName(context) + "\", "
                + "\"line-height\": \"" + settings.interlineSize.getSpacing() + "%\", "
                + "\"text-align\": \"" + align + "\", "
                + "\"color\": \"" + getTextColor() + "\"}";
    }

    /** The margin taken off the column's width, in pixels (both sides). */
    public String getColumnMargin() {
        return String.valueOf(settings.marginSize.getSize() * 2);
    }

    public int getFontSize() {
        return settings.textSize.getSize();
    }

    /** Two pages side by side ("double") or one ("single"). */
    public String getSyntheticSpread() {
        return settings.columnNumber == readeroptions.ColumnLayout.DOUBLE ? "double" : "single";
    }
}
