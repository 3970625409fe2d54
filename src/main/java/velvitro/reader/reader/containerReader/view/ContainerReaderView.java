/*
 * Contract the reader fragment offers its host. It covers loading and errors, theme and location,
 * bookmarks, highlights and notes, selection, search, pages and progress, settings and navigation
 * bars. It also exposes the underlying PdfViewContract view, whose type ReaderViewActivity checks
 * to tell Readium books from PDF. Three nested interfaces group selection results, display
 * settings such as zoom and night mode, and page events.
 */
package velvitro.reader.reader.containerReader.view;

import android.view.MotionEvent;

import highlight.Highlight;

import java.util.List;

import app.model.SelectionRange;
import app.model.TextHighlight;

import notes.ReaderNote;

import velvitro.reader.reader.selectedText.model.network.response.TocResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import app.reader.PdfViewContract;

import app.reader.loader.SearchProvider;

import highlight.HighlightColor;
import theme.ReaderTheme;
import selection.ViewMode;

import theme.ReadingTheme;

public interface ContainerReaderView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void enableNavigation();

    void addNote(HighlightColor color, String comment);

    void applyLocation(ReadingTheme theme);

    /**
     * Returns a ReadingTheme. ReaderViewActivity null-checks it before reading getTheme().
     */
    ReadingTheme getCurrentLocation();

    void saveBookmark(ReadingTheme theme, String selectionStart, String selectionEnd);

    void saveHighlight(String text, HighlightColor color, String comment);

    void setSelectionEnabled(boolean enabled);

    void showSelectionMenu(ReaderTheme menu);

    void setToolbarVisible(boolean visible);

    MotionEvent getLastTouchEvent();

    void loadChapter(String url, String title);

    void openChapterItem(SelectionRange item, boolean fromSearch);

    SelectedTextListener getLayoutBinder();

    void scrollToPage(int totalPages, int currentPage, int pageNumber);

    void showPageNumber(int currentPage, String totalPages);

    void updateProgress(String currentProgress, int percentage);

    /**
     * ReaderViewActivity passes a bookmark title and cfi here, before updateNote.
     */
    void openLocation(String location, String selectionStart);

    void showChapterTitle(String title);

    void showTitle(String title);

    SearchProvider getSelectionPresenter();

    void hideSelectionMenu();

    void showSnackbar(String message);

    void showSettings();

    void showDownloadError(int messageRes);

    void setBrightness(double brightness);

    void setBookmarks(List<TextHighlight> bookmarks);

    /**
     * A ReadiumContainerItemView here means EPUB or fixed layout to ReaderViewActivity; anything
     * else means PDF.
     */
    PdfViewContract getReaderView();

    void setHighlights(List<Highlight> highlights);

    void hideSettings();

    ReaderDisplayListener getSettingsListener();

    void showNavigationBar();

    void hideNavigationBar();

    void clearSelection();

    void hideToolbar();

    void hideSearchPanel();

    void showSearchPanel();

    void highlightSelection(HighlightColor color, int startOffset, int length);

    void showSearchResults(List<ReaderNote> searchResults);

    /**
     * ReaderViewActivity calls this in openPage before moving the note to a new idRef and cfi.
     */
    void resetReader();

    void showMessage(String message);

    ViewMode getPresenter();

    void refreshReader();

    void refreshContent();

    interface SelectedTextListener {

        void onSelectionCleared();

        void onSearchLoaded(TocResponse response);

        void onDefinitionLoaded(TocResponse response);

        void onTranslationLoaded(TranslationResponse response);

        void onSelectionStarted();

        void onSelectionError();
    }

    interface ReaderDisplayListener {

        void setPageTurnAnimation(boolean enabled);

        void onSettingsDismissed();

        void setNightModeEnabled(boolean enabled);

        void onZoomIn();

        void onZoomOut();

        void resetZoom();

        void setZoomLevel(double zoomLevel);
    }

    interface ReaderPageListener {
        void onPageLoaded();

        void onPageChanged();

        void onReaderClosed();
    }

}
