/*
 * Hosts the book reader. onCreate reads the book path, id and streaming flag from the launch
 * intent, builds a ReaderPresenter and adds a ContainerReaderFragment as the current fragment.
 * onPostCreate then opens the book on a background scheduler. Notes and bookmarks, text to speech
 * and search each add their own fragment to the same container with commitNow, then bring it
 * forward with switchFragment, which hides the current fragment and shows the one found by its
 * class-name tag. Back from a panel returns to the reader, and back from the reader finishes with
 * RESULT_OK. Most ReaderHost callbacks are forwarded to containerReaderFragment.
 */
package velvitro.reader.reader.base.view;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsTracker;

import app.base.BaseActivity;

import butterknife.BindBool;
import butterknife.ButterKnife;

import di.ServiceLocator;

import app.photodialog.AlertDialogBuilder;

import es.velvitro.eleo.R;


import app.toc.BookFormat;

import app.position.ChapterPosition;

import host.ReaderHost;

import ht.CrashlyticsLogger;

import java.io.File;
import java.util.List;

import notes.ReaderNote;

import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment;
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.reader.settings.view.ReaderSettingsViewFragment;

import app.reader.model.ReaderPresenter;

import rx.Single;

import scheduling.AppSchedulers;

import theme.ReadingTheme;

import toc.TocItem;

import tts.ReaderTTSFragment;

import app.search.ui.SearchWordFragment;


import app.reader.storage.AppUtils;

public class ReaderViewActivity extends BaseActivity implements ReaderHost {

    /**
     * Filled from a boolean resource by the view binding; when false, FLAG_SECURE is set on resume
     * and cleared on pause only when the activity is finishing.
     */
    @BindBool(R.bool.hasCaptureScreen)
    boolean hasCaptureScreen;

    /**
     * The fragment switchFragment treats as shown. onCreate sets it to the reader fragment, each
     * switch replaces it through the tag lookup, and onBackPressed tests it to decide between
     * closing and returning to the reader.
     */
    Fragment currentFragment;

    private String bookId;
    private String bookPath;
    private boolean streaming;
    /**
     * Created in onCreate with this activity as its host, after bookId has been read from the
     * intent.
     */
    private ReaderPresenter presenter;
    private ReaderSettingsViewFragment settingsFragment;
    private ReaderContentsViewFragment contentsFragment;
    /**
     * Also handed out through getContainer as the ContainerReaderView, whose reader view type
     * decides the book format.
     */
    private ContainerReaderFragment containerReaderFragment;

    @Override
    public void onSelectTextModeStart(int x, int startY, boolean isTouchSelection) {
        new StringBuilder().append("onActionSelectTextModStart: ").append(x).append(" ; ").append(startY);
        enterLeanbackMode();
        onBookReady();
        if (isTouchSelection) {
            // Only touch selections move the selected text to the touch point; other selections
            // just start listening.
            containerReaderFragment.moveSelectedText(x, startY);
        }
        containerReaderFragment.listenSelectedText(startY > AppUtils.getScreenHeight(getContext()) / 2);
    }

    /** At the end of the book the bars come back, so the member can leave or turn back. */
    @Override
    public void showEnd() {
        runOnUiThread(this::showBars);
    }

    @Override
    public void setBookPath(String path) {
        bookPath = path;
    }

    @Override
    public void onBookReady() {
        // also the loader's call once the book is open, off the main thread: the window is changed on the UI thread
        runOnUiThread(() -> {
            containerReaderFragment.clearSelection();
            enterLeanbackMode();
        });
    }

    @Override
    public void showError(String message) {
        // Null or empty messages are dropped, so nothing is shown for them.
        if (message == null || message.isEmpty()) {
            return;
        }
        runOnUiThread(() -> showPageText(message));
    }

    @Override
    public void onBackPressed() {
        // In the reader itself, back closes the activity. From any other panel it only switches
        // back to the reader, which stays on the back stack.
        if (currentFragment instanceof ContainerReaderFragment) {
            // Only layout flags are set and no hide flags, so the system bars become visible again
            // as the reader closes.
            getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
            closeReader();
        } else {
            switchFragment(ContainerReaderFragment.class.getName());
        }
    }

