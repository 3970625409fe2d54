/*
 * Hosts a book reader view inside a fragment and keeps the chrome around it in step: the loading
 * cover, toolbar motion, bookmark ribbon, page labels, selection menus, word widget, navigation
 * bar and read-aloud panel. onCreateView picks a layout by the accessibility flag, builds the
 * reader through ReaderFactory, adds its view to the frame, and wires gestures, the navigation bar
 * presenter and the selection menu; most later callbacks delegate to that reader object. The
 * current mode is not stored but derived by getPresenter from what is visible, and most callbacks
 * branch on it. readerTheme, set by saveBookmark and applyLocation, drives every color, and UI
 * changes from callbacks go through runOnUi or view posts.
 */
package velvitro.reader.reader.containerReader.view;

import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.google.android.material.snackbar.Snackbar;

import analytics.AnalyticsTracker;

import app.toc.BookFormat;

import app.position.ChapterPosition;

import app.network.CookieHelper;

import es.velvitro.eleo.R;

import app.prefs.AppExtensionsKt;

import features.FeatureFlags;

import app.reader.gesture.ReaderGestureListener;

import highlight.Highlight;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ht.CrashlyticsLogger;

import navigationbar.NavigationBarPresenter;

import notes.ReaderNote;

import readerfactory.ReaderFactory;

import host.ReaderHost;

import highlight.HighlightColor;
import theme.ReaderTheme;
import selection.ViewMode;

import app.reader.PdfViewContract;

import theme.ReadingTheme;

import app.reader.loader.SearchProvider;

import app.model.SelectionRange;
import app.model.TextHighlight;

import app.reader.storage.AppUtils;

import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuSelectedText;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.model.network.response.TocResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

