/*
 * Drives the reader's theme and display settings panel: theme colour buttons, one or two columns,
 * page-number versus percentage display, brightness buttons and slider, and an auto-screen switch,
 * all restyled to match the current ReaderTheme. A ReaderSettingsPresenter, supplied through
 * setPresenter, holds the settings. Click handlers forward changes to it, and
 * reloadStateAndRefresh reads a fresh ReaderSetting snapshot into the shared state field before
 * refreshViews restyles every control from it. newInstance passes a fixed-layout flag through the
 * fragment arguments; onCreate reads it back, and onViewCreated uses it to hide the theme, column
 * and page controls. A feature flag, read once in onViewCreated, switches the styling helpers to
 * other colours and decides whether the close button is shown.
 */
package velvitro.reader.reader.settings.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import app.photodialog.AlertDialogBuilder;

import app.prefs.AppExtensionsKt;

import app.reader.storage.AppUtils;

import readersettings.ReaderSetting;

import app.reader.contract.ReaderSettingsPresenter;

import kotlin.Lazy;

import features.FeatureFlags;

import readeroptions.ColumnLayout;

import theme.ReaderTheme;

import locator.ServiceLocator;

import analytics.AnalyticsTracker;

public class ReaderSettingsThemeViewFragment extends Fragment {
  /**
   * Set through setPresenter; reloadStateAndRefresh and the switch setup in onViewCreated skip
   * their presenter work while it is null.
   */
  ReaderSettingsPresenter presenter;
  /**
   * Last snapshot from presenter.getReaderSettings(). applyColumnStyles, applyPageCountStyles and
   * reloadStateAndRefresh reload it, while the other style helpers and click handlers read it as
   * it stands, so it must have been loaded first.
   */
  ReaderSetting state;
  private AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
  /**
   * Resolved lazily and read once in onViewCreated; its isEnabled result is cached in
   * flagFromPreferences.
   */
  private Lazy<FeatureFlags> readerPreferences = ServiceLocator.getLazy(FeatureFlags.class);
  private Boolean isFixedLayout = Boolean.FALSE;
  /**
   * Stays false until onViewCreated. When true, the style helpers use alternative colours and
   * backgrounds, and the close button is shown.
   */
  private boolean flagFromPreferences;
  @BindView(R.id.accept_screen_auto_switch)
  SwitchCompat acceptScreeAutoSwitch;
  @BindView(R.id.txtColumns)
  TextView txtColumns;
  @BindView(R.id.perPage)
  AppCompatButton perPage;
  @BindView(R.id.numPag)
  AppCompatButton numPag;
  @BindView(R.id.buttonA)
  AppCompatImageButton buttonWhiteTheme;
  @BindView(R.id.buttonB)
  AppCompatImageButton buttonBlackTheme;
  @BindView(R.id.buttonC)
  AppCompatImageButton buttonSepiaTheme;
  @BindView(R.id.buttonD)
  AppCompatImageButton buttonDarkGray;
  @BindView(R.id.column_one)
  AppCompatImageButton columnOne;
  @BindView(R.id.column_two)
  AppCompatImageButton columnTwo;
  @BindView(R.id.ibBrightHigh)
  AppCompatImageButton ibBrightHigh;
  @BindView(R.id.ibBrightLow)
  AppCompatImageButton ibBrightLow;
  @BindView(R.id.theme_picker_layout)
  View themePickerLayout;
  @BindView(R.id.number_pages_layout)
  ConstraintLayout numberPagesLayout;
  @BindView(R.id.clSeekBar)
  ConstraintLayout clSeekBar;
  @BindView(R.id.fixed_info_icon)
  AppCompatImageView fixedInfoIcon;
  @BindView(R.id.fixed_info_text)
  AppCompatTextView fixedInfoText;
  @BindView(R.id.fixed_info_layout)
  View fixedInfoLayout;
  @BindView(R.id.txtNumPag)
  AppCompatTextView txtNumPag;
  @BindView(R.id.keep_screen_on_title)
  AppCompatTextView keepScreenOnTitle;
  @BindView(R.id.description_screen_auto_title)
  AppCompatTextView descriptionScreenAutoTitle;
  @BindView(R.id.tvPromptBrightness)
  AppCompatTextView tvPromptBrightness;
  @BindView(R.id.tvPromptBkgColor)
  AppCompatTextView tvPromptBkgColor;
  @BindView(R.id.seekBarBrightness)
  SeekBar seekBarBrightness;
  @BindView(R.id.keep_reader_display_on_separator)
  View keepReaderDisplayOnSeparator;
  @BindView(R.id.closeButton)
  AppCompatTextView closeButton;

