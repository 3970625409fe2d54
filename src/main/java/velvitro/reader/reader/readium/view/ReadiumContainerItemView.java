/*
 * Hosts a ReadiumWebView and passes the PdfViewContract calls either to that web view or to an
 * EpubReaderPresenter. initView inflates the layout and binds mReadiumWebView through ButterKnife.
 * setupContainer must run before the presenter-backed calls, since it creates the presenter and
 * hands it to the web view. Page turns compare the web view's scale with the display density
 * recorded in onPageReady, so a zoomed-in page is not turned. close posts the web view's teardown,
 * which nulls the field, so many methods check it for null first.
 */
package velvitro.reader.reader.readium.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import highlight.Highlight;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.reader.PdfViewContract;

import app.reader.model.ReaderPresenter;

import app.reader.presenter.EpubReaderPresenter;

import es.velvitro.eleo.R;

import highlight.HighlightColor;

import host.ReaderHost;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import app.model.NavItem;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

import app.position.ChapterPosition;

import app.reader.book.SpineItem;

import styles.StyleValues;

import theme.ReadingTheme;

import timber.log.Timber;

import app.reader.storage.AppUtils;

public class ReadiumContainerItemView extends ConstraintLayout implements PdfViewContract {

    private Context context;
    private EpubReaderPresenter presenter;
    private ContainerReaderView containerView;

    private boolean isTablet;
    /**
     * Set only by onPageReady; until then page turns scroll without the zoom check.
     */
    private boolean webViewReady = false;
    /**
     * Set by showLoader when it starts a reading session and cleared by hideMenu, which stops the
     * session only while this flag is set, so each start is stopped at most once; close clears it
     * without stopping anything.
     */
    private boolean isScrolling = false;
    private boolean isDarkTheme = false;
    /**
     * Display density recorded in onPageReady. When getScale() returns more than this, e.g. 2.5
     * against a density of 2.0, turnPageForward and scrollToTop do not scroll.
     */
    private float scale = 0;

    /**
     * Replaced on every scheduled lookup, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private Timer lookupTimer = new Timer();
    /**
     * Last selection passed on by handleSelection; the same text again, even in another case, is
     * dropped.
     */
    private String prevTextSelected = "";
    /**
     * Created by the first speakNext call and dismissed once the spine list has been walked
     * through.
     */
    private ProgressDialog initDialog;
    /**
     * Fetched by the first speakNext call; index is the next entry to open and grows by one on
     * each call, also past the end of the list.
     */
    private List<SpineItem> spineItems;
    private int index = 0;

    @BindView(R.id.webview_readium)
    ReadiumWebView mReadiumWebView;

    View itemView;