    /**
     * Notifies the fragment and then the presenter. When the reader was opened in streaming mode
     * it asks the presenter to remove the book by id, then finishes with RESULT_OK.
     */
    public void closeReader() {
        containerReaderFragment.onReaderClosed();
        presenter.onReaderClosed(getContext());
        if (streaming) {
            presenter.removeStreamingBook(bookId);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void openChapter(TocItem chapterTocItem) {
        // Returns to the reader and closes its settings. Only the chapter's href is copied into
        // the new ChapterPosition passed to showNote.
        switchFragment(ContainerReaderFragment.class.getName());
        hideReaderOptions();
        ChapterPosition chapter = new ChapterPosition();
        chapter.setHref(chapterTocItem.getHref());
        containerReaderFragment.showNote(chapter);
    }

    public void setToolbarVisible(boolean visible) {
        // Elevation 0 when visible and 4 when hidden, passed to the action bar when it exists.
        float space = visible ? 0 : 4;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(space);
        }
    }


    @Override
    public void setScreenCapture(boolean hasCaptureScreen) {
        if (hasCaptureScreen) {
            keepScreenOn();
        } else {
            releaseScreenOn();
        }
    }

    @Override
    public void saveBookmark(String title, String cfi) {
        // The fragment first opens the location, then updates the note, both with the same title
        // and cfi.
        containerReaderFragment.openLocation(title, cfi);
        containerReaderFragment.updateNote(title, cfi);
    }

    /**
     * Logs an open failure for the book and shows the open-error dialog on the UI thread.
     */
    @Override
    public void reportOpenError(String message) {
        CrashlyticsLogger.recordOpeningError(bookId, message);
        runOnUiThread(this::showOpenBookError);
    }

    @Override
    public void showBars() {
        containerReaderFragment.showNavigationBar();
    }

    @Override
    public void hideBars() {
        containerReaderFragment.hideNavigationBar();
    }

    @Override
    public boolean isStreaming() {
        return streaming;
    }

    @Override
    public void hideOptionsIfActive() {
        // Skipped while the activity is finishing, so the settings panel is not touched during
        // teardown.
        if (!isFinishing()) {
            hideReaderOptions();
        }
    }

    @Override
    public void dismissSettings() {
        if (settingsFragment != null) {
            settingsFragment.dismiss();
        }
    }

    @Override
    public void refreshContent() {
        containerReaderFragment.refreshContent();
    }

    @Override
    public ReaderPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean shouldHideSystemUi() {
        // False when the reader fragment is not there yet; otherwise true only while its
        // text-to-speech view is visible.
        return containerReaderFragment != null && containerReaderFragment.isTtsVisible();
    }

    @Override
    public void openPage(String idRef, String cfi) {
        // The reader is brought forward and reset before the note is updated with idRef and cfi.
        switchFragment(ContainerReaderFragment.class.getName());
        containerReaderFragment.resetReader();
        containerReaderFragment.updateNote(idRef, cfi);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Each action mode is emptied, closed and finished before the superclass sees it, so its
        // menu is never shown.
        mode.getMenu().clear();
        mode.getMenu().close();
        mode.finish();
        super.onActionModeStarted(mode);
    }

    @Override
    public BookFormat getBookType() {
        // A Readium view maps to FIXED_LAYOUT or EPUB by isFixedLayout. Any other reader view,
        // including null, counts as PDF.
        if (getContainer().getReaderView() instanceof ReadiumContainerItemView) {
            return ((ReadiumContainerItemView) getContainer().getReaderView()).isFixedLayout() ? BookFormat.FIXED_LAYOUT : BookFormat.EPUB;
        }
        return BookFormat.PDF;
    }

    @Override
    public void hideReaderOptions() {
        containerReaderFragment.hideSettings();
    }

    /**
     * Runs on the background scheduler from onPostCreate. The Readium flag tells the presenter
     * which kind of view is in place, and true is returned only to give Single.fromCallable a
     * value.
     */
    private Boolean openBook() throws Exception {
        presenter.openBook(bookId, bookPath, getContainer().getReaderView() instanceof ReadiumContainerItemView);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After a rotation or other configuration change, any open settings dialog is dismissed,
        // the back arrow is set again, and the reader refreshes its colors with the toolbar
        // hidden.
        super.onConfigurationChanged(newConfig);
        if (settingsFragment != null) {
            settingsFragment.dismiss();
        }
        showBackArrow();
        containerReaderFragment.refreshThemeColors();
        containerReaderFragment.setToolbarVisible(false);
    }

    @Override
    public void refreshReader() {
        if (containerReaderFragment != null) {
            containerReaderFragment.refreshReader();
        }
    }

    @Override
    public void loadAnnotations(String word, Function1<? super List<ReaderNote>, Unit> onResults) {
        // While the reader fragment is absent, onResults is never called.
        if (containerReaderFragment != null)
            containerReaderFragment.searchText(word, onResults);
    }

    /**
     * Maps any failure of openBook to false, so the error does not reach subscribe(), which has no
     * error handler.
     */
    private static Boolean ignoreError(Throwable throwable) {
        return false;
    }

    /**
     * Accept handler of the open-error dialog: it removes the file at bookPath, then closes with
     * the error result.
     */
    private void deleteBookAndClose(DialogInterface dialog, int which) {
        new File(bookPath).delete();
        closeWithError();
    }

    private void showOpenBookError() {
        // With no book path no dialog appears, and the activity stays open.
        if (bookPath != null && !bookPath.isEmpty()) {
            // Not cancelable, so accept, which deletes the book and closes, is the only way out.
            new AlertDialogBuilder(this)
                    .setMessage(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK)
                    .setCancelable(false)
                    .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, this::deleteBookAndClose)
                    .show();
        }
    }

