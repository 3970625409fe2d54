/*
 * Shows the reader settings as a dialog fragment: a full-screen dialog on tablets and a bottom
 * sheet otherwise, holding a ViewPager2 of settings pages under a TabLayout. newInstance stores
 * the fixed-layout flag in the arguments, onCreate reads it and picks the dialog style,
 * onCreateDialog builds the window, onCreateView inflates and binds the views and adds a one-shot
 * layout listener that sizes the pager and the window, and onViewCreated builds the pager adapter.
 * setSettingsSource and setReaderState must be called before onViewCreated, since their values are
 * handed to the adapter only then. setTheme may come earlier or later: before binding it is only
 * stored and applied in onViewCreated.
 */
package velvitro.reader.reader.settings.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dialogs.FullscreenDialog;

import es.velvitro.eleo.R;

import theme.ReaderTheme;

import pager.SettingsPagerAdapter;

import app.reader.contract.ReaderSettingsManager;
import app.reader.contract.ReaderSettingsPresenter;

import app.reader.storage.AppUtils;

public class ReaderSettingsViewFragment extends BottomSheetDialogFragment {

    @BindView(R.id.clMain)
    CoordinatorLayout clMain;

    @BindView(R.id.handler_indicator)
    View handlerIndicator;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @BindView(R.id.tab_unselected)
    View tabUnselected;

    private final int[] tabTitles = {R.string.STRING_CONTENTS,
            R.string.EREADER_NOTES};

    private SettingsPagerAdapter pagerAdapter;

    private ReaderSettingsManager settingsSource;

    private ReaderTheme theme;

    private ReaderSettingsPresenter readerState;

    /**
     * Overwritten from the arguments in onCreate; when true the tab strip is hidden in
     * onViewCreated.
     */
    private Boolean isFixedLayout = false;

