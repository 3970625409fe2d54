package app.reader.contract;

import androidx.appcompat.app.AppCompatActivity;

import readeroptions.ColumnLayout;
import readersettings.ReaderSetting;
import theme.ReaderTheme;

/** The reader's page settings of the open book, as the theme and display panel changes them. */
public interface ReaderSettingsPresenter {

    ReaderSetting getReaderSettings();

    void setTheme(ReaderTheme theme);

    void setFontStyle(ColumnLayout columnLayout);

    /** Pages turned one by one (true) or the chapter scrolled. */
    void setOption(boolean paginated);

    /** Brightness 0..100, applied to the reader's window. */
    void setBrightness(AppCompatActivity reader, int brightnessValue);

    /** Whether the screen stays on while reading. */
    boolean isAudioEnabled();

    void onScreenStateChanged(boolean screenOn);

    void showEndOfBook();

    /** Writes the open book's settings as they stand. */
    void save();

    /** Closes the settings panel. */
    void close();
}