  @BindDrawable(R.drawable.background_floating_pop_up_a)
  Drawable background;
  @BindDrawable(R.drawable.i_check_24)
  Drawable drawableCheck;

  /**
   * The flag is stored under "extra_is_fixed_layout" so onCreate can read it back from the
   * arguments; it must be non-null, because putBoolean unboxes it.
   */
  public static ReaderSettingsThemeViewFragment newInstance(Boolean isFixedLayout) {
    ReaderSettingsThemeViewFragment fragment = new ReaderSettingsThemeViewFragment();
    Bundle args = new Bundle();
    args.putBoolean("extra_is_fixed_layout", isFixedLayout);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Reloads state, then styles each column button as selected or not: columnNumber value 0 selects
   * columnOne and 1 selects columnTwo. For example, value 1 gives columnTwo the selected
   * background and tint and columnOne the unselected ones.
   */
  private void applyColumnStyles() {
    state = presenter.getReaderSettings();
    columnOne.setBackgroundDrawable(
      state.theme.getBackgroundDrawable(
        requireContext(), state.columnNumber.getValue() == 0, flagFromPreferences
      )
    );
    columnTwo.setBackgroundDrawable(
      state.theme.getBackgroundDrawable(
        requireContext(), state.columnNumber.getValue() == 1, flagFromPreferences
      )
    );
    columnOne.setColorFilter(Color.parseColor(
      state.theme.getSelectionColor(
        requireContext(), state.columnNumber.getValue() == 0, flagFromPreferences
      )), PorterDuff.Mode.SRC_IN);
    columnTwo.setColorFilter(Color.parseColor(
      state.theme.getSelectionColor(
        requireContext(), state.columnNumber.getValue() == 1, flagFromPreferences
      )), PorterDuff.Mode.SRC_IN);
  }

  /**
   * pagination true styles perPage as selected and numPag as unselected, and false does the
   * reverse; the text colour and the background follow the same boolean.
   */
  private void applyPageCountStyles() {
    state = presenter.getReaderSettings();
    numPag.setTextColor(Color.parseColor(
      state.theme.getSelectionColor(
        requireContext(), !state.pagination, flagFromPreferences
      )));
    perPage.setTextColor(Color.parseColor(
      state.theme.getSelectionColor(
        requireContext(), state.pagination, flagFromPreferences
      )));
    numPag.setBackgroundDrawable(
      state.theme.getBackgroundDrawable(
        requireContext(), !state.pagination, flagFromPreferences
      ));
    perPage.setBackgroundDrawable(
      state.theme.getBackgroundDrawable(
        requireContext(), state.pagination, flagFromPreferences
      ));
  }

  /**
   * With the feature flag on, both buttons get the fixed-layout colour and the theme's button
   * background; otherwise they get only the theme icon colour, and their backgrounds are left as
   * they are.
   */
  private void applyBrightnessButtonStyles() {
    ibBrightHigh.setColorFilter(
      Color.parseColor(flagFromPreferences ? state.theme.getFixedLayoutColor() :
        state.theme.getIconColor(requireContext())), PorterDuff.Mode.SRC_ATOP);
    ibBrightLow.setColorFilter(
      Color.parseColor(flagFromPreferences ? state.theme.getFixedLayoutColor() :
        state.theme.getIconColor(requireContext())), PorterDuff.Mode.SRC_ATOP);
    if (flagFromPreferences) {
      ibBrightHigh.setBackground(state.theme.getButtonBackground(requireContext()));
      ibBrightLow.setBackground(state.theme.getButtonBackground(requireContext()));
    }
  }

  /**
   * Puts the shared check drawable on the current theme's button and appends the "selected" string
   * to that button's content description, while the other three buttons get their plain theme
   * labels.
   */
  private void applyThemeSelection() {
    switch (state.theme) {
      case WHITE_THEME:
        buttonWhiteTheme.setImageDrawable(drawableCheck);
        buttonWhiteTheme.setContentDescription(
          buttonWhiteTheme.getContentDescription() + " " +
            requireContext().getString(R.string.STRING_ITEM_ROW_SELECTED));
        buttonBlackTheme.setContentDescription(
          requireContext().getString(R.string.STRING_BLACK_THEME_READER_BUTTON));
        buttonSepiaTheme.setContentDescription(
          requireContext().getString(R.string.STRING_SEPIA_THEME_READER_BUTTON));
        buttonDarkGray.setContentDescription(
          requireContext().getString(R.string.ACCESSIBILITY_GRAY_THEME));
        break;
      case BLACK_THEME:
        buttonBlackTheme.setImageDrawable(drawableCheck);
        buttonBlackTheme.setContentDescription(
          buttonBlackTheme.getContentDescription() + " " +
            requireContext().getString(R.string.STRING_ITEM_ROW_SELECTED));
        buttonWhiteTheme.setContentDescription(
          requireContext().getString(R.string.STRING_WHITE_THEME_READER_BUTTON));
        buttonSepiaTheme.setContentDescription(
          requireContext().getString(R.string.STRING_SEPIA_THEME_READER_BUTTON));
        buttonDarkGray.setContentDescription(
          requireContext().getString(R.string.ACCESSIBILITY_GRAY_THEME));
        break;
      case SEPIA_THEME:
        buttonSepiaTheme.setImageDrawable(drawableCheck);
        buttonSepiaTheme.setContentDescription(
          buttonSepiaTheme.getContentDescription() + " " +
            requireContext().getString(R.string.STRING_ITEM_ROW_SELECTED));
        buttonWhiteTheme.setContentDescription(
          requireContext().getString(R.string.STRING_WHITE_THEME_READER_BUTTON));
        buttonBlackTheme.setContentDescription(
          requireContext().getString(R.string.STRING_BLACK_THEME_READER_BUTTON));
        buttonDarkGray.setContentDescription(
          requireContext().getString(R.string.ACCESSIBILITY_GRAY_THEME));
        break;
      case DARK_GRAY_THEME:
        buttonDarkGray.setImageDrawable(drawableCheck);
        buttonDarkGray.setContentDescription(
          buttonDarkGray.getContentDescription() + " " +
            requireContext().getString(R.string.STRING_ITEM_ROW_SELECTED));
        buttonWhiteTheme.setContentDescription(
          requireContext().getString(R.string.STRING_WHITE_THEME_READER_BUTTON));
        buttonBlackTheme.setContentDescription(
          requireContext().getString(R.string.STRING_BLACK_THEME_READER_BUTTON));
        buttonSepiaTheme.setContentDescription(
          requireContext().getString(R.string.STRING_SEPIA_THEME_READER_BUTTON));
        break;
    }
  }

  /**
   * The progress track and the thumb share the theme's seek-bar colour; the background is tinted
   * only if the SeekBar has one, since getBackground can return null.
   */
  private void applySeekBarTint() {
    seekBarBrightness.getProgressDrawable().setColorFilter(
      Color.parseColor(state.theme.getSeekBarColor(requireContext())), PorterDuff.Mode.SRC_ATOP);
    seekBarBrightness.getThumb().setColorFilter(
      Color.parseColor(state.theme.getSeekBarColor(requireContext())), PorterDuff.Mode.SRC_ATOP);

    if (seekBarBrightness.getBackground() != null) {
      seekBarBrightness.getBackground().setColorFilter(Color.parseColor(
        state.theme.getSeekBarBackgroundColor(requireContext())), PorterDuff.Mode.SRC_IN);
    }
  }

  private void applySeparatorStyle() {
    // viewSeparate is looked up at run time and may be missing from the layout, hence the null
    // check; keepReaderDisplayOnSeparator is a bound view and is always present.
    View viewSeparate = requireView().findViewById(R.id.viewSeparate);
    if (viewSeparate != null) {
      viewSeparate.setBackground(state.theme.getSeparatorDrawable(requireContext()));
    }
    keepReaderDisplayOnSeparator.setBackground(state.theme.getSeparatorDrawable(requireContext()));
  }

  private void applySwitchTint() {
    // Context.getColorStateList exists only from API 23 (M), so on older devices the switch keeps
    // its default tints.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      acceptScreeAutoSwitch
        .setTrackTintList(
          requireContext().getColorStateList(state.theme.getSwitchTrackColor()));
      acceptScreeAutoSwitch
        .setThumbTintList(
          requireContext().getColorStateList(state.theme.getSwitchThumbColor()));
    }
  }

