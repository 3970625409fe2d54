package app.reader.contract;

import readeroptions.FontFamily;
import readeroptions.FontSize;
import readeroptions.LineSpacing;
import readeroptions.Margin;
import readeroptions.TextAlign;
import readersettings.ReaderSetting;

/** The reader's text settings of the open book, as the text settings panel changes them. */
public interface ReaderSettingsManager {

    ReaderSetting getReaderSettings();

    void setFontFamily(FontFamily fontFamily);

    void setFontSize(FontSize fontSize);

    void setLineSpacing(LineSpacing lineSpacing);

    void setMarginSize(Margin margin);

    void setTextAlign(TextAlign textAlign);

    /** Lays the open page out again with the settings saved. */
    void refresh();

    /** Closes the settings panel. */
    void close();
}
