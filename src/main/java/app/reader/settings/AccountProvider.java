package app.reader.settings;

import android.content.Context;

import app.di.ServiceLocator;
import readersettings.ReaderSetting;
import readersettings.ReaderSettingDao;
import velvitro.reader.base.view.AppDatabase;

/**
 * The reader's settings of each book (font, size, spacing, margins, theme, columns, alignment,
 * brightness), kept in the app's database (ReaderSetting); a book never set up reads the defaults.
 */
public class AccountProvider {

    private final ReaderSettingDao dao = AppDatabase.getInstance(ServiceLocator.lazy(Context.class).getValue()).getReaderSettingDao();

    /** The book's settings, or the defaults for it when none were saved. */
    public ReaderSetting getSettings(String bookId) {
        ReaderSetting saved = dao.findById(bookId);
        if (saved != null) return saved;
        ReaderSetting defaults = new ReaderSetting();
        defaults.recordId = bookId;
        return defaults;
    }

    public ReaderSetting getReaderSettings(String bookId) {
        return getSettings(bookId);
    }

    public ReaderSetting getTheme(String bookId) {
        return getSettings(bookId);
    }

    public void save(ReaderSetting settings) {
        dao.insert(settings);
    }
}
