/*
 * Contract for the view that shows a document in the reader. The view applies theme, brightness,
 * font scale and night mode; opens settings, help, bookmark, chapter, dictionary and translation
 * panels; manages menus, controls, dialogs and a loader; moves between pages; runs speech; and
 * takes highlights, notes and bookmarks. It also hands state back to the caller: the item View,
 * text for a range, and a ReaderPresenter through getThemeConfig.
 */
package app.reader;

import android.view.GestureDetector;
import android.view.View;
import android.webkit.ValueCallback;

import java.util.List;

import app.position.ChapterPosition;

import host.ReaderHost;

import theme.ReadingTheme;

import contract.ReaderPresenter;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import highlight.HighlightColor;

import highlight.Highlight;

public interface PdfViewContract {
    void applyTheme(ReadingTheme theme, String fontFamily, String mFontSize);
    void setBrightness(double value);
    void setFontScale(double value);
    void disableNightMode();
    void enableNightMode();

    void showSettings();
    void showHelp();
    void showBookmarks();
    void setGestureDetector(GestureDetector detector);
    void resetView();
    void setupContainer(ReaderHost readerHost, ContainerReaderView containerReaderView);
    void onReaderReady();
    void onResume();
    void finishReading();
    void close();
    void onPause();
    void refresh();
    void startSpeech();
    void stopSpeech();
    void showLoader();
    void showChapters(List<Highlight> toList);
    /**
     * ValueCallback<String> is the result type that WebView.evaluateJavascript reports with, so an
     * implementation can forward it to a WebView.
     */
    void evaluateScript(ValueCallback<String> callback);
    void updateProgress();
    void turnPageForward();
    void onPageReady();
    void setReadingTheme(ReadingTheme theme);
    void showDictionary(String rawWord, HighlightColor color);
    void showTranslation(HighlightColor invalid, String translation);
    View getItemView();
    void addNote(String note, int position);
    void scrollToTop();
    void saveHighlight(String text, String color);
    void showMenu();
    void dismissDialogs();
    void hideControls();
    void hideMenu();

    String getTextRange(int range, int location);
    void highlightText(String highlight, String color);
    void showBookmarkDialog(ChapterPosition position);
    void showError(String message);

    ReaderPresenter getThemeConfig();

    void goToPage(int toInt, String selectedNote);

    void restoreState();

    void openUrl(String url);
}
