/*
 * Drives the reader screen: it opens a book, answers chapter and path queries, and applies reading
 * settings, reporting to a ReaderHost view. openBook stores the offline flag and book id, then
 * loadBook looks the record up in ResourceStore, creates the SearchProvider and asks it to open
 * the book. Chapter lookups, file indexing, annotations and chapter downloads go through that
 * provider, so they need a book opened first. Each settings setter reloads the settings for the
 * current book id, changes one field, saves through AccountProvider and, except for brightness,
 * pushes a rebuilt ReadingTheme to the view.
 */
package app.reader.model;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppPreferences;
import app.position.ChapterPosition;
import app.reader.storage.AppUtils;
import app.reader.storage.ShareTracker;
import app.reader.storage.StringDistance;

import config.AppConfiguration;

import app.reader.loader.RankingNavigationDirections;
import app.reader.loader.SearchProvider;
import app.reader.loader.TextSearchProvider;

import host.ReaderHost;

import theme.ReadingTheme;

import ht.CrashlyticsLogger;

import app.library.repository.SessionStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.reader.settings.AccountProvider;

import app.screen.ScreenWakeController;

import velvitro.reader.utils.network.download.Download;

import readeroptions.ColumnLayout;
import readeroptions.FontFamily;
import readeroptions.FontSize;
import readeroptions.LineSpacing;
import readeroptions.Margin;
import theme.ReaderTheme;
import readeroptions.TextAlign;

import readersettings.ReaderSetting;

import app.reader.contract.ReaderSettingsManager;
import app.reader.contract.ReaderSettingsPresenter;

import app.reader.resources.DownloadListener;
import app.reader.resources.ResourceStore;

import app.reader.book.BookRecord;
import app.reader.book.ChapterInfo;
import app.reader.book.SpineItem;

import app.di.ServiceLocator;

import analytics.AnalyticsTracker;

public class ReaderPresenter implements ReaderSettingsPresenter, ReaderSettingsManager {
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private final AppPreferences appConfig = ServiceLocator.get(AppPreferences.class);
    private final ScreenWakeController screenController = ServiceLocator.get(ScreenWakeController.class);
    /**
     * Null until loadBook finds a record with a format. Once set it is kept, so later openBook
     * calls reuse the same provider even if the offline flag changes.
     */
    private SearchProvider loader;
    private final ResourceStore bookRepository;
    /**
     * Key for every book and settings lookup. It starts empty and onReaderClosed empties it again.
     */
    private String bookId = "";
    private boolean offline;
    /**
     * Holds the name passed to loadBook, not the book id.
     */
    private String currentBook;
    private final ReaderHost view;

    private final AccountProvider settingsStore;

    public ReaderPresenter(ReaderHost view) {
        this.view = view;
        bookRepository = new ResourceStore(ServiceLocator.lazy(Context.class).getValue());
        settingsStore = new AccountProvider();
    }

    /**
     * Offline books get a TextSearchProvider, flagged when the format is fixed-layout or
     * image-based. Online books get RankingNavigationDirections, flagged only for image-based
     * formats. Returns the existing provider without checking the arguments once one exists.
     */
    private SearchProvider createLoader(BookRecord book, boolean offline) {
        if (loader == null) {
            loader = offline ? new TextSearchProvider(view, book.getFormat().isFixedLayout() || book.getFormat().isImageBased()) : new RankingNavigationDirections(view, book.getFormat().isImageBased());
        }
        return loader;
    }

    /**
     * Looks the book up by the bookId field, not by id, so setBookId must run first, as openBook
     * does.
     */
    private void loadBook(String id, boolean offline) {
        CrashlyticsLogger.setBookTitle(getBookTitle());
        BookRecord book = bookRepository.findBook(bookId);
        // A missing record or format shows the error and returns before a provider is created, so
        // loader stays as it was.
        if (book == null || book.getFormat() == null) {
            view.showError("");
            return;
        }
        CrashlyticsLogger.logError("LoadBook Format ", book.getFormat().toString());

        // The path is set on the view before the provider opens the book.
        currentBook = id;
        view.setBookPath(getBookPath());

        loader = createLoader(book, offline);

        if (getBookTitle() != null) {
            view.updateTitle(getBookTitle());
        }

        boolean success = loader.open(id);

        // When open returns false the view is not told, and the provider created above is still
        // kept.
        if (success) {
            view.onBookReady();
        }
    }