    /**
     * Does nothing until a theme is set, and needs the bound views. Colors arrive as strings and
     * go through Color.parseColor, which throws IllegalArgumentException on a string it cannot
     * parse. Tab text uses the tab text color normally and the accent color when selected.
     */
    private void applyTheme() {
        if (theme != null) {
            clMain.setBackground(theme.getBackgroundDrawable(getContext()));
            tabUnselected.setBackgroundColor(
                    Color.parseColor(theme.getTabUnselectedColor(requireContext())));
            handlerIndicator.setBackground(theme.getHandlerDrawable(requireContext()));
            tabLayout.setTabTextColors(Color.parseColor(theme.getTabTextColor(requireContext())), Color.parseColor(theme.getAccentColor(requireContext())));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(theme.getAccentColor(requireContext())));
        }
    }

    /**
     * Casts the context to Activity, so the fragment must be hosted by one; returns the default
     * display's height in pixels.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void hideSystemUi() {
        getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The dialog is created not focusable; once shown, the flag is cleared and the window manager
     * is given the updated attributes so the change reaches the already attached window, then
     * navigation is hidden again.
     */
    private void applyFullscreenOnShow(Dialog dialog, DialogInterface di) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
        hideSystemUi();
    }

    /**
     * Same steps as the tablet variant, run for the bottom sheet dialog.
     */
    private void applyBottomSheetOnShow(Dialog dialog, DialogInterface di) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(dialog.getWindow().getDecorView(), dialog.getWindow().getAttributes());
        hideSystemUi();
    }

    /**
     * Tab titles come from the adapter by page position.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.pagerAdapter.getTabTitle(requireContext(), position));
    }

    private void hideHandlerIndicator() {
        handlerIndicator.setVisibility(View.GONE);
    }

    /**
     * The Boolean is unboxed by putBoolean, so passing null fails with a NullPointerException.
     */
    public static ReaderSettingsViewFragment newInstance(Boolean isFixedLayout) {
        ReaderSettingsViewFragment fragment = new ReaderSettingsViewFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_is_fixed_layout", isFixedLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // Both branches copy the activity's system UI flags onto the still unfocusable dialog
        // before it appears, and defer making it focusable to the show listener.
        if (AppUtils.isTablet()) {
            dialog = new FullscreenDialog(requireContext(), getTheme());
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    requireActivity().getWindow().getDecorView().getSystemUiVisibility());
            dialog.setOnShowListener(di -> applyFullscreenOnShow(dialog, di));
        } else {
            dialog = new BottomSheetDialog(requireContext(), getTheme());
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    requireActivity().getWindow().getDecorView().getSystemUiVisibility());
            dialog.setOnShowListener(di -> applyBottomSheetOnShow(dialog, di));
            // Phones get no dimming; tablets are dimmed to 0.1 later in the layout listener.
            dialog.getWindow().setDimAmount(0);
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so getTheme there already returns the style chosen
        // here.
        setStyle(STYLE_NORMAL, AppUtils.isTablet() ?
                R.style.BaseAlertDialog : R.style.BaseBottomSheetDialogFullScreen);
        BaseBundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing key leaves the flag false.
            isFixedLayout = bundle.getBoolean("extra_is_fixed_layout", false);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to the container; the bind call fills the annotated fields
        // through the companion binding class.
        View v = inflater.inflate(R.layout.fragment_reader_settings, container, false);
        ButterKnife.bind(this, v);
        // Sizes the pager and the dialog once the first layout pass is done, then stops listening.
        clMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Read after the first layout, so height is the pager's measured height at that
                // moment.
                final ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                final int height = viewPager.getHeight();
                // Tablet branch: the window is pinned to the bottom, raised by
                // AppUtils.toScreenPixels(56), and the pager is fixed at its measured height so
                // later page changes do not resize it.
                if (!(getDialog() instanceof BottomSheetDialog)) {
                    Window window = getDialog().getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams windowAttributes = window.getAttributes();
                    windowAttributes.y = AppUtils.toScreenPixels(56);
                    window.setAttributes(windowAttributes);
                    window.setDimAmount(0.1f);
                    params.height = height;
                    viewPager.requestLayout();
                    clMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // The bottom sheet's behavior is reached through the Material container id
                    // inside the dialog.
                    final BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet));
                    final int maxHeightRequired = clMain.getHeight();
                    final int maxHeightAvailable = getScreenHeight();
                    final int maxTabsHeight = AppUtils.toScreenPixels(150);
                    final ViewGroup.LayoutParams maxHeightParams = viewPager.getLayoutParams();
                    // If the content needs at least the screen height minus the top band, the
                    // pager is shrunk to fit; for example, a 2000 px screen with a 450 px band, a
                    // 40 px margin, a 20 px handler and 150 px tabs, where the content is 1600 px
                    // (at least 1550), gives a pager of 2000-40-20-150-450 = 1340 px, and the
                    // expanded sheet starts 450 px from the top.
                    if ((maxHeightRequired) >= (maxHeightAvailable - maxTabsHeight)) {
                        maxHeightParams.height = maxHeightAvailable -
                                (int) getResources().getDimension(R.dimen.reader_settings_handler_margin_top) -
                                handlerIndicator.getHeight() -
                                tabLayout.getHeight() -
                                maxTabsHeight;
                        viewPager.requestLayout();
                        behavior.setPeekHeight(maxTabsHeight);
                        behavior.setExpandedOffset(maxTabsHeight);
                    } else {
                        // Content that fits keeps the pager's height, peeks at full content
                        // height, and is offset so its bottom meets the screen bottom: 1000 px of
                        // content on a 2000 px screen gives an offset of 1000.
                        maxHeightParams.height = height;
                        viewPager.requestLayout();
                        behavior.setPeekHeight(maxHeightRequired);
                        behavior.setExpandedOffset(maxHeightAvailable - maxHeightRequired);
                    }
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Both branches remove the listener after one run, so later layouts do not
                    // resize again.
                    clMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        return v;
    }

    public void setSettingsSource(ReaderSettingsManager settingsSource) {
        this.settingsSource = settingsSource;
    }

    /**
     * tabLayout is null until the views are bound; in that case the theme is only stored for
     * onViewCreated.
     */
    public void setTheme(ReaderTheme theme) {
        this.theme = theme;
        if (this.tabLayout != null) {
            applyTheme();
            this.pagerAdapter.updateTheme(theme);
        }
    }

    public void setReaderState(ReaderSettingsPresenter readerState) {
        this.readerState = readerState;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Tablet dialogs get a width of AppUtils.toScreenPixels(420) with wrapping height, set
        // before the superclass resumes.
        if (AppUtils.isTablet() && getDialog() != null) {
            getDialog().getWindow().setLayout(AppUtils.toScreenPixels(420),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the settings source, reader state and flag as they stand now, so
        // setters called after this point do not reach it.
        pagerAdapter = new SettingsPagerAdapter(getChildFragmentManager(), getLifecycle(),
                settingsSource, readerState, isFixedLayout);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps one neighbouring page built next to the visible one.
        this.viewPager.setOffscreenPageLimit(1);
        // attach creates one tab per adapter page and titles it through configureTab.
        new TabLayoutMediator(this.tabLayout, this.viewPager,
                (tab, position) -> configureTab(tab, position)).attach();
        applyTheme();
        if (AppUtils.isTablet()) {
            // Posting defers hiding the handle until the view's message queue runs.
            this.handlerIndicator.post(this::hideHandlerIndicator);
        }
        // A fixed layout hides the tab strip and its underline view, leaving only the pager.
        if (isFixedLayout) {
            this.tabLayout.setVisibility(View.GONE);
            this.tabUnselected.setVisibility(View.GONE);
        }
    }
}
