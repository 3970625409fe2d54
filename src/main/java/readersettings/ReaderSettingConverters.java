/*
 * Converts each reader option enum to its index in values() and back, for storage as an int
 * column. A stored value depends on the enum's declaration order, so reordering, inserting or
 * removing constants changes the meaning of rows already saved.
 */
package readersettings;

import androidx.room.TypeConverter;

import java.util.Arrays;

import readeroptions.ColumnLayout;
import readeroptions.FontFamily;
import readeroptions.FontSize;
import readeroptions.LineSpacing;
import readeroptions.Margin;
import theme.ReaderTheme;
import readeroptions.TextAlign;

public class ReaderSettingConverters {

	// Column layout
	@TypeConverter public static int columnToOrdinal(ColumnLayout col) {
		// indexOf returns -1 for null, and also for any value not in values().
		return Arrays.asList(ColumnLayout.values()).indexOf(col);
	}

	@TypeConverter
	public static int fontToOrdinal(FontFamily font) {
		return Arrays.asList(FontFamily.values()).indexOf(font);
	}

	@TypeConverter
	public static int interlineToOrdinal(LineSpacing interlineSize) {
		return Arrays.asList(LineSpacing.values()).indexOf(interlineSize);
	}

	@TypeConverter
	public static int marginToOrdinal(Margin margin) {
		return Arrays.asList(Margin.values()).indexOf(margin);
	}

	@TypeConverter
	public static int alignToOrdinal(TextAlign align) {
		return Arrays.asList(TextAlign.values()).indexOf(align);
	}

	@TypeConverter
	public static int textSizeToOrdinal(FontSize textSize) {
		return Arrays.asList(FontSize.values()).indexOf(textSize);
	}

	@TypeConverter
	public static int themeToOrdinal(ReaderTheme theme) {
		return Arrays.asList(ReaderTheme.values()).indexOf(theme);
	}

	// Ordinal back to enum value
	@TypeConverter
	public static ColumnLayout columnFromOrdinal(int ordinal) {
		// Any ordinal outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException. For
		// example, a -1 written for a null enum fails on read.
		return ColumnLayout.values()[ordinal];
	}

	@TypeConverter
	public static FontFamily fontFromOrdinal(int ordinal) {
		return FontFamily.values()[ordinal];
	}

	@TypeConverter
	public static LineSpacing interlineFromOrdinal(int ordinal) {
		return LineSpacing.values()[ordinal];
	}

	@TypeConverter
	public static Margin marginFromOrdinal(int ordinal) {
		return Margin.values()[ordinal];
	}

	@TypeConverter
	public static TextAlign alignFromOrdinal(int ordinal) {
		return TextAlign.values()[ordinal];
	}

	@TypeConverter
	public static FontSize textSizeFromOrdinal(int ordinal) {
		return FontSize.values()[ordinal];
	}

	@TypeConverter
	public static ReaderTheme themeFromOrdinal(int ordinal) {
		return ReaderTheme.values()[ordinal];
	}
}