    public static void setScreenBrightness(final AppCompatActivity reader, int brightnessValue) {
        WindowManager.LayoutParams layoutParams = reader.getWindow().getAttributes();
        // Maps a 0–100 value to the window's 0–1 scale, for example 75 becomes 0.75f.
        layoutParams.screenBrightness = brightnessValue / 100.0f;
        reader.getWindow().setAttributes(layoutParams);
    }

    /**
     * Reads the saved settings again, so it reflects whatever the calling setter just stored.
     */
    private void postSettingsUpdate() {
        ReadingTheme readingTheme = new ReadingTheme(ServiceLocator.lazy(Context.class).getValue(), loadSettings());
        view.onSettingsChanged(readingTheme);
    }

    /**
     * Returns "" when no record exists under the id. It returns null only when bookId itself is
     * null.
     */
    public String getBookTitle() {
        if (bookId != null) {
            BookRecord record = bookRepository.findBook(bookId);
            return record == null ? "" : record.getTitle();
        }
        return null;
    }

    /**
     * Needs loader to be set; before a book has been loaded this dereferences null.
     */
    public List<SpineItem> getChapters() {
        return loader.getSpine();
    }

    public boolean isOffline() {
        return offline;
    }

    /**
     * @return True if any chapter has a level greater than 3
     */
    public boolean hasLongChapters() {
        if (getChapters() == null) return false;
        for (SpineItem chapter : getChapters()) {
            if (chapter.getLevel() > 3) return true;
        }
        return false;
    }

    /**
     * The order matters: loadBook reads the bookId field, so the id must be stored before the book
     * is loaded.
     */
    public void openBook(String bookId, String bookName, boolean offline) {
        this.offline = offline;

        setBookId(bookId);
        loadBook(bookName, offline);
    }

    public boolean loadFile(File file) {
        return loader.indexFile(file);
    }

    /**
     * The reading event is recorded only when the session's app configuration enables tracking.
     * Clearing bookId afterwards points later lookups away from the closed book.
     */
    public void onReaderClosed(Context ctx) {
        AppConfiguration readerConfig = ServiceLocator.lazy(SessionStore.class).getValue().getAppConfiguration();
        if (readerConfig.isReadingTrackingEnabled()) {
            ShareTracker.recordEvent(ctx, ShareTracker.ShareEvent.READING_EVENT);
        }
        bookId = "";
    }

    public void onStarted() {
    }

    /**
     * Unknown chapters are ignored. A download starts only when none is already recorded for the
     * chapter's href. When it finishes, the provider loads it using the download id together with
     * the original chapter string.
     */
    public void downloadChapter(final String chapter) {
        final SpineItem spineItem = findChapter(chapter);
        if (spineItem == null) return;
        String chapterRef = spineItem.getHref();

        Download d = bookRepository.findDownload(bookId, chapterRef);

        if (d == null) {
            bookRepository.startDownload(bookId, chapterRef, new DownloadListener() {
                @Override
                public void onStart(String id) {
                }

                @Override
                public void onFinish(String id) {
                    loader.loadChapter(id, chapter);
                }

                @Override
                public void onError(Download download) {
                }
            });
        }
    }

    public void setAnnotations(ArrayList<ChapterPosition> annotations) {
        loader.setAnnotations(annotations);
    }