    private void closeWithError() {
        getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
        containerReaderFragment.onReaderClosed();
        presenter.onReaderClosed(getContext());
        // Result code -2 marks the failure, and the caller receives the book id under
        // request_error_book.
        setResult(-2, new Intent().putExtra("request_error_book", bookId));
        finish();
    }

    @Override
    public void updateTitle(String chapterTitle) {
        super.setTitle(chapterTitle);
        if (containerReaderFragment != null) containerReaderFragment.refreshThemeColors();
    }

    /**
     * Nothing happens when currentFragment is not added. Otherwise it hides the current fragment,
     * looks up the target by tag and shows it, each as its own back-stack entry run at once. The
     * tag must belong to an already added fragment, which is why callers add new panels with
     * commitNow first.
     */
    private void switchFragment(String fragmentId) {
        // Pending transactions are flushed first so that isAdded and findFragmentByTag see the
        // current state.
        getSupportFragmentManager().executePendingTransactions();
        if (currentFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            transaction.addToBackStack(null);
            // Allowing state loss lets a switch happen even after the state has been saved.
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentId);
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.show(currentFragment);
            tr.addToBackStack(null);
            tr.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            // The options menu is rebuilt for the newly shown fragment.
            invalidateOptionsMenu();
        }
    }

    @Override
    public void openNotesAndBookmarks() {
        setToolbarVisible(true);

        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        analyticsTracker.trackEvent("EVENT_READER_OPEN_NOTES_AND_BOOKMARKS");

        contentsFragment = ReaderContentsViewFragment.newInstance(presenter.getBookTitle(), getBookType() != BookFormat.PDF);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.reader_container, contentsFragment, ReaderContentsViewFragment.class.getName())
                .commitNow();
        switchFragment(ReaderContentsViewFragment.class.getName());
        if (containerReaderFragment != null && containerReaderFragment.getCurrentLocation() != null) {
            // The panel takes the reader's theme only when a current location exists.
            contentsFragment.setColorTheme(containerReaderFragment.getCurrentLocation().getTheme());
        }
    }

    @Override
    public void openTtsPanel() {
        // Same add-then-switch pattern as the contents panel, with leanback mode entered and the
        // action bar subtitle hidden first.
        enterLeanbackMode();
        hideActionBarSubtitle();
        setToolbarVisible(true);
        ReaderTTSFragment readerTTSFragment = ReaderTTSFragment.Companion.newInstance();
        if (containerReaderFragment != null && containerReaderFragment.getCurrentLocation() != null) {
            readerTTSFragment.setTheme(containerReaderFragment.getCurrentLocation().getTheme());
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.reader_container, readerTTSFragment, ReaderTTSFragment.class.getName())
                .commitNow();
        switchFragment(ReaderTTSFragment.class.getName());
    }

    @Override
    public void openSearch() {
        setToolbarVisible(true);
        SearchWordFragment searchFragment = SearchWordFragment.Companion.newInstance();
        if (containerReaderFragment != null && containerReaderFragment.getCurrentLocation() != null) {
            searchFragment.setTheme(containerReaderFragment.getCurrentLocation().getTheme());
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.reader_container, searchFragment, SearchWordFragment.class.getName())
                .commitNow();
        switchFragment(SearchWordFragment.class.getName());
    }

    @Override
    public void openSettings(Boolean isReadiumTheme) {
        settingsFragment = ReaderSettingsViewFragment.newInstance(isReadiumTheme);
        settingsFragment.setSettingsSource(presenter);
        settingsFragment.setReaderState(presenter);
        settingsFragment.show(getSupportFragmentManager(), null);
        // The theme is applied only once the reader fragment has a current location.
        ReadingTheme readingTheme = containerReaderFragment.getCurrentLocation();
        if (readingTheme != null) {
            settingsFragment.setTheme(readingTheme.getTheme());
        }
    }

    @Override
    public void onSettingsChanged(ReadingTheme theme) {
        containerReaderFragment.applyLocation(theme);
        settingsFragment.setTheme(theme.getTheme());
        if (contentsFragment != null) {
            contentsFragment.setColorTheme(containerReaderFragment.getCurrentLocation().getTheme());
        }
    }

    @Override
    public void onDataRefreshed() {
        presenter.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_viewer);
        ButterKnife.bind(this);
        enterLeanbackMode();
        showBackArrow();
        readIntentExtras(getIntent());
        presenter = new ReaderPresenter(this);
        presenter.setBookId(bookId);
        currentFragment = containerReaderFragment = ContainerReaderFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.reader_container, containerReaderFragment, ContainerReaderFragment.class.getName());
        fragmentTransaction.commitNowAllowingStateLoss();

        // With audio enabled the screen is kept on from the start.
        if (presenter.isAudioEnabled()) keepScreenOn();

        lockLandscape();
    }

    @Override
    protected void onDestroy() {
        applyScreenOrientation();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!hasCaptureScreen && isFinishing()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Single
                .fromCallable(this::openBook)
                .onErrorReturn(ReaderViewActivity::ignoreError)
                .subscribeOn(AppSchedulers.background())
                .subscribe();
    }

    @Override
    protected void onResume() {
        // Theme colors are refreshed on every resume. Leanback mode is re-entered only once the
        // reader reports accessibility as ready.
        super.onResume();
        if (!hasCaptureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (containerReaderFragment != null) {
            containerReaderFragment.refreshThemeColors();
            if (containerReaderFragment.isAccessibilityReady()) {
                enterLeanbackMode();
            }
        }
    }

    private void readIntentExtras(Intent intent) {
        // Without extras, the path, id and streaming flag keep their defaults of null, null and
        // false.
        if (intent != null && intent.getExtras() != null) {
            bookPath = intent.getExtras().getString("request_open_book_path");
            bookId = intent.getExtras().getString("request_open_book_id");
            streaming = intent.getExtras().getBoolean("request_open_streaming");
        }
    }

    /**
     * Returns the reader fragment as its view interface; getBookType and openBook check its reader
     * view type.
     */
    public ContainerReaderView getContainer() {
        return containerReaderFragment;
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void releaseScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void showPageText(String message) {
        containerReaderFragment.showMessage(message);
    }
}