public class ContainerReaderFragment extends BaseFragment
        implements ContainerReaderView, ContainerReaderView.ReaderDisplayListener, ContainerReaderView.SelectedTextListener,
        ContainerReaderView.ReaderPageListener, NavigationBarView.NavigationBarListener {
    /**
     * Target X for the loading image's slide-out: zero means slide left by the image's own width,
     * hideSelectionMenu sets +width and hideToolbar sets -width; LoadingAnimatorListener puts it
     * back to zero.
     */
    int scrollOffset;
    private View rootView;
    private FloatingMenuSelectedText selectedTextMenu;
    private FloatingAddAnnotation addAnnotationMenu;
    private MenuItem bookmarkMenuItem;
    private ReaderHost readerHost;
    private PdfViewContract readerPresenter;
    private ReaderGestureListener gestureListener;
    private ReaderFactory readerFactory;
    /**
     * Resolved lazily through Koin; onCreateView reads isAccessibilityEnabled from it once and
     * caches the answer in isAccessibilityMode.
     */
    private Lazy<FeatureFlags> accessibilityProvider = KoinJavaComponent.inject(FeatureFlags.class);
    /**
     * Assigned only in accessibility mode by bindNavigationButtons, and only when the layout has
     * those ids; otherwise they stay null, which applyNavigationArrowTheme checks.
     */
    AppCompatImageView nextButton;
    AppCompatImageView prevButton;

    @BindDimen(R.dimen.bookmark_translation_hide)
    int bookmarkTranslationHide;

    @BindDimen(R.dimen.bookmark_translation_show)
    int bookmarkTranslationShow;

    @BindDimen(R.dimen.navigation_height)
    int navigationHeight;

    @BindView(R.id.container_widget_reader_selected_text)
    WidgetSelectedTextView mWidgetSelectedText;

    /**
     * When false, updateSelectedText never shows the word widget, even for a single word.
     */
    @BindBool(R.bool.reader_show_widget_text)
    boolean showWidgetText;

    private String selectedText;
    private String lastSelectedText = "";
    /**
     * True until the first hideSettings or resetReader call; only the first hideSettings takes the
     * delayed path.
     */
    private boolean isFirstLoad = true;
    private ReadingTheme readerTheme;
    /**
     * Holds the argument of setToolbarVisible; updatePageInfo uses it to skip the pages-left form
     * and to count one page fewer.
     */
    private boolean isRightToLeft;
    /**
     * Set in onPause and cleared in onStop and onResume, so the reader's onResume runs only when
     * onResume follows an onPause with no onStop between them.
     */
    private boolean isPaused = false;
    /**
     * True while a selection menu is up (highlightSelection, moveSelectedText), cleared by
     * dismissSelectedTextMenu and openLocation; while it is set, next and previous taps can only
     * close the read-aloud panel.
     */
    private boolean selectionActive;
    /**
     * Guards prepareLoadingState so a second slide-out is not started while one runs;
     * LoadingAnimatorListener clears it when the animation ends.
     */
    boolean isLoadingAnimating = false;
    private int pageIndex;
    /**
     * Set when a highlight menu opens; the next showSearchPanel call returns early and clears it.
     */
    private boolean suppressNextBack;
    private boolean isResetPending = false;
    /**
     * Last callback given to searchText; showSearchResults hands results to it, a new search
     * replaces it, and results that arrive before any search are dropped.
     */
    private Function1<? super List<ReaderNote>, Unit> searchCallback;
    private boolean isAccessibilityMode = false;

    @BindView(R.id.widget_retry_loading)
    FrameLayout loadingView;

    @BindView(R.id.container_frame_layout)
    FrameLayout mContainerFrameLayout;

    @BindView(R.id.cl_progress_info)
    ConstraintLayout clProgressInfo;

    @BindView(R.id.container_reader_page_info)
    TextView mContainerReaderPageInfo;

    @BindView(R.id.container_reader_page_progress)
    TextView mContainerReaderPageProgress;

    @BindView(R.id.container_reader_bookmark)
    AppCompatImageView mReadiumBookmark;

    @BindView(R.id.container_reader_loading_view)
    ConstraintLayout container_reader_loading_view;

    @BindView(R.id.view_divider)
    View viewDivider;

    @BindView(R.id.toolbar_progress_shadow)
    View toolbarShadow;

    @BindView(R.id.container_image_view_loading)
    ImageViewLoading mImageViewLoading;

    @BindView(R.id.container_motion_layout_toogle)
    MotionLayout mMotionToggle;

    @BindView(R.id.container_navigation_bar_view)
    NavigationBarView mNavigationBarView;

    @BindString(R.string.MENU_READIUM_EPUB_PROGRESS)
    String mEpubProgressLabel;

    @BindString(R.string.MENU_READIUM_PDF_PROGRESS)
    String mPdfProgressLabel;

    @BindView(R.id.container_reader_tts_view)
    ReaderTTSItemView mReaderTTSItemView;

    private void hideLoadingView(){
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Blocks its thread for 500 ms, then finishes loading; hideSettings runs it on a new thread on
     * the first call so the caller is not held up.
     */
    private void waitThenLoad() {
        SystemClock.sleep(500);
        finishLoading();
    }

    private void hideSelectedTextMenu(){
        if (selectedTextMenu.isShowing()) {
            dismissSelectedTextMenu();
        }
    }

    private void notifyReaderReady() {
        baseActivity.enterImmersiveMode();
    }

    /**
     * True turns night mode on in the reader and enables search in the navigation bar; false only
     * turns night mode off and leaves search as it was.
     */
    private void setNavigationEnabled(boolean enabled) {
        if (enabled) {
            this.readerPresenter.enableNightMode();
            this.mNavigationBarView.setSearchEnabled();
        } else {
            this.readerPresenter.disableNightMode();
        }
    }

    private void hideImageLoading() {
        mImageViewLoading.setVisibility(View.INVISIBLE);
    }

    private void applyTransparentBackground() {
        // Runs as a posted callback, so the context check skips the color lookup if the fragment
        // has detached in the meantime.
        if (getContext() != null){
            mMotionToggle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
        }
    }

    private void applyReaderBackgroundColor() {
        // Falls back to a fixed hex color while no theme has been applied; Color.parseColor throws
        // IllegalArgumentException for a theme string it cannot parse.
        this.mImageViewLoading.setBackgroundColor(Color.parseColor(readerTheme == null ? "#00FFFF" : readerTheme.getBackgroundColor()));
    }

    private void applyMediaPlaying(boolean mediaPanelEnabled) {
        mNavigationBarView.setIsMediaPlaying(mediaPanelEnabled);
    }

    private void refreshNavigationBar() {
        this.mNavigationBarView.setSearchDisabled();
    }

    /**
     * Run through hideSearchPanel; the subtitle is left alone in accessibility mode, and the host
     * is told the book is ready in both cases.
     */
    private void refreshReaderState() {
        if (!this.isAccessibilityMode) {
            this.baseActivity.hideActionBarSubtitle();
        }

        readerHost.onBookReady();
    }

    /**
     * The page-info and page-progress labels are complements: a theme that shows page progress
     * makes this label INVISIBLE and the progress label VISIBLE, and the reverse otherwise.
     */
    private void updatePageInfoVisibility(ReadingTheme readerSettings) {
        this.mContainerReaderPageInfo.setVisibility(readerSettings.showsPageProgress()
                ? View.INVISIBLE : View.VISIBLE);
    }

    private void updatePageProgressVisibility(ReadingTheme readerSettings) {
        this.mContainerReaderPageProgress.setVisibility(readerSettings.showsPageProgress()
                ? View.VISIBLE : View.INVISIBLE);
    }

    private void moveSelectedTextMenu( int x, int y) {
        this.selectedTextMenu.showForNewSelection(x, y);
    }

    private void showBookmarkView() {
        setBookmarkVisible(true);
    }

    /**
     * Zero-duration move to the shown offset that makes the ribbon visible as it starts, followed
     * by the filled menu icon; showLoading uses it to restore the bookmarked look without
     * animation.
     */
    private void animateBookmarkShow() {
        this.mReadiumBookmark.animate().translationY(this.bookmarkTranslationShow).setDuration(0).withStartAction(this::showBookmarkView).start();
        showBookmarkIconFilled();
    }

    private static void doNothing() {
    }

    private void showSelectedTextMenu(HighlightColor selectionColor, int x, int y) {
        this.selectedTextMenu.showForExistingHighlight(selectionColor, x, y);
    }

    /**
     * Queues a full overlay reset through resetReaderStateOnUi, then tells the reader it is ready;
     * clearSelection uses this outside loading mode.
     */
    private void reopenReader() {
        if (!this.isAccessibilityMode) {
            baseActivity.hideActionBarSubtitle();
        }

        resetReaderStateOnUi();
        readerPresenter.onReaderReady();
    }

    private void setBookmarkIconFilled() {
        this.bookmarkMenuItem.setIcon(R.drawable.i_bookmark_black_header_24);
        applyMenuIconTint(readerTheme);
    }

    /**
     * Brings the menu chrome back: resets the navigation buttons, sets the toggle background,
     * closes the floating menus, recolors, and moves the motion layout to its end set.
     * addAnnotationMenu stays null until openLocation first runs, hence its null check.
     */
    private void resetReaderUi() {
        this.mNavigationBarView.resetButtons();

        // Make sure selection tools are hidden
        mMotionToggle.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.color_02));
        if (this.selectedTextMenu.isShowing()) {
            this.selectedTextMenu.dismiss();
        }
        if (this.addAnnotationMenu != null && this.addAnnotationMenu.isShowing()) {
            this.addAnnotationMenu.dismiss();
        }

        // Apply theme colors
        refreshThemeColors();

        // Completing at ending_set makes the listener set in onCreateView show the toolbar shadow,
        // and getPresenter stops reporting reading mode from the motion state.
        this.mMotionToggle.transitionToEnd();

        baseActivity.enterImmersiveMode();
    }

    /**
     * A null theme is ignored, so icon swaps made before any theme arrives keep the untinted
     * drawable.
     */
    private void applyMenuIconTint(ReadingTheme settings) {
        if (settings != null) {
            runOnUi(() -> tintBookmarkIcon(settings));
        }
    }

    private void closeNavigationBar() {
        this.mNavigationBarView.activateMediaOverlay();
    }

    private void applyReaderTheme( ReadingTheme readerTheme) {
        // Skipped when detached because requireContext would throw; the three label recolors are
        // posted to their views, while the ribbon, divider, shadow and arrow colors are set at
        // once.
        if (isAdded()) {
            this.mWidgetSelectedText.setReaderTheme(readerTheme);
            this.mNavigationBarView.setReaderTheme(readerTheme);

            applyThemeColors(readerTheme);

            clProgressInfo.post(() -> applyProgressInfoBackground(readerTheme));
            mContainerReaderPageInfo.post(() -> applyPageInfoTextColor(readerTheme));
            mContainerReaderPageProgress.post(() -> applyPageProgressTextColor(readerTheme));

            mReadiumBookmark.setColorFilter(Color.parseColor(readerTheme.getAccentColor()));

            this.viewDivider.setBackgroundColor(Color.parseColor(readerTheme.getReaderTheme().getDividerColor(requireContext())));
            this.toolbarShadow.setBackgroundColor(Color.parseColor(readerTheme.getReaderTheme().getDividerColor(requireContext())));

            applyNavigationArrowTheme(readerTheme);
        }
    }

    private void displayTtsPlayer() {
        this.hideSearchPanel();
        this.mReaderTTSItemView.show();
    }

    private void showTtsItem( ReaderTheme readerTheme) {
        hideSearchPanel();
        this.mReaderTTSItemView.showWithTheme(readerTheme);
    }

    /**
     * Tints the bookmark icon and passes the parsed background, title and accent colors to the
     * action bar helpers; an unparseable color string makes parseColor throw.
     */
    private void applyThemeColors( ReadingTheme readingTheme) {
        applyMenuIconTint(readingTheme);
        this.setActionBarColor(Color.parseColor(readingTheme.getBackgroundColor()));
        this.setTitleColor(Color.parseColor(readingTheme.getTitleColor()));
        this.setTitleRes(Color.parseColor(readingTheme.getAccentColor()));
    }

    private void hideBookmarkView() {
        setBookmarkVisible(false);
    }

    /**
     * Next taps go to onNextClick and previous taps to onPrevClick; each button is optional in the
     * layout.
     */
    private void bindNavigationButtons(View root) {
        AppCompatImageView next = root.findViewById(R.id.view_next);
        AppCompatImageView prev = root.findViewById(R.id.view_prev);

        if (next != null) {
            nextButton = next;
            next.setOnClickListener(this::onNextClick);
        }

        if (prev != null) {
            prevButton = prev;
            prev.setOnClickListener(this::onPrevClick);
        }
    }

    /**
     * End step of toggleBookmark's hide path: the ribbon slides to the hide offset over 200 ms and
     * turns invisible at the end, while resetView and the outline icon are applied at once.
     */
    private void hideBookmarkAnimated() {
        this.mReadiumBookmark.animate().translationY(this.bookmarkTranslationHide)
                .setDuration(200)
                .withEndAction(this::hideBookmarkView).start();
        this.readerPresenter.resetView();
        showBookmarkIconOutline();
    }

    /**
     * Clearing selectionActive lets next and previous taps turn pages again.
     */
    private void dismissSelectedTextMenu() {
        this.selectionActive = false;
        this.selectedTextMenu.finishAction();
    }

    private void showBookmarkOnStart() {
        setBookmarkVisible(true);
    }

    /**
     * End step of toggleBookmark's show path: slides to the shown offset over 200 ms, calls the
     * reader's showHelp and fills the menu icon.
     */
    private void finishBookmarkShow() {
        this.mReadiumBookmark.animate().translationY(this.bookmarkTranslationShow).setDuration(200).start();
        this.readerPresenter.showHelp();
        showBookmarkIconFilled();
    }

    /**
     * Paginated left-to-right books show either the text for (totalPages, currentPage) or
     * "progress %", by theme; a null theme takes the percent branch. Otherwise the second argument
     * counts pages left: currentPage 3 of 10 gives 7, or 6 when isRightToLeft is set. The
     * navigation bar progress is updated in every branch, and nothing happens without a context.
     */
    private void updatePageInfo( int currentPage, int totalPages, int progress) {
        if (getContext() != null) {
            if (readerFactory.isPaginated() && !isRightToLeft) {
                if (readerTheme != null && !readerTheme.showsPageProgress()) {
                    String pagesLeft = this.readerPresenter.getTextRange(totalPages, currentPage);
                    this.mContainerReaderPageInfo.setText(pagesLeft);
                } else {
                    mContainerReaderPageProgress.setText(AppExtensionsKt.formatDecimal(String.valueOf(progress)).concat(" %"));
                }
            } else {
                String pagesRead = this.readerPresenter.getTextRange(currentPage,
                        this.isRightToLeft ? totalPages - (currentPage + 1) : totalPages - currentPage);
                this.mContainerReaderPageInfo.setText(pagesRead);

                String progressLabel = String.valueOf(progress).concat(" %");
                mContainerReaderPageProgress.setText(AppExtensionsKt.formatDecimal(progressLabel));
            }

            mNavigationBarView.setNavigationProgress(progress);
        }
    }

    public void prepareLoadingState() {
        // Passes -1 to setRequestedOrientation except on ARC devices, matching onCreateView.
        if (getContext() != null && !AppUtils.isArcDevice(getContext())) {
            baseActivity.setRequestedOrientation(-1);
        }
        // Only while the loading cover is up: the toggle background is cleared and a slide-out is
        // started unless one is already running.
        if (getPresenter() == ViewMode.VIEW_MODE_LOADING) {
            mMotionToggle.post(this::clearBackground);
            if (!isLoadingAnimating) {
                isLoadingAnimating = true;
                mImageViewLoading.post(this::animateLoadingOut);
            }
        }
    }

    public void setLoadingText(String text){
        if(this.getView() != null){
            mImageViewLoading.setText(text);
        }
    }

    private void showBookmarkIconOutline() {
        if (bookmarkMenuItem != null) {
            runOnUi(this::setBookmarkIconOutline);
        }
    }

    public void showNote(ChapterPosition position) {
        clearSelection();
        readerPresenter.showBookmarkDialog(position);
    }

    public static ContainerReaderFragment newInstance(){
        return new ContainerReaderFragment();
    }

    private boolean isNotLoading() {
        return getPresenter() != ViewMode.VIEW_MODE_LOADING;
    }

    /**
     * Called when the motion layout reaches starting_set, when a Snackbar is dismissed and at the
     * end of resetReaderState. Reading or annotation mode hides the loading image and makes the
     * toggle transparent; loading mode paints the image with the theme background instead.
     */
    private void updateLoadingStateView() {
        if (getPresenter() == ViewMode.VIEW_MODE_READING
                || getPresenter() == ViewMode.VIEW_MODE_ANNOTATION) {
            mImageViewLoading.post(this::hideImageLoading);
            mMotionToggle.post(this::applyTransparentBackground);

        } else if (getPresenter() == ViewMode.VIEW_MODE_LOADING) {
            mImageViewLoading.post(this::applyReaderBackgroundColor);
        }
    }

    private void showLoadingView(){
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Both arrows get the theme's background drawable and a SRC_IN tint, which replaces the icon's
     * own colors with the control color; a missing button is skipped.
     */
    private void applyNavigationArrowTheme(ReadingTheme readerTheme) {
        if (nextButton != null) {
            nextButton.setBackgroundDrawable(readerTheme.getReaderTheme().getBackgroundDrawable(requireContext()));
            nextButton.setColorFilter(Color.parseColor(readerTheme.getReaderTheme().getControlIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
        }
        if (prevButton != null) {
            prevButton.setBackgroundDrawable(readerTheme.getReaderTheme().getBackgroundDrawable(requireContext()));
            prevButton.setColorFilter(Color.parseColor(readerTheme.getReaderTheme().getControlIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
        }
    }

    private void tintBookmarkIcon( ReadingTheme settings) {
        if (bookmarkMenuItem != null && bookmarkMenuItem.getIcon() != null) {
            // mutate() gives this icon its own drawable state, so the tint does not carry over to
            // other uses of the same drawable resource.
            final Drawable icon = bookmarkMenuItem.getIcon().mutate();
            androidx.core.graphics.drawable.DrawableCompat.setTint(icon, Color.parseColor(settings.getAccentColor()));
            bookmarkMenuItem.setIcon(icon);
        }
    }

    private void applyProgressInfoBackground( ReadingTheme readerTheme) {
        clProgressInfo.setBackgroundColor(Color.parseColor(readerTheme.getBackgroundColor()));
    }

    private void showBookmarkIconFilled() {
        if (bookmarkMenuItem != null) {
            runOnUi(this::setBookmarkIconFilled);
        }
    }

    private void applyPageInfoTextColor( ReadingTheme readerTheme) {
        mContainerReaderPageInfo.setTextColor(Color.parseColor(readerTheme.getTextColor()));
    }

    /**
     * With show false the menu is restored only while the read-aloud panel is hidden; with true it
     * is restored in every case.
     */
    public void showReaderMenu(boolean show) {
        if (show || !mReaderTTSItemView.isShown()){
            runOnUi(this::resetReaderUi);
        }
    }

    private void applyPageProgressTextColor( ReadingTheme readerTheme) {
        mContainerReaderPageProgress.setTextColor(Color.parseColor(readerTheme.getTextColor()));
    }

    /**
     * In accessibility mode the ribbon's visibility is never changed here; INVISIBLE keeps its
     * layout space, unlike GONE.
     */
    private void setBookmarkVisible(boolean visible) {
        if (!isAccessibilityMode) {
            if (visible) {
                this.mReadiumBookmark.setVisibility(View.VISIBLE);
            } else {
                this.mReadiumBookmark.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Acts only while the loading cover is still up, so a repeated call does nothing.
     * Accessibility mode restores the reader menu; otherwise the toolbar shadow is hidden and the
     * toolbar moves to its start set.
     */
    private void finishLoading(){
        if (getPresenter() == ViewMode.VIEW_MODE_LOADING) {
            prepareLoadingState();
            this.hideSearchPanel();
            if (isAccessibilityMode) {
                showReaderMenu(true);
            } else {
                runOnUi(this::hideToolbarShadow);
            }
        }
    }

    /**
     * Routes to hideToolbar, which turns the page forward in plain reading mode.
     */
    private void onNextClick(View view) {
        hideToolbar();
    }

    /**
     * Chooses by the ribbon's current offset: at the shown offset it animates to 0 and then runs
     * the hide path; from any other offset it becomes visible, animates to 0 and then runs the
     * show path.
     */
    private void toggleBookmark() {
        // Animate bookmark icon visibility
        if (this.mReadiumBookmark.getTranslationY() == this.bookmarkTranslationShow) {
            mReadiumBookmark.animate().translationY(0).setDuration(200)
                    .withEndAction(this::hideBookmarkAnimated).start();
        } else {
            mReadiumBookmark.animate().translationY(0).setDuration(200)
                    .withStartAction(this::showBookmarkOnStart)
                    .withEndAction(this::finishBookmarkShow).start();
        }
    }

    /**
     * Routes to hideSelectionMenu, which calls the reader's scrollToTop in plain reading mode.
     */
    private void onPrevClick(View view) {
        hideSelectionMenu();
    }

    /**
     * Stores the text for openLocation's fallback. A single word, when the resource flag allows,
     * is translated and shown in the top or bottom panel according to the flag; any other
     * selection hides the widget if it is visible.
     */
    private void updateSelectedText(Boolean toCheckIfTheSelectedText, String selectedText) {
        this.selectedText = selectedText;
        if (AppUtils.isSingleWord(selectedText) && showWidgetText) {
            this.mWidgetSelectedText.translate(selectedText, readerTheme);

            if (toCheckIfTheSelectedText) {
                this.mWidgetSelectedText.showTopPanel();
            }
            else {
                this.mWidgetSelectedText.showBottomPanel();
            }
            if (!selectedText.equalsIgnoreCase(lastSelectedText)) {
                lastSelectedText = selectedText;
            }
        } else if (this.mWidgetSelectedText.getVisibility() == View.VISIBLE) {
            this.mWidgetSelectedText.hide();
        }
    }

    private void goToPosition(int x, int y, boolean animated) {
        this.readerHost.onSelectTextModeStart(x, y, animated);
    }

    /**
     * Closes overlays in order: toolbar shadow and motion to start, selection menu, word widget,
     * navigation panels, reader dialogs and controls; the loading cover is then updated for
     * whatever mode results.
     */
    private void resetReaderState() {
        hideToolbarShadow();

        dismissSelectedTextMenu();
        mWidgetSelectedText.hide();
        this.mNavigationBarView.closePanels();

        this.readerPresenter.dismissDialogs();
        this.readerPresenter.hideControls();

        updateLoadingStateView();
        isResetPending = false;
    }

    private void hideBookmarkIcon(){
        // Hide the bookmark icon once it's out of screen
        setBookmarkVisible(false);
    }

    /**
     * Zero-duration move fully above the ribbon's own height, then invisible, followed by the
     * outline icon; showSettings and onCreateOptionsMenu use it for the unbookmarked look.
     */
    private void animateBookmarkHide() {
        mReadiumBookmark.animate().translationY(-mReadiumBookmark.getHeight()).setDuration(0)
                .withEndAction(this::hideBookmarkIcon).start();
        showBookmarkIconOutline();
    }

    private void clearBackground(){
        mMotionToggle.setBackgroundColor(0);
    }

    /**
     * With a 1080 px wide image, scrollOffset 0 slides it to -1080 (out left) and 1080 after
     * hideSelectionMenu slides it out right; LoadingAnimatorListener hides and recenters it at the
     * end.
     */
    private void animateLoadingOut() {
        mImageViewLoading.animate()
                .translationX(scrollOffset == 0 ? -mImageViewLoading.getWidth() : scrollOffset)
                .setListener(new LoadingAnimatorListener(this))
                .start();
    }

    private void setBookmarkIconOutline() {
        this.bookmarkMenuItem.setIcon(R.drawable.i_bookmark_header_24);
        applyMenuIconTint(readerTheme);
    }

    private void showToolbarMotion(){
        mMotionToggle.transitionToStart();
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        if (enabled) {
            runOnUi(this::refreshNavigationBar);
        }
    }

    @Override
    public void hideSelectionMenu() {
        if(getPresenter() == ViewMode.VIEW_MODE_READING
                && !selectionActive
                && !mReaderTTSItemView.isShown()){
            this.readerPresenter.scrollToTop();
            scrollOffset = mImageViewLoading.getWidth(); // Go out to right

        } else if (mReaderTTSItemView.isShown()) {
            mReaderTTSItemView.hide();

        } else if (!selectionActive){
            showSearchPanel();
        }
    }

    @Override
    public void showSearchPanel() {
        if (!isNotLoading()) {
            return;
        }

        if (this.suppressNextBack) {
            this.suppressNextBack = false;
            return;
        }
        if (getPresenter() == ViewMode.VIEW_MODE_EDIT || getPresenter() == ViewMode.VIEW_MODE_ANNOTATION) {
            if (!isAccessibilityMode) this.baseActivity.hideActionBarSubtitle();
            resetReaderStateOnUi();
        } else if (getPresenter() == ViewMode.VIEW_MODE_READING) {
            showReaderMenu(true);
        }
    }

    @Override
    public void showTitle(String cleanTitle) {
        this.readerPresenter.openUrl(cleanTitle);
    }

    @Override
    public void hideNavigationBar() {
        runOnUi(this::displayTtsPlayer);
    }

    @Override
    public void showNavigationBar() {
        ((ReaderViewActivity) this.baseActivity).closeReader();
    }

    @Override
    public void setNightModeEnabled(boolean enabled) {
        runOnUi(() -> applyMediaPlaying(enabled));
    }

    @Override
    public void openChapterItem(SelectionRange selectionRange, boolean animated) {
        int x = (int) AppUtils.dpToPixels(selectionRange.getLeft(), requireContext());
        int y = (int) AppUtils.dpToPixels(selectionRange.getTop()- selectionRange.getHeight(), requireContext());
        runOnUi(() -> this.goToPosition(x, y, animated));
    }

    @Override
    public void updateProgress(String chapterHref, int chapterIndex) {
        clearSelection();
        this.readerPresenter.addNote(chapterHref, chapterIndex);
    }

    @Override
    public ContainerReaderView.SelectedTextListener getLayoutBinder() {
        return this;
    }

    @Override
    public void showDownloadError(int messageRes) {
        this.resetReaderStateOnUi();
        if (this.isAdded()) {
            this.showMessage(CookieHelper.hasInternetConnection()
                    ? requireContext().getString(messageRes) : getString(R.string.STRING_WIDGET_READER_MESSAGE_NO_INTERNET_CONNECTION));
        }
    }

    @Override
    public SearchProvider getSelectionPresenter() {
        return this.readerHost.getPresenter().getLoader();
    }

    @Override
    public void onSelectionCleared() {
        this.mWidgetSelectedText.clearFirstSections();
    }

    @Override
    public void showLoading() {
        this.runOnUi(this::animateBookmarkShow);
    }

    @Override
    public void showError(String searchableBookId) {
        if (this.readerHost.isStreaming()) {
            AppUtils.deleteFilesContaining(searchableBookId);
        }
    }

    @Override
    public void onZoomIn() {
        if (this.readerFactory.isStreamingMode()) {
            runOnUi(this::closeNavigationBar);
        }
    }

    @Override
    public MotionEvent getLastTouchEvent() {
        return this.gestureListener.getLastEvent();
    }

    @Override
    public ReadingTheme getCurrentLocation() {
        return this.readerTheme;
    }

    @Override
    public void onZoomOut() {
        this.readerPresenter.showMenu();
    }

    @Override
    public void setBookmarks(List<TextHighlight> highlights) {
        if (highlights != null) {
            setPageTurnAnimation(false);
            mReaderTTSItemView.getPresenter().updateHighlights(highlights);
            if (mContainerFrameLayout != null) {
                String content = "";
                for (TextHighlight h : highlights) {
                    if (h.isVisible()) {
                        content = content.concat(" ").concat(h.getText());
                    }
                }
                mContainerFrameLayout.setContentDescription(content);
            }
        }
    }

    @Override
    public void openLocation(String idRef, String text) {
        this.selectionActive = false;
        this.addAnnotationMenu = new FloatingAddAnnotation(baseActivity, this.readerPresenter.getThemeConfig());
        this.addAnnotationMenu.show(requireContext(), idRef, text.equals("") ? this.selectedText : text,
                this.readerTheme.getReaderTheme());
        this.baseActivity.enterLeanbackMode();
        if (!isAccessibilityMode) this.baseActivity.hideActionBarSubtitle();
    }

    @Override
    public void onTranslationLoaded(TranslationResponse data) {
        this.mWidgetSelectedText.showWordTranslation(data);
    }

    @Override
    public void onSearch() {
        showErrorMessage(R.string.READER_SEARCH_NOT_AVAILABLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readerHost = (ReaderHost) context;
    }

    @Override
    public void onDefinitionLoaded(TocResponse data) {
        this.mWidgetSelectedText.showSecondSections(data);
    }

    @Override
    public ContainerReaderView.ReaderDisplayListener getSettingsListener() {
        return this;
    }

    public void refreshThemeColors() {
        if (this.readerTheme != null) {
            applyThemeColors(this.readerTheme);
        }
    }

    @Override
    public void scrollToPage(int currentPage, int totalPages, int progress) {
        this.runOnUi(() -> updatePageInfo(currentPage, totalPages, progress));
    }

    @Override
    public void hideLoading() {
        this.toggleBookmark();
    }

    @Override
    public void onSelectionStarted() {
        this.mWidgetSelectedText.showTranslationError();
    }

    @Override
    public void resetZoom() {
        this.readerPresenter.hideMenu();
    }

    @Override
    public void onPageChanged() {
        this.readerPresenter.updateProgress();
    }

    @Override
    public void refreshReader() {
        this.readerPresenter.refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.readium_bookmark, menu);
        this.bookmarkMenuItem = menu.findItem(R.id.ic_menu_bookmark);
        if (this.readerTheme != null && this.mReadiumBookmark != null) {
            if (this.mReadiumBookmark.getTranslationY() == this.bookmarkTranslationShow) {
                this.showLoading();
            } else {
                this.showSettings();
            }
        }
    }

    public void listenSelectedText( Boolean toCheckIfTheSelectedText) {
        // The reader evaluates a script and hands the selected text back to updateSelectedText
        // with the panel flag.
        readerPresenter.evaluateScript(selectedText -> updateSelectedText(toCheckIfTheSelectedText, selectedText));
    }

    @Override
    public void highlightSelection( HighlightColor selectionColor, int x, int y) {
        this.suppressNextBack = true;
        runOnUi(() -> this.showSelectedTextMenu(selectionColor, x, y));
        this.selectionActive = true;
    }

    @Override
    public void saveHighlight( String highlight, HighlightColor color, String touchedWord) {
        this.readerPresenter.showDictionary(highlight, color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        final int layoutId;
        isAccessibilityMode = this.accessibilityProvider.getValue().isAccessibilityEnabled();

        if (isAccessibilityMode) {
            layoutId = R.layout.fragment_container_reader_accessibility;
        } else {
            layoutId = R.layout.fragment_container_reader;
        }

        rootView = inflater.inflate(layoutId, container, false);

        // Bind views with ButterKnife
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        if (!AppUtils.isArcDevice(requireContext())) {
            requireActivity().setRequestedOrientation(-1);
        }

        this.readerFactory = new ReaderFactory(requireContext());

        // Bind listeners
        this.gestureListener = new ReaderGestureListener(this, requireContext());

        // tts plugin
        mReaderTTSItemView.setContainerTTSPlayerView(this);

        // Show content
        this.readerPresenter = this.readerFactory.createReader(requireContext(), this.readerHost.getPresenter().getBookSource());
        this.readerPresenter.setupContainer(this.readerHost, this);
        mContainerFrameLayout.addView(this.readerPresenter.getItemView());

        // Add gesture listener to readium view
        this.readerPresenter.setGestureDetector(new GestureDetector(this.baseActivity, this.gestureListener));

        NavigationBarPresenter mediaOverlayPresenter = new NavigationBarPresenter(this, this.readerHost);
        this.mNavigationBarView.setNavigationBarPresenter(mediaOverlayPresenter);

        // Bind selected text menu controller
        this.selectedTextMenu = new FloatingMenuSelectedText(this.baseActivity, this.readerPresenter.getThemeConfig());

        // Bind selected text widget
        this.mWidgetSelectedText.setReadiumView(this);

        // Reaching starting_set outside accessibility mode updates the loading cover; reaching
        // ending_set shows the toolbar shadow.
        this.mMotionToggle.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                super.onTransitionCompleted(motionLayout, currentId);
                if (!isAccessibilityMode && currentId == R.id.starting_set) {
                    updateLoadingStateView();
                } else if (currentId == R.id.ending_set) {
                    toolbarShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        // Listener for navigation bar click
        this.mNavigationBarView.setListenerDialogs(this);

        // Only the accessibility layout gets arrow buttons, and immersive mode is entered after
        // the root view's first layout pass.
        if (isAccessibilityMode) {
            bindNavigationButtons(rootView);
            rootView.post(this::notifyReaderReady);
        }

        return rootView;
    }

    public void resetReaderStateOnUi(){
        this.runOnUi(this::resetReaderState);
    }

    @Override
    public void addNote( HighlightColor color, String text) {
        this.readerPresenter.showTranslation(color, text);
    }

    @Override
    public void onStop() {
        isPaused = false;

        this.readerPresenter.finishReading();
        mReaderTTSItemView.getPresenter().stopReading();

        super.onStop();
    }

    @Override
    public void onPageLoaded() {
        this.readerPresenter.onPageReady();
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        isRightToLeft = visible;
        runOnUi(() -> setNavigationEnabled(visible));
    }

    /**
     * Posts transitionToStart; the motion listener then runs updateLoadingStateView when
     * starting_set is reached.
     */
    public void hideToolbarShadow(){
        if (!isAccessibilityMode) {
            toolbarShadow.setVisibility(View.GONE);
            mMotionToggle.post(this::showToolbarMotion);
        }
    }

    @Override
    public void loadChapter(String hrefOrSpineIndex, String cleanTitle) {
        this.readerPresenter.saveHighlight(hrefOrSpineIndex, cleanTitle);
    }

    @Override
    public void onReaderClosed() {
        if (this.readerFactory.isStreamingMode()) {
            readerPresenter.close();
        }
    }

    public void updateNote(String oldText, String newText){
        this.readerPresenter.saveHighlight(oldText, newText);
    }

    public void restartReader(){
        readerPresenter.showSettings();
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        this.readerPresenter.setFontScale(zoomLevel);
    }

    @Override
    public void showMessage(String message) {
        this.readerHost.showError(message);
        CrashlyticsLogger.logError("ShowErrorReaderLoading", message);
    }

    @Override
    public PdfViewContract getReaderView() {
        return this.readerPresenter;
    }

    /**
     * Reflowable books go through the reader's showSettings; fixed-layout books restore their
     * state instead.
     */
    public void onOrientationChanged(){
        if (readerHost.getBookType() != BookFormat.FIXED_LAYOUT) {
            this.readerPresenter.showSettings();
        }
        else {
            this.readerPresenter.restoreState();
        }
    }

    @Override
    public void onSearchAvailable() {
        showErrorMessage(R.string.READER_SEARCH_STREAMING_NOT_AVAILABLE);
    }

    @Override
    public void onClickHandled() {
        runOnUi(this::hideSelectedTextMenu);
    }

    @Override
    public void onSettingsChanged(boolean windowDimensionsChanged) {
        if (isNotLoading()) {
            if (windowDimensionsChanged) {
                hideToolbarShadow();
            } else {
                this.readerHost.refreshReader();
                this.hideSearchPanel();
                if (this.baseActivity.getSupportActionBar() != null) {
                    this.baseActivity.getSupportActionBar().setTitle(this.readerHost.getPresenter().getCurrentBook());
                    this.applyThemeColors(readerTheme);
                }
                this.baseActivity.enterLeanbackMode();
            }
        }
    }

    public boolean isAccessibilityReady() {
        return this.isAccessibilityMode && this.getPresenter() != ViewMode.VIEW_MODE_LOADING;
    }

    /**
     * Only one callback is kept at a time; the term goes to the reader's showError and results
     * come back through showSearchResults.
     */
    public void searchText(String term, Function1<? super List<ReaderNote>, Unit> onResults) {
        this.searchCallback = onResults;
        this.readerPresenter.showError(term);
    }

    @Override
    public ViewMode getPresenter() {
        if (mImageViewLoading.isLoadingVisible()) {
            return ViewMode.VIEW_MODE_LOADING;
        }
        if (this.addAnnotationMenu != null
                && (this.addAnnotationMenu.isShowing() || this.mWidgetSelectedText.isShown())) {
            return ViewMode.VIEW_MODE_ANNOTATION;
        }

        if (mMotionToggle.getCurrentState() == R.id.starting_set) {
            return ViewMode.VIEW_MODE_READING;
        }

        if (this.isAccessibilityMode) {
            return ViewMode.VIEW_MODE_READING;
        }

        return ViewMode.VIEW_MODE_EDIT;
    }

    @Override
    public void hideToolbar() {
        if(getPresenter() == ViewMode.VIEW_MODE_READING
                && !selectionActive
                && !mReaderTTSItemView.isShown()){
            this.readerPresenter.turnPageForward();
            scrollOffset = -mImageViewLoading.getWidth();

        } else if (mReaderTTSItemView.isShown()) {
            mReaderTTSItemView.hide();

        } else if (!selectionActive){
            showSearchPanel();
        }
    }

    @Override
    public void showSearchResults(List<ReaderNote> results) {
        Function1<? super List<ReaderNote>, Unit> cb = this.searchCallback;
        if (cb != null) {
            cb.invoke(results);
        }
    }

    /**
     * Remembers the layout's own read-aloud panel on the first setTtsPanel call so passing null
     * can restore it.
     */
    private ReaderTTSItemView ownTtsItemView;

    /**
     * The read-aloud panel shown over the book (ReaderTTSFragment): the page's text goes to it and it asks the page for more.
     * Null gives the reader its own panel (reader_tts_item) back.
     */
    public void setTtsPanel(ReaderTTSItemView panel) {
        // Captured only on the first call, so later calls keep the original panel even while
        // another one is current.
        if (ownTtsItemView == null) ownTtsItemView = mReaderTTSItemView;
        // the panel shown reads in the book's language
        if (panel != null) panel.getPresenter().setLanguage(ownTtsItemView.getPresenter().getLanguage());
        mReaderTTSItemView = panel != null ? panel : ownTtsItemView;
        // Later calls here such as setBookmarks, onStop and onDestroyView reach whichever panel is
        // current.
        mReaderTTSItemView.setContainerTTSPlayerView(this);
    }

    public boolean isTtsVisible() {
        return this.mReaderTTSItemView.isShown();
    }

    @Override
    public void setBrightness(double brightnessLevel) {
        this.clearSelection();
        this.readerPresenter.setBrightness(brightnessLevel);
    }

    @Override
    public void setPageTurnAnimation(boolean show) {
        if (!this.readerFactory.isStreamingMode()) {
            this.mNavigationBarView.postMediaOverlayVisible(show);
        }
    }

    @Override
    public void setHighlights(List<Highlight> highlights) {
        this.readerPresenter.showChapters(highlights);
    }

    @Override
    public void showSelectionMenu( ReaderTheme theme) {
        runOnUi(() -> this.showTtsItem(theme));
    }

    public void moveSelectedText( int x, int y) {
        runOnUi(() -> this.moveSelectedTextMenu(x, y));
        this.selectionActive = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.ic_menu_bookmark) {
            ((AnalyticsTracker) KoinJavaComponent.get(AnalyticsTracker.class)).track("READER_INSERT_BOOKMARK_FROM_PAGE");
            toggleBookmark();
            return true;
        } else if (menuItem.getItemId() == R.id.ic_menu_contents) {
            readerHost.openNotesAndBookmarks();
            return true;
        } else if (menuItem.getItemId() == R.id.ic_menu_settings) {
            readerHost.openSettings(readerHost.getBookType() == BookFormat.FIXED_LAYOUT);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void saveBookmark( ReadingTheme readerTheme, String cacheExportPath, String localExportPath) {
        this.readerTheme = readerTheme;
        this.readerPresenter.applyTheme(readerTheme, cacheExportPath, localExportPath);
        applyReaderTheme(readerTheme);
        loadingView.postDelayed(this::hideLoadingView, 500);
        applyLocation(readerTheme);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        this.readerPresenter.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged();
    }

    @OnLongClick
    boolean onLongClick(View view){
        return getPresenter() != ViewMode.VIEW_MODE_READING;
    }

    @Override
    public void showPageNumber(int pageNumber, String uri) {
        this.readerPresenter.goToPage(pageNumber, uri);
    }

    @Override
    public void hideSearchPanel() {
        runOnUi(this::refreshReaderState);
    }

    @Override
    public void showChapterTitle( String language) {
        if (language == null || language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        }
        mReaderTTSItemView.getPresenter().setLanguage(language);
        language = language.length() > 2 ? language.substring(0, 2) : language;
        mWidgetSelectedText.setSourceLanguage(language);
    }

    @Override
    public void onSearchLoaded(TocResponse data) {
        this.mWidgetSelectedText.showFirstSections(data);
    }

    @Override
    public void onSettingsDismissed() {
        readerPresenter.showBookmarks();
    }

    @Override
    public void resetReader() {
        this.clearSelection();
        // Clearing isFirstLoad makes a later hideSettings finish without the delay thread.
        this.isFirstLoad = false;

        this.readerPresenter.stopSpeech();
    }

    @Override
    public void showSnackbar(String message) {
        if (this.getView() != null) {
            Snackbar.make(this.getView(), message, Snackbar.LENGTH_LONG)
                    .addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed( Snackbar snackbar, int event) {
                            updateLoadingStateView();
                        }

                        @Override
                        public void onShown( Snackbar snackbar) {

                        }
                    }).show();
        }
    }

    @Override
    public void dismissDialogs() {
        this.loadingView.post(this::showLoadingView);

        this.readerPresenter.showLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            isPaused = false;
            this.readerPresenter.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        mReaderTTSItemView.onDestroyed();
        super.onDestroyView();
    }

    @Override
    public void showSettings() {
        this.runOnUi(this::animateBookmarkHide);
    }

    @Override
    public void onMediaOverlayClick() {
        showConfirmDialog(R.string.MENU_SETTINGS_INFO_LABEL, R.string.ERROR_TTS_NOT_AVAILABLE,
                R.string.REUSABLE_KEY_ACCEPT, ContainerReaderFragment::doNothing);
    }

    @Override
    public void enableNavigation() {
        this.readerPresenter.startSpeech();
        if (this.pageIndex == 0) {
            this.clearSelection();
        }
    }

    @Override
    public void onSelectionError() {
        this.mWidgetSelectedText.clearSecondSections();
    }

    @Override
    public void applyLocation( ReadingTheme readerSettings) {
        this.readerTheme = readerSettings;
        this.readerPresenter.setReadingTheme(readerSettings);
        applyReaderTheme(readerSettings);
        this.mContainerReaderPageInfo.post(() -> updatePageInfoVisibility(readerSettings));
        this.mContainerReaderPageProgress.post(() -> updatePageProgressVisibility(readerSettings));
    }

    @Override
    public void hideSettings() {
        if (isFirstLoad) {

            isFirstLoad = false;

            new Thread(this::waitThenLoad).start();

        } else {
            finishLoading();
        }

        if (mReaderTTSItemView.isShown()){
            onReaderClosed();
        }
    }

    @Override
    public void clearSelection() {
        if (getPresenter() != ViewMode.VIEW_MODE_LOADING) {
            this.runOnUi(this::reopenReader);
        }
    }

}