    public ReadiumContainerItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context)   {
        this.context = context;

        // Inflated without a parent and not added to this layout; callers get it through
        // getItemView, and ButterKnife binds mReadiumWebView from it.
        itemView = LayoutInflater.from(context).inflate(R.layout.fragment_readium, null, false);
        ButterKnife.bind(this, itemView);

        // isTablet takes its value from AppUtils.isTablet and is passed to every page scroll
        // call.
        isTablet = AppUtils.isTablet();

        clearViewFocus();
    }

    /**
     * Public method that returns the current page label
     * @return page label
     */
    @Override
    public String getTextRange(int page, int totalPages) {
        // Example: page 3 of 10 gives the READER_SETTINGS_PAGE string followed by " 3/10".
        return String.format(
                "%s %s/%s",
                itemView.getContext().getString(R.string.READER_SETTINGS_PAGE),
                page, totalPages
        );
    }

    @Override
    public contract.ReaderPresenter getThemeConfig() {
        return presenter;
    }

    /**
     * Update the chapter position for the given page
     * @param page
     * @param url
     */
    @Override
    public void goToPage(int page, String url) {
        // The page and url reach the presenter's updateChapterPageCount on a background thread,
        // not on the caller's.
        AppUtils.runInBackground(() -> navigateToPage(page, url));
    }

    /**
     * Method to get the current user selection
     * @param receiveValue
     */
    @Override
    public void evaluateScript(ValueCallback<String> receiveValue) {
        // The web view returns the selection through a callback; handleSelection filters it before
        // receiveValue sees it.
        mReadiumWebView.getSelectedText(textSelected -> handleSelection(receiveValue, textSelected));
    }

    @Override
    public void highlightText(String selectedText, String uid) {
        // Waits two seconds before creating the highlight; addHighlight checks the field again,
        // since destroyWebView may null it in between.
        if (mReadiumWebView != null)
            mReadiumWebView.postDelayed(() -> addHighlight(selectedText, uid), 2000);
    }

    /**
     * Stop the current webview
     */
    @Override
    public void close() {
        isScrolling = false;
        // Child views are removed first; the web view's teardown is posted to its own queue, so
        // work already queued there runs before it, and any exception from posting is swallowed.
        removeAllViews();

        if (mReadiumWebView != null)
            try {
                mReadiumWebView.post(this::destroyWebView);
            } catch (Exception ignored) {}
    }

    @Override
    public void restoreState() {
        mReadiumWebView.reloadWebView();
    }

    @Override
    public void resetView() {
        presenter.removeBookmark();
    }

    public void clearViewFocus() {
        if (itemView != null) {
            itemView.clearFocus();
        }

        if (mReadiumWebView != null) {
            mReadiumWebView.clearFocus();
        }
    }

    @Override
    public void addNote(String currentUrl, int scrollType) {
        mReadiumWebView.openSpineItemPage(currentUrl, scrollType);
    }

    @Override
    public void showLoader() {
        isScrolling = true;
        presenter.startReadingSession();
    }

    @Override
    public void onPageReady() {
        webViewReady = true;
        // Recorded here as the baseline that turnPageForward and scrollToTop compare getScale()
        // against.
        scale = getResources().getDisplayMetrics().density;

        if (mReadiumWebView != null) {
            mReadiumWebView.enableZoom();
            mReadiumWebView.setLongClickable(false);
            // Returning true consumes the long click, so the web view's own long-press handling
            // does not run.
            mReadiumWebView.setOnLongClickListener(ReadiumContainerItemView::consumeLongClick);
            // Held at 100 percent so the system text size setting does not scale the page.
            mReadiumWebView.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void showDictionary(String uid, HighlightColor highlightColor) {
        // The updated text is saved through saveSelectedText, which also hides the search panel.
        mReadiumWebView.updateAnnotation(uid, highlightColor, textSelected -> saveSelectedText(textSelected));
    }

    @Override
    public void showError(String searchTerm) {
        // One findTextInDocument call per chapter returned by the presenter, each with the
        // chapter's label, its source and its text parsed by StyleValues.fromString.
        Map<NavItem, String> pageHrefStyles = presenter.getChapterTexts();

        for (Map.Entry<NavItem, String> entry : pageHrefStyles.entrySet()) {
            NavItem tocItem = entry.getKey();
            String chapterContent = entry.getValue();

            mReadiumWebView.findTextInDocument(searchTerm, tocItem.getLabel(), tocItem.getSource(), StyleValues.fromString(chapterContent));
        }
    }

    @Override
    public void setupContainer(ReaderHost readerHost, ContainerReaderView pdfContainerView) {
        this.containerView = pdfContainerView;
        // The new presenter wraps the host's presenter and the container view; the web view gets
        // the same instance.
        this.presenter = new EpubReaderPresenter(containerView, readerHost.getPresenter(), getContext());

        mReadiumWebView.setPresenter(presenter);
    }

    @Override
    public void onResume() {
        presenter.reloadChapter();
    }

    public boolean isWebViewReady() {
        return webViewReady;
    }

    @Override
    public void stopSpeech() {
        mReadiumWebView.scrollPrevPage(false, isTablet);
        mReadiumWebView.getTTSElementVisible();
    }

    @Override
    public void showHelp() {
        presenter.addBookmark();
    }

    /**
     * Walks the preview chapters one per call. The first call turns on interactive mode, shows a
     * blocking dialog and fetches the list; each call opens the entry at index, and the call after
     * the last entry turns interactive mode off, dismisses the dialog and returns to the saved
     * reading position. Example: with two chapters, calls one and two open them and call three
     * restores the position.
     */
    public void speakNext() {
        if (spineItems == null) {
            presenter.setInteractive(true);
            showLoadingDialog();
            spineItems = presenter.getPreviewChapters();
        }

        if (index < spineItems.size())
            mReadiumWebView.openContentUrl(spineItems.get(index).getHref());
        else {
            presenter.setInteractive(false);
            initDialog.dismiss();

            // Only when a reading position exists does the web view go back to its idRef and
            // location.
            if (presenter.getReadingPosition() != null)
                mReadiumWebView.openSpineItemCfi(presenter.getReadingPosition().getIdRef(), presenter.getReadingPosition().getLocation());
        }

        // Incremented in both branches, so index keeps counting beyond the list size.
        index++;
    }

    @Override
    public void saveHighlight(String url, String searchText) {
        if (mReadiumWebView != null)
            mReadiumWebView.openSpineItemCfi(url, searchText);
    }

    @Override
    public void hideMenu() {
        if (isScrolling) {
            isScrolling = false;
            presenter.stopReadingSession();
        }
    }

    @Override
    public void refresh() {
        turnPageForward();
    }

    @Override
    public void showMenu() {
        if (mReadiumWebView != null) mReadiumWebView.disableZoom();
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void setFontScale(double selectedText) {
        mReadiumWebView.requestMediaOverlayRate(selectedText);
    }

    @Override
    public void disableNightMode() {
        if (mReadiumWebView != null) mReadiumWebView.requestDisableScrollSelection();
    }

    @Override
    public void showTranslation(HighlightColor highlightColor, String url) {
        mReadiumWebView.addSelectionHighlight(highlightColor, textSelected -> saveAnnotation(url, textSelected));
    }

    @Override
    public void onPause() {
        if (presenter != null) presenter.reloadChapter();
    }

    @Override
    public void setBrightness(double epubProblem) {
        presenter.goToProgress(epubProblem);
    }

    @Override
    public void dismissDialogs() {
        mReadiumWebView.requestNextMediaOverlay();
    }

    @Override
    public void showChapters(List<Highlight> highlights) {
        mReadiumWebView.clearAndRestoreHighlights(highlights);
    }

    @Override
    public void enableNightMode() {
        mReadiumWebView.startMediaOverlayIfReady();
    }

    @Override
    public void applyTheme(ReadingTheme readingTheme, String searchTerm, String url) {
        if (mReadiumWebView != null)
            mReadiumWebView.applyReadingTheme(readingTheme, searchTerm, url);
    }

    @Override
    public void startSpeech() {
        presenter.onReaderReady();
    }

    /**
     * Moves to the next page unless the end of the book is reached
     */
    @Override
    public void turnPageForward() {
        // Nothing happens at the end of the book; at the end of a chapter the container's loading
        // indicator is hidden before scrolling.
        if (presenter.isAtBookEnd())
            return;

        boolean isAtChapterEnd = presenter.isLastPageOfChapter();

        if (isAtChapterEnd)
            containerView.hideLoading();

        // Before onPageReady the scroll always runs; afterwards only while the web view is not
        // zoomed beyond the recorded density, e.g. density 3.0 with scale 3.0 scrolls, scale 3.5
        // does not.
        if (webViewReady && mReadiumWebView.getScale() <= scale)
            mReadiumWebView.scrollNextPage(isAtChapterEnd, isTablet);
        else if (!webViewReady)
            mReadiumWebView.scrollNextPage(isAtChapterEnd, isTablet);
    }

    @Override
    public void scrollToTop() {
        // Same steps as turnPageForward in the backward direction, with an extra return when the
        // web view is null.
        if (presenter.isAtBookStart() || mReadiumWebView == null)
            return;

        boolean isAtChapterStart = presenter.isFirstPageOfChapter();

        if (isAtChapterStart)
            containerView.hideLoading();

        if (webViewReady && mReadiumWebView.getScale() <= scale)
            mReadiumWebView.scrollPrevPage(isAtChapterStart, isTablet);
        else if (!webViewReady)
            mReadiumWebView.scrollPrevPage(isAtChapterStart, isTablet);
    }

    @Override
    public void showBookmarks() {
        mReadiumWebView.requestPreviousMediaOverlay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mReadiumWebView.reloadWebView();
    }

    @Override
    public void onReaderReady() {
        // reloadUrl reads the URL on a background thread and posts the load back to the web view.
        if (mReadiumWebView != null) AppUtils.runInBackground(this::reloadUrl);
    }

    @Override
    public void setGestureDetector(GestureDetector detector) {
        mReadiumWebView.setGestureDetector(detector);
    }

    @Override
    public void setReadingTheme(ReadingTheme readingTheme) {
        if (mReadiumWebView != null) {
            // The dark flag is recorded only when the web view exists.
            isDarkTheme = readingTheme.isDark();
            mReadiumWebView.setReadingTheme(readingTheme);
        }
    }

    @Override
    public void finishReading() {
        if (mReadiumWebView != null) mReadiumWebView.requestAnnotationListener();
    }

    @Override
    public void showSettings() {
        if (mReadiumWebView != null) mReadiumWebView.setForceRefreshPage(true);
    }

    @Override
    public void updateProgress() {
        mReadiumWebView.getTTSElementVisible();
    }

    @Override
    public void openUrl(String searchText) {
        // The text returned after removal is saved through saveBookmarkText, which passes true as
        // the third updateHighlight argument.
        mReadiumWebView.removeHighlightWithResult(searchText, this::saveBookmarkText);
    }

    @Override
    public void hideControls() {

        if (mReadiumWebView != null)
            mReadiumWebView.resetBitmapCache();
    }

    @Override
    public void showBookmarkDialog(ChapterPosition populateWvPos) {
        mReadiumWebView.openContentUrl(populateWvPos.getHref());
    }

    /**
     * Method to process the user selection and schedule the lookup
     * @param receiveValue
     * @param textSelected
     */
    private void handleSelection(ValueCallback<String> receiveValue, String textSelected) {
        // Double quotes are removed first, so "word" becomes word before the empty and repeat
        // checks.
        textSelected = textSelected.replace("\"", "");
        if (!textSelected.isEmpty() && !textSelected.equalsIgnoreCase(prevTextSelected)) {
            // Process the selection and notify the value callback
            prevTextSelected = textSelected;
            receiveValue.onReceiveValue(textSelected);

            // Schedule the lookup when the selection qualifies for it
            if (AppUtils.isSingleWord(textSelected))
                scheduleLookup(textSelected);
        }
    }

    /**
     * Method to add highlight with given CFI
     * @param cfi
     * @param uid
     */
    private void addHighlight(String cfi, String uid) {
        if (mReadiumWebView != null)
            mReadiumWebView.createHighlight(cfi, uid, UUID.randomUUID().toString(), HighlightColor.HIGHLIGHT_YELLOW);
    }

    /**
     * Loads the reader URL built by the presenter
     */
    private void reloadUrl() {
        // This runs in the background through reloadPage and does nothing when no presenter is
        // attached. The load itself is posted to the web view's thread.
        if (presenter != null) {
            String url = presenter.getReaderUrl();
            mReadiumWebView.post(() -> mReadiumWebView.loadUrl(url));
        }
    }

    /**
     * Save annotation
     * @param currentUrl
     * @param textSelected
     */
    private void saveAnnotation(String currentUrl, String textSelected) {
        // The three save helpers differ only in the third flag and in the url: here the current
        // url, elsewhere an empty string.
        presenter.updateHighlight(textSelected, false, false, currentUrl);
        containerView.hideSearchPanel();
    }

    private static boolean consumeLongClick(View v) {
        return true;
    }

    /**
     * Method to destroy the reference to the webview
     */
    private void destroyWebView() {
        // Content is cleared before the reference is dropped; after this, methods that check the
        // field for null do nothing.
        mReadiumWebView.clearContent();
        mReadiumWebView = null;
    }

    private void saveBookmarkText(String searchText) {
        presenter.updateHighlight(searchText, false, true, "");
        containerView.hideSearchPanel();
    }

    private void saveSelectedText(String textSelected) {
        presenter.updateHighlight(textSelected, false, false, "");
        containerView.hideSearchPanel();
    }

    private void navigateToPage(int page, String selectedText) {
        // Runs on the background thread started by goToPage.
        presenter.updateChapterPageCount(page, selectedText);
    }

    /**
     * Schedule a lookup request
     * @param textSelected The text selection to lookup
     */
    private void scheduleLookup(String textSelected) {
        // Cancelling discards any lookup still pending, so only a selection left alone for 500 ms
        // is looked up; e.g. two words selected 200 ms apart look up only the second.
        lookupTimer.cancel();
        lookupTimer = new Timer();
        lookupTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, not the UI thread.
                        presenter.lookUpSelection(textSelected);
                        Timber.tag(getClass().getName()).d("Request wiki & dictionary: %s", textSelected);
                    }
                },
                new Date(System.currentTimeMillis() + 500)
        );
    }

    /**
     * Method to show Loading Dialog
     */
    private void showLoadingDialog() {
        initDialog = new ProgressDialog(getContext());
        initDialog.setTitle(R.string.STRING_POPUP_MESSAGE_LOADING);
        // Not cancelable, so it stays up until speakNext dismisses it.
        initDialog.setCancelable(false);
        initDialog.show();
    }

    /** Whether the open book has a fixed layout (as its page reported). */
    public boolean isFixedLayout() {
        // False while no presenter is set, that is before setupContainer.
        return presenter != null && presenter.isFixedLayout();
    }
}
