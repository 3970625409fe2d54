package app.reader.settings;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.di.ServiceLocator;
import readersettings.ReaderSetting;
import readersettings.ReaderSettingDao;
import velvitro.reader.base.view.AppDatabase;

/**
 * The reader's settings of each book (font, size, spacing, margins, theme, columns, alignment,
 * brightness), kept in the app's database (ReaderSetting); a book never set up reads the defaults.
 * The reader asks from its main thread, where the database may not be read, so each call runs on the
 * database's own thread and waits for it.
 */
public class AccountProvider {

    private static final ExecutorService DISK = Executors.newSingleThreadExecutor();

    private final ReaderSettingDao dao = AppDatabase.getInstance(ServiceLocator.lazy(Context.class).getValue()).getReaderSettingDao();

    private static <T> T onDisk(Callable<T> call) {
        try {
            return DISK.submit(call).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** The book's settings, or the defaults for it when none were saved. */
    public ReaderSetting getSettings(String bookId) {
        ReaderSetting saved = onDisk(() -> dao.findById(bookId));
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
        onDisk(() -> {
            dao.insert(settings);
            return null;
        });
    }
}
