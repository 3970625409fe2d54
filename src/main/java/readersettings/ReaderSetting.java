/*
 * Room entity holding one row of reader display options for each record id. Enum fields are stored
 * as ints through ReaderSettingConverters. The constructor fills in defaults for a new instance.
 */
package readersettings;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import readeroptions.ColumnLayout;
import readeroptions.FontFamily;
import readeroptions.FontSize;
import readeroptions.LineSpacing;
import readeroptions.Margin;
import theme.ReaderTheme;
import readeroptions.TextAlign;

@Entity
public class ReaderSetting {

	/**
	 * Primary key; an insert with an existing id replaces that row.
	 */
	@PrimaryKey
	@ColumnInfo(name = "record_id")
	@NonNull public String recordId;

	@ColumnInfo(name = "font_family")
	@NonNull public FontFamily fontFamily;

	@ColumnInfo(name = "interline_size")
	@NonNull public LineSpacing interlineSize;

	@ColumnInfo(name = "margin_size")
	@NonNull public Margin marginSize;

	@ColumnInfo(name = "text_size")
	@NonNull public FontSize textSize;

	@ColumnInfo(name = "themes")
	@NonNull public ReaderTheme theme;

	@ColumnInfo(name = "column_number")
	@NonNull public ColumnLayout columnNumber;

	@ColumnInfo(name = "text_align")
	@NonNull public TextAlign textAlign;

	@ColumnInfo(name = "pagination")
	public boolean pagination;

	@ColumnInfo(name = "brightness")
	@NonNull public int brightness;

	/**
	 * Room also calls this constructor when reading a row and then overwrites every column, so
	 * these defaults only shape new instances. recordId is left null and must be set before
	 * saving.
	 */
	public ReaderSetting() {
		this.fontFamily = FontFamily.NOTO_SANS;
		this.interlineSize = LineSpacing.M_MEDIUM;
		this.marginSize = Margin.M_MEDIUM;
		this.textSize = FontSize.TS_LARGE;
		this.theme = ReaderTheme.WHITE_THEME;
		this.columnNumber = ColumnLayout.SINGLE;
		this.textAlign = TextAlign.DEFAULT;
		this.pagination = true;
		this.brightness = 50;
	}
}