    public void logMessage(String message) {
        Log.i("ReaderPresenter", message);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void refresh() {
        view.refreshReader();
    }

    @Override
    public void showEndOfBook() {
        // The end screen appears only when no chapter is deeper than level 3, and also when the
        // chapter list is null.
        if (!hasLongChapters()) {
            view.showEnd();
        }
    }

    @Override
    public ReaderSetting getReaderSettings() {
        return loadSettings();
    }

    @Override
    public void setTheme(ReaderTheme theme) {
        // Only these four themes produce an event; any other theme is still saved below, without
        // tracking.
        switch (theme) {
            case WHITE_THEME:
                analytics.track("EVENT_READER_CHANGE_BACKGROUND_COLOR_WHITE");
                break;
            case BLACK_THEME:
                analytics.track("EVENT_READER_CHANGE_BACKGROUND_COLOR_BLACK");
                break;
            case SEPIA_THEME:
                analytics.track("EVENT_READER_CHANGE_BACKGROUND_COLOR_SEPIA");
                break;
            case DARK_GRAY_THEME:
                analytics.track("EVENT_READER_CHANGE_BACKGROUND_COLOR_GRAY");
                break;
            default:
                break;
        }

        ReaderSetting settings = loadSettings();
        settings.theme = theme;
        settingsStore.save(settings);

        postSettingsUpdate();
    }

    @Override
    public void setFontSize(FontSize newFontSize) {
        ReaderSetting settings = loadSettings();
        // Only a strictly larger size counts as up, so picking the same size is tracked as down.
        // The old size is compared before it is overwritten.
        if (newFontSize.getSize() > settings.textSize.getSize()) {
            analytics.track("READER_CHANGE_SIZE_FONT_UP");
        } else {
            analytics.track("READER_CHANGE_SIZE_FONT_DOWN");
        }

        settings.textSize = newFontSize;
        settingsStore.save(settings);

        postSettingsUpdate();
    }

    @Override
    public void setFontStyle(ColumnLayout columnLayout) {
        ReaderSetting settings = loadSettings();
        settings.columnNumber = columnLayout;
        settingsStore.save(settings);

        postSettingsUpdate();
    }

    @Override
    public void setOption(boolean paginated) {
        ReaderSetting settings = loadSettings();
        settings.pagination = paginated;
        settingsStore.save(settings);

        postSettingsUpdate();
    }

    @Override
    public void setMarginSize(Margin newMarginSize) {
        ReaderSetting settings = loadSettings();
        // The old margin is captured before it is replaced, because the comparison below needs it.
        // For example, going from 2 to 3 tracks UP.
        Margin currentMarginSize = settings.marginSize;
        settings.marginSize = newMarginSize;
        settingsStore.save(settings);

        if (newMarginSize.getSize() > currentMarginSize.getSize()) {
            analytics.track("EVENT_READER_CHANGE_MARGINS_UP");
        } else {
            analytics.track("EVENT_READER_CHANGE_MARGINS_DOWN");
        }
        postSettingsUpdate();
    }

    @Override
    public void setTextAlign(TextAlign textAlign) {
        ReaderSetting settings = loadSettings();
        settings.textAlign = textAlign;
        settingsStore.save(settings);

        postSettingsUpdate();
    }

    /**
     * Unlike the other setters, this one does not rebuild the theme; it saves the value and
     * applies it straight to the activity window.
     */
    @Override
    public void setBrightness(final AppCompatActivity reader, int brightnessValue) {
        analytics.track("READER_CHANGE_BRIGHTNESS");
        ReaderSetting settings = loadSettings();
        settings.brightness = brightnessValue;
        settingsStore.save(settings);
        setScreenBrightness(reader, brightnessValue);
    }

    @Override
    public boolean isAudioEnabled() {
        // Returns the screen-on preference that onScreenStateChanged stores.
        return appConfig.getScreenPowerOn();
    }

    @Override
    public void setLineSpacing(LineSpacing interlineSize) {
        ReaderSetting settings = loadSettings();
        // Kept before the overwrite so the direction can be tracked. Equal spacing counts as down.
        LineSpacing currentInterLiner = settings.interlineSize;
        settings.interlineSize = interlineSize;
        settingsStore.save(settings);

        if (interlineSize.getSpacing() > currentInterLiner.getSpacing()) {
            analytics.track("EVENT_READER_CHANGE_INTERLINE_UP");
        } else {
            analytics.track("EVENT_READER_CHANGE_INTERLINE_DOWN");
        }

        postSettingsUpdate();
    }

    @Override
    public void setFontFamily(FontFamily fontFamily) {
        analytics.track("READER_CHANGE_TYPE_FONT");
        ReaderSetting settings = loadSettings();
        settings.fontFamily = fontFamily;
        settingsStore.save(settings);

        postSettingsUpdate();
    }

    public String getBookPath() {
        BookRecord record = bookRepository.findBook(bookId);
        if (record != null) {
            // An empty file path falls back to the package path from the record's info. With no
            // record the result is "".
            return record.getFilePath().isEmpty() ? record.getInfo().getPackage().getPath() : record.getFilePath();
        }
        return "";
    }

    @Override
    public void save() {
        settingsStore.save(loadSettings());
    }

    @Override
    public void close() {
        view.dismissSettings();
    }

    /** Deletes the streamed copy of a book kept on the device while it was read. */
    public void removeStreamingBook(String bookId) {
        // Uses the id passed in, not the current book's id.
        BookRecord record = bookRepository.findBook(bookId);
        if (record != null && record.getFilePath() != null) {
            new java.io.File(record.getFilePath()).delete();
        }
    }

    public ReaderSetting loadSettings() {

        // Falls back to default settings when bookId has been set to null. Each setter calls this
        // again, so it always starts from the saved state.
        if (settingsStore != null && bookId != null) {
            return settingsStore.getSettings(bookId);
        }
        return new ReaderSetting();
    }


    /** The book as the reader opens it (its layout and file); null when the device has none under the id. */
    public BookRecord getBookSource() {
        return bookRepository.findBook(bookId);
    }

    public ChapterInfo getBookDetails() {
        return bookRepository.findChapterInfo(bookId);
    }

    public String getBookCode() {
        BookRecord book = bookRepository.findBook(bookId);
        // Returns "" when no record exists.
        return book != null ? book.getCode() : "";
    }

    public String getNextChapter(String chapterId) {
        for (int i = 0; i < loader.getSpine().size(); i++) {
            // The bound of size - 1 means the next id is returned only when an item follows the
            // match. Matching the last item therefore yields "". Ids are
            // compared case-insensitively.
            if (chapterId.equalsIgnoreCase(loader.getSpine().get(i).getId()) && i < loader.getSpine().size() - 1) {
                return loader.getSpine().get(i + 1).getId();
            }
        }
        // Also returned when no spine item matches the id.
        return "";
    }

    public SearchProvider getLoader() {
        return loader;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCurrentBook() {
        return currentBook;
    }

    public SpineItem findChapter(final String path) {
        if (path == null) return null;
        // Acts as a cap: a candidate is taken only when its distance is below the best so far, so
        // any id at a distance of 20 or more is never picked.
        int length = 20;
        SpineItem result = null;

        // First, look in the chapters stored for this book
        for (SpineItem spineItem : bookRepository.listChapters(bookId)) {
            // A candidate must appear inside the path, for example id "ch05" inside
            // "ch05.xhtml#p2". Among several candidates the one with the smallest StringDistance
            // wins, and ties keep the first one found.
            if (spineItem != null && path.contains(spineItem.getId())) {
                int newLength = StringDistance.distance(path, spineItem.getId());
                if (newLength < length) {
                    length = newLength;
                    result = spineItem;
                }
            }
        }


        // The provider's chapters are searched only when the stored list gave no match. The cap
        // carries over, so the 20 limit still applies.
        if (result == null && getChapters() != null) {
            // Then fall back to the chapters of the current loader
            for (SpineItem spineItem : getChapters()) {
                if (spineItem != null && path.contains(spineItem.getId())) {
                    int newLength = StringDistance.distance(path, spineItem.getId());
                    if (newLength < length) {
                        length = newLength;
                        result = spineItem;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void onScreenStateChanged(boolean screenOn) {
        if (screenOn) {
            analytics.track("EVENT_SCREEN_ON");
        } else {
            analytics.track("EVENT_SCREEN_OFF");
        }
        // Stores the choice for the next book, and keeps the wake controller and the view's
        // keep-screen-on flag in step with the reported state.
        appConfig.setScreenPowerOn(screenOn);
        screenController.setKeepAwake(screenOn);
        view.setScreenCapture(screenOn);
    }

    /**
     * Returns an empty list before any provider exists, whereas setAnnotations needs the provider
     * to be set.
     */
    public ArrayList<ChapterPosition> getAnnotations() {
        if (loader != null) {
            return loader.getAnnotations();
        } else return new ArrayList<>();
    }
}
