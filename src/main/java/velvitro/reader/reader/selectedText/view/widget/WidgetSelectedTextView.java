/*
 * FrameLayout that shows a three-page pager about the selected text, sliding in from the top or
 * the bottom. The pager is built lazily by the first translate call, direct or through setWord;
 * the show and clear methods that use pagerAdapter need that call first. A translation is
 * requested only while page 2 is current, either when a word arrives or when the user swipes to
 * that page. Requests are debounced: each one cancels the pending timer and fires 500 ms later
 * through SelectionService, and its result goes to the translation page.
 */
package velvitro.reader.reader.selectedText.view.widget;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;

import app.base.BaseActivity;
import app.network.CookieHelper;
import app.reader.dictionary.SelectedTextPresenter;

import theme.ReadingTheme;

import selection.SelectionCallback;
import selection.SelectionService;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import features.FeatureFlags;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.selectedText.model.network.response.TocResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import timber.log.Timber;


import app.reader.storage.AppUtils;

/**
 * Widget showing information about the selected text in a pager
 */
public class WidgetSelectedTextView extends FrameLayout {

    View container;
    ViewPager viewPager;
    ReaderPagerAdapter pagerAdapter;
    TabLayout topTabs;
    TabLayout bottomTabs;
    private Animation slideInTop;
    private Animation slideOutTop;
    private Animation slideInDown;
    private Animation slideOutDown;
    /**
     * At most one of shownTop and shownBottom is true, and it decides which slide-out animation
     * hide plays.
     */
    private boolean shownTop;
    private boolean shownBottom;
    private final SelectionService translationService;
    /**
     * The latest word given to translate; the timer task reads it when it fires, not when it is
     * scheduled.
     */
    private String word;
    /**
     * Replaced on every schedule, because a cancelled Timer cannot accept new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Passed to the section pages only when the pager is built, so it must be set before the first
     * translate call.
     */
    private String language ="";
    /**
     * Must be set before the pager is built, because it is cast to SelectedTextListener for the
     * presenter.
     */
    private ContainerReaderView readiumView;
    private Lazy<FeatureFlags> settings = KoinJavaComponent.inject(FeatureFlags.class);