  private void applyTextColors() {
    // On ARC devices the brightness prompt is hidden in onViewCreated, so it is not recoloured.
    if (!(AppUtils.isArcDevice(requireContext()))) {
      tvPromptBrightness.setTextColor(Color.parseColor(state.theme.getTextColor(requireContext())));
    }
    txtColumns.setTextColor(Color.parseColor(state.theme.getTextColor(requireContext())));
    tvPromptBkgColor.setTextColor(Color.parseColor(state.theme.getTextColor(requireContext())));
    txtNumPag.setTextColor(Color.parseColor(state.theme.getTextColor(requireContext())));
    keepScreenOnTitle.setTextColor(Color.parseColor(state.theme.getTitleColor(requireContext())));
    descriptionScreenAutoTitle
      .setTextColor(Color.parseColor(state.theme.getTextColor(requireContext())));
    fixedInfoIcon.setColorFilter(Color.parseColor(state.theme.getIconColor(requireContext())),
      PorterDuff.Mode.SRC_IN);
    fixedInfoText.setTextColor(Color.parseColor(state.theme.getTextColor(requireContext())));
    // The close button is only visible when the feature flag is on (see updateCloseButton), so it
    // is only coloured then.
    if (flagFromPreferences) {
      closeButton.setTextColor(Color.parseColor(state.theme.getCloseButtonColor(requireContext())));
    }
  }

