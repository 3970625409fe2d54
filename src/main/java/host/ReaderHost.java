package host;

import android.content.Context;

import java.util.List;

import app.reader.model.ReaderPresenter;
import app.toc.BookFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import notes.ReaderNote;
import theme.ReadingTheme;
import toc.TocItem;

/**
 * The reader screen as its parts see it (ReaderViewActivity): the open book and its presenter,
 * the panels it opens over the page (contents, notes and bookmarks, read aloud, search, settings), and the
 * calls the presenter makes as the book opens and its settings change.
 */
public interface ReaderHost {

    Context getContext();

    ReaderPresenter getPresenter();

    BookFormat getBookType();

    boolean isStreaming();

    void setBookPath(String path);

    /** The book opened: the page can be laid out. */
    void onBookReady();

    void showError(String message);

    void showEnd();

    void updateTitle(String chapterTitle);

    void setScreenCapture(boolean keepScreenOn);

    void onSettingsChanged(ReadingTheme theme);

    void refreshReader();

    void refreshContent();

    void onDataRefreshed();

    void onSelectTextModeStart(int x, int startY, boolean isTouchSelection);

    void openChapter(TocItem chapterTocItem);

    void openPage(String idRef, String cfi);

    void saveBookmark(String title, String cfi);

    void reportOpenError(String message);

    /** Searches the open book for a word; the places found come to onResults (from the page, as it finds them). */
    void loadAnnotations(String word, Function1<? super List<ReaderNote>, Unit> onResults);

    void showBars();

    void hideBars();

    boolean shouldHideSystemUi();

    void hideOptionsIfActive();

    void hideReaderOptions();

    void dismissSettings();

    void openNotesAndBookmarks();

    void openTtsPanel();

    /** The search in the book (SearchWordFragment): it searches through loadAnnotations and opens a place found (its idRef and cfi) through openPage. */
    void openSearch();

    void openSettings(Boolean isReadiumTheme);
}