    public WidgetSelectedTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        translationService = new SelectionService(context);
        initAnimations(context);
    }

    private void initAnimations(Context context) {
        slideInTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        slideOutTop = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        slideInDown = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        slideOutDown = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
    }

    /**
     * Runs its body once; later calls keep the existing adapter and ignore their settings. The
     * context must be an AppCompatActivity.
     */
    private void initPager(Context context, ReadingTheme settings) {
        if (container == null) {

            if (settings != null) {
                pagerAdapter = new ReaderPagerAdapter(
                        ((AppCompatActivity) context).getSupportFragmentManager(), language, settings);
            } else {
                pagerAdapter = new ReaderPagerAdapter(
                        ((AppCompatActivity) context).getSupportFragmentManager(), language);
            }

            pagerAdapter.setListener(new SelectedTextPresenter((ContainerReaderView.SelectedTextListener) readiumView, context));

            // Container with the pager inside
            container = LayoutInflater.from(context).inflate(R.layout.layout_reader_selected_text_info_container, null, false);
            viewPager = container.findViewById(R.id.viewpager_menu_selection);
            topTabs = container.findViewById(R.id.tabDotsTop);
            bottomTabs = container.findViewById(R.id.tabDotsBottom);
            viewPager.setAdapter(pagerAdapter);
            // Starts every page in its loading state.
            refreshPages();

            viewPager.setClipToPadding(false);
            viewPager.setPageMargin(20);
            // Keeps all three pages alive while another one is shown, so their content survives
            // swipes.
            viewPager.setOffscreenPageLimit(3);
            addPageListener();
            topTabs.setupWithViewPager(viewPager, true);
            bottomTabs.setupWithViewPager(viewPager, true);
            addView(container);
        }
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the translation page.
                if (position == 2) {
                    scheduleTranslation();
                }
            }
        });
    }

    private void refreshPages() {
        if (pagerAdapter != null) {
            pagerAdapter.showLoading();
        }
    }

    public void hide() {

        // Does nothing if already hidden. The action bar is collapsed only when the flag is
        // enabled, the panel was at the top, and the context is a BaseActivity.
        if (getVisibility() != INVISIBLE) {
            if (settings.getValue().isEnabled() && shownTop
                    && getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).collapseActionBar();
            }
            setVisibility(INVISIBLE);
            if (shownTop) {
                startAnimation(slideOutTop);
            } else if (shownBottom) {
                startAnimation(slideOutDown);
            }
            shownBottom = false;
            shownTop = false;
            // Resets the pages to loading so stale content is not shown next time.
            refreshPages();
        }
    }

    public void showWordTranslation(TranslationResponse translation) {
        pagerAdapter.showWordTranslation(translation);
    }

    public void showSecondSections(TocResponse toc) {
        pagerAdapter.showSecondSections(toc);
    }

    public void showFirstSections(TocResponse toc) {
        pagerAdapter.showFirstSections(toc);
    }

    public void showTranslationError() {
        pagerAdapter.showWordTranslation(null);
        if (!CookieHelper.hasInternetConnection()) {
            pagerAdapter.showNoConnection();
        }
    }

    public void clearSecondSections() {
        pagerAdapter.showSecondSections(null);
    }

    public void clearFirstSections() {
        pagerAdapter.showFirstSections(null);
    }

    public void setSourceLanguage(String newLanguage) {
        language = newLanguage;
    }

    public void scheduleTranslation() {
        // For example, words given at 0 ms and 200 ms produce a single fetch, at 700 ms, for the
        // second word.
        timer.cancel();
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                translationService.fetchTranslation(AppUtils.getLanguageCode(), word, new SelectionCallback() {
                    @Override
                    public void onError(String error) {
                        // On error the translation page is sent null.
                        showWordTranslation(null);

                    }

                    @Override
                    public void onSuccess(TranslationResponse translation) {
                        showWordTranslation(translation);
                    }
                });
                Timber.tag(getClass().getName()).d("Request translate: " + word);
            }
        }, new Date(System.currentTimeMillis() + 500));
    }

    public void translate(String newWord, ReadingTheme settings) {
        initPager(getContext(), settings);
        word = newWord;
        // On other pages the word is only stored; swiping to page 2 sends the request.
        if (viewPager.getCurrentItem() == 2) {
            scheduleTranslation();
        }
    }

    public void showBottomPanel() {
        // Pages are reset even when the panel is already visible at the bottom.
        refreshPages();

        if (shownBottom) {
            return;
        }
        setVisibility(INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        // -1 is ConstraintLayout.LayoutParams.UNSET, and 0 is PARENT_ID, which anchors the widget
        // to the parent's bottom; the parent must be a ConstraintLayout.
        layoutParams.topToTop = -1;
        layoutParams.bottomToBottom = 0;
        setLayoutParams(layoutParams);
        shownBottom = true;
        shownTop = false;
        // Made visible only after the constraints change, then slid in.
        setVisibility(VISIBLE);
        startAnimation(slideInDown);
        bottomTabs.setVisibility(View.VISIBLE);
        topTabs.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirrors showBottomPanel but anchors to the parent's top; it also hides the action bar
     * subtitle first, even when already shown.
     */
    public void showTopPanel() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBarSubtitle();
        }
        refreshPages();
        if (shownTop) {
            return;
        }
        setVisibility(INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = -1;
        setLayoutParams(layoutParams);
        shownTop = true;
        shownBottom = false;
        setVisibility(VISIBLE);
        startAnimation(slideInTop);
        topTabs.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.INVISIBLE);
    }

    public void setReaderTheme(ReadingTheme readerTheme) {
        // Before the first translate there is no adapter, so the theme is not applied here.
        if (pagerAdapter != null) {
            pagerAdapter.applySettings(readerTheme);
        }
    }

    public void setReadiumView(ContainerReaderView view) {
        this.readiumView = view;
    }

    public void setWord(String word) {
        // Passes no theme, so if this is the first call the pager is built without one.
        translate(word, null);
    }
}