  private void decreaseBrightness() {
    // Steps down by 5 from the last loaded value without bounding it here: brightness 3 gives -2.
    // setProgress then clamps the slider to its range, and reloadStateAndRefresh makes the next
    // step start from the presenter's stored value.
    int brightness = state.brightness - 5;
    presenter.setBrightness((AppCompatActivity) requireActivity(), brightness);
    seekBarBrightness.setProgress(brightness);
    reloadStateAndRefresh();
  }

  private void increaseBrightness() {
    // Steps up by 5 from the last loaded value; as with decreaseBrightness, the presenter gets the
    // raw sum and the slider clamps its own progress.
    int brightness = state.brightness + 5;
    presenter.setBrightness((AppCompatActivity) requireActivity(), brightness);
    seekBarBrightness.setProgress(brightness);
    reloadStateAndRefresh();
  }

  private void onAutoScreenChanged(CompoundButton buttonView, boolean isChecked) {
    presenter.onScreenStateChanged(isChecked);
  }

  /**
   * Confirming the alert turns pagination off and saves; the dialog arguments are unused.
   */
  private void onPagesAlertAccepted(DialogInterface dialog, int which) {
    presenter.setOption(false);
    presenter.save();
  }

  private void refreshAllStyles() {
    // applyColumnStyles reloads state, so the helpers after it see a fresh snapshot. The
    // brightness styling is skipped on ARC devices, where those views are hidden.
    applyTextColors();
    applySwitchTint();
    applyColumnStyles();
    applyPageCountStyles();
    applySeparatorStyle();
    if (!(AppUtils.isArcDevice(requireContext()))) {
      applyBrightnessButtonStyles();
      applySeekBarTint();
    }
  }

  private void showPagesAlert() {
    AlertDialogBuilder alert = new AlertDialogBuilder(getContext());
    alert.setTitle(getString(R.string.ALERT_TITLE_ATTENTION));
    alert.setMessage(getString(R.string.READER_SETTINGS_PAGES_ALERT));
    alert.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT,
      (dialog, which) -> onPagesAlertAccepted(dialog, which));
    // A null cancel listener only dismisses the dialog, so the pagination setting is left
    // unchanged.
    alert.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null);
    alert.show();
  }

  private void updateCloseButton() {
    if (flagFromPreferences) {
      closeButton.setVisibility(View.VISIBLE);
      // The label is set through the underline extension rather than setText, so the close button
      // shows as underlined text.
      AppExtensionsKt.setUnderlinedText(closeButton,
        getContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE));
    } else {
      closeButton.setVisibility(View.GONE);
    }
  }

  /**
   * In fixed layout only the info block stays among these views; the colour prompt, theme picker,
   * column label and page-count row are hidden.
   */
  private void showFixedLayoutInfo() {
    fixedInfoLayout.setVisibility(View.VISIBLE);
    tvPromptBkgColor.setVisibility(View.GONE);
    themePickerLayout.setVisibility(View.GONE);
    txtColumns.setVisibility(View.GONE);
    numberPagesLayout.setVisibility(View.GONE);
  }

  private void resetThemeChecks() {
    // All four checks are cleared first so that only the current theme's button ends up checked.
    // The single drawableCheck instance is recoloured for the theme before applyThemeSelection
    // places it.
    buttonWhiteTheme.setImageDrawable(null);
    buttonBlackTheme.setImageDrawable(null);
    buttonSepiaTheme.setImageDrawable(null);
    buttonDarkGray.setImageDrawable(null);
    drawableCheck.setColorFilter(Color.parseColor(state.theme.getCheckColor(requireContext())),
      PorterDuff.Mode.SRC_ATOP);
    applyThemeSelection();
  }

  private void reloadStateAndRefresh() {
    // Skipped while no presenter is set, which leaves state and the views as they were.
    if (presenter != null) {
      state = presenter.getReaderSettings();
      refreshViews();
    }
  }

  /**
   * Requires state to be loaded. The slider position is set from it only on non-ARC devices, where
   * the slider is shown; styles are applied before the theme checks.
   */
  public void refreshViews() {
    if (!(AppUtils.isArcDevice(requireContext()))) {
      seekBarBrightness.setProgress(state.brightness);
    }
    refreshAllStyles();
    resetThemeChecks();
  }

  public void setPresenter(ReaderSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Changes the theme only on the local snapshot, without going through the presenter, and then
   * restyles; state must already have been loaded.
   */
  public void setTheme(ReaderTheme theme) {
    this.state.theme = theme;
    refreshViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing key falls back to false, so isFixedLayout stays FALSE when there are no arguments.
    if (getArguments() != null)
      isFixedLayout = getArguments().getBoolean("extra_is_fixed_layout", false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_reader_settings_theme, container, false);
    // Binds the @BindView and @BindDrawable fields and attaches the @OnClick handlers to this
    // view; the returned Unbinder is not kept.
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick
  void onBrightClick(View view) {
    // Dispatches on the tapped view's id; any other id does nothing.
    switch (view.getId()) {
      case R.id.ibBrightHigh:
        increaseBrightness();
        break;
      case R.id.ibBrightLow:
        decreaseBrightness();
        break;
    }
  }

  @OnClick
  public void onClickButtonTheme(View view) {
    // Relies on the ReaderTheme tag that onViewCreated sets on each theme button; any other tag
    // would fail the cast.
    presenter.setTheme((ReaderTheme) view.getTag());
  }

  @OnClick
  void onClickColumnOne(View view) {
    analytics.trackEvent("EVENT_READER_ONE_COLUMN");
    presenter.setFontStyle(ColumnLayout.SINGLE);
  }

  @OnClick
  void onClickColumnTwo(View view) {
    analytics.trackEvent("EVENT_READER_TWO_COLUMNS");
    presenter.setFontStyle(ColumnLayout.DOUBLE);
  }

  @OnClick
  void onClickPageTotal() {
    // Only acts while pagination is on: turning it off needs confirmation through showPagesAlert.
    if (state.pagination) {
      showPagesAlert();
    }
  }

  @OnClick
  void onClickPercentageTotal() {
    // Only acts while pagination is off, and turns it on straight away without a dialog.
    if (!state.pagination) {
      presenter.setOption(true);
    }
  }

  @OnClick
  void onCloseButton(View view) {
    presenter.close();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // ARC devices hide the whole brightness slider block and its prompt, matching the ARC checks
    // in the style helpers.
    if (AppUtils.isArcDevice(requireContext())) {
      clSeekBar.setVisibility(View.GONE);
      tvPromptBrightness.setVisibility(View.GONE);
    }
    if (isFixedLayout) {
      showFixedLayoutInfo();
    }

    // These tags are what onClickButtonTheme reads to know which theme was chosen.
    buttonWhiteTheme.setTag(ReaderTheme.WHITE_THEME);
    buttonBlackTheme.setTag(ReaderTheme.BLACK_THEME);
    buttonSepiaTheme.setTag(ReaderTheme.SEPIA_THEME);
    buttonDarkGray.setTag(ReaderTheme.DARK_GRAY_THEME);
    // Read before the first refresh, because the style helpers and updateCloseButton depend on it.
    flagFromPreferences = readerPreferences.getValue().isEnabled();

    if (!(AppUtils.isArcDevice(requireContext()))) {
      // Only the value at the end of a drag is sent to the presenter; changes during the drag are
      // ignored.
      seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // a brightness of 0 is sent as 1
          presenter.setBrightness(
            (AppCompatActivity) requireActivity(),
            seekBar.getProgress() == 0 ? 1 : seekBar.getProgress());
        }
      });
    }
    if (presenter != null) {
      // The switch's initial state is set before its listener is attached, so it does not trigger
      // onScreenStateChanged.
      acceptScreeAutoSwitch.setChecked(presenter.isAudioEnabled());
    }
    acceptScreeAutoSwitch
      .setOnCheckedChangeListener(
        (buttonView, isChecked) -> onAutoScreenChanged(buttonView, isChecked));
    // Loads state and styles everything once the flag and tags are in place, then shows or hides
    // the close button.
    reloadStateAndRefresh();
    updateCloseButton();
  }
}
