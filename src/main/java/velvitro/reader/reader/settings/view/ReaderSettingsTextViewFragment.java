/*
 * Text tab of the reader settings: font size, line spacing and margins appear as seek bars with
 * step buttons, alignment as three buttons, and the font family as a tappable label that opens
 * FontFamilyWindow. Every change goes to ReaderSettingsManager; the fragment then reads the
 * settings back through refreshSettings and bindSettings, which reset the seek bars, the label and
 * all theme colours from the stored values. setSettingsManager must be called before the view is
 * created, since onViewCreated hands the manager to the popup and reads the first settings from
 * it. The accessibility flag from FeatureFlags decides the control backgrounds and whether the
 * close button is shown and coloured.
 */
package velvitro.reader.reader.settings.view;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppExtensionsKt;
import app.reader.storage.AppUtils;

import es.velvitro.eleo.R;

import features.FeatureFlags;

import velvitro.reader.reader.settings.popups.FontFamilyWindow;

import readeroptions.FontSize;
import readeroptions.LineSpacing;
import readeroptions.Margin;
import theme.ReaderTheme;
import readeroptions.TextAlign;

import readersettings.ReaderSetting;


import app.reader.contract.ReaderSettingsManager;


import analytics.AnalyticsTracker;

/**
 * Text tab of the reader settings.
 * Allows change of text properties:
 * <ul>
 * <li>Font size</li>
 * <li>Font type</li>
 * <li>Margins</li>
 * <li>Interline</li>
 * <li>Alignment</li>
 * </ul>
 */
public class ReaderSettingsTextViewFragment extends Fragment {

  @BindView(R.id.seekBarFontSize)
  SeekBar seekBarFontSize;
  @BindView(R.id.font_down)
  AppCompatImageButton buttonFontDown;
  @BindView(R.id.font_up)
  AppCompatImageButton buttonFontUp;
  @BindView(R.id.txtFontSize)
  TextView txtFontSize;
  @BindView(R.id.seekBarMargins)
  SeekBar seekBarMargins;
  @BindView(R.id.font_margin_down)
  AppCompatImageButton buttonMarginDown;
  @BindView(R.id.font_margin_up)
  AppCompatImageButton buttonMarginUp;
  @BindView(R.id.txtMargins)
  TextView txtMargins;
  @BindView(R.id.seekBarLineSpacing)
  SeekBar seekBarLineSpacing;
  @BindView(R.id.font_interline_down)
  AppCompatImageButton buttonInterlineDown;
  @BindView(R.id.font_interline_up)
  AppCompatImageButton buttonInterlineUp;
  @BindView(R.id.txtLineSpacing)
  TextView txtLineSpacing;
  @BindView(R.id.alignLeft)
  AppCompatImageButton alignLeft;
  @BindView(R.id.alignJustify)
  AppCompatImageButton alignJustify;
  @BindView(R.id.alignDefault)
  AppCompatButton alignDefault;
  @BindView(R.id.spinner_font_family)
  TextView spinnerFontFamily;
  @BindView(R.id.txtAlign)
  AppCompatTextView txtAlign;
  @BindView(R.id.clMain)
  ConstraintLayout clMain;
  @BindView(R.id.txtFontType)
  TextView txtFontType;
  @BindView(R.id.ivExpand)
  AppCompatImageView ivExpand;
  @BindView(R.id.closeButton)
  AppCompatTextView closeButton;

  @BindDrawable(R.drawable.background_floating_pop_up_a)
  Drawable background;
  @BindDrawable(R.drawable.background_search_radius)
  Drawable backgroundMargin;

  /**
   * Last snapshot read from settingsManager; every colour and value method reads it, so it must be
   * non-null before bindSettings.
   */
  ReaderSetting textSettings;
  ReaderSettingsManager settingsManager;
  private FontFamilyWindow fontFamilyWindow;
  /**
   * Resolved lazily through Koin and read once in onViewCreated.
   */
  private Lazy<FeatureFlags> accessibilityConfigLoader = KoinJavaComponent.inject(FeatureFlags.class);
  private boolean accessibilityEnabled;

  /**
   * Reloads the settings, then highlights the button whose alignment value matches: 0 for left, 1
   * for justify, 2 for default. The default button is a text button, so its text colour is set
   * instead of an icon filter.
   */
  private void applyAlignButtons() {
    textSettings = settingsManager.getReaderSettings();
    alignLeft.setBackgroundDrawable(textSettings.theme.getButtonBackground(requireContext(), textSettings.textAlign.getValue() == 0, accessibilityEnabled));
    alignJustify.setBackgroundDrawable(textSettings.theme.getButtonBackground(requireContext(), textSettings.textAlign.getValue() == 1, accessibilityEnabled));
    alignDefault.setBackgroundDrawable(textSettings.theme.getButtonBackground(requireContext(), textSettings.textAlign.getValue() == 2, accessibilityEnabled));

    alignLeft.setColorFilter(Color.parseColor(textSettings.theme.getButtonIconColor(requireContext(), textSettings.textAlign.getValue() == 0, accessibilityEnabled)), PorterDuff.Mode.SRC_IN);
    alignJustify.setColorFilter(Color.parseColor(textSettings.theme.getButtonIconColor(requireContext(), textSettings.textAlign.getValue() == 1, accessibilityEnabled)), PorterDuff.Mode.SRC_IN);
    alignDefault.setTextColor(Color.parseColor(textSettings.theme.getButtonIconColor(requireContext(), textSettings.textAlign.getValue() == 2, accessibilityEnabled)));

  }

  /**
   * The expand arrow gets only the icon tint; the step buttons also get the theme's control
   * background when accessibility is on.
   */
  private void applyIconColors() {
    for (ImageView imageView : new ImageView[]{buttonFontUp, buttonFontDown, buttonInterlineUp, buttonInterlineDown, buttonMarginUp, buttonMarginDown, ivExpand}) {
      if (accessibilityEnabled && imageView.getId() != ivExpand.getId())
        imageView.setBackground(textSettings.theme.getControlBackground(requireContext()));

      imageView.setColorFilter(Color.parseColor(textSettings.theme.getControlIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
    }
  }

  private void applySeekBarColors() {
    applySeekBarColor(seekBarFontSize);
    applySeekBarColor(seekBarLineSpacing);
    applySeekBarColor(seekBarMargins);
  }

  /**
   * The separator may be absent from the layout, in which case it is skipped.
   */
  private void applySeparatorColor() {
    View separator = clMain.findViewById(R.id.viewSeparate);
    if (separator != null) {
      separator.setBackground(textSettings.theme.getSeparatorDrawable(requireContext()));
    }
  }

  private void applySpinnerColor() {
    spinnerFontFamily.setTextColor(Color.parseColor(textSettings.theme.getSpinnerTextColor(requireContext())));
  }

  private void applyTextColors() {
    for (TextView textView : new TextView[]{txtFontType, txtFontSize, txtMargins, txtLineSpacing, txtAlign}) {
      textView.setTextColor(Color.parseColor(textSettings.theme.getLabelTextColor(requireContext())));
    }

    // Coloured only when accessibility is on, matching updateCloseButton, which hides the button
    // otherwise.
    if (accessibilityEnabled)
      closeButton.setTextColor(Color.parseColor(textSettings.theme.getCloseButtonColor(requireContext())));
  }

  private void updateFontWindow() {
    if (fontFamilyWindow != null) {
      fontFamilyWindow.updateSettings(textSettings.theme);
    }
  }

  /**
   * Clamping to the valid range happens in setFontSizeFromProgress.
   */
  private void decreaseFontSize() {
    setFontSizeFromProgress(textSettings.textSize.getValue() - 1);
  }

  /**
   * Steps down by one, never below M_MINIMUM, and uses the result as an index into
   * LineSpacing.values(). Example: at the minimum, value minus one is raised back to the minimum,
   * so the same setting is sent again.
   */
  private void decreaseLineSpacing() {
    int newPosition = textSettings.interlineSize.getValue() - 1;
    if (newPosition < LineSpacing.M_MINIMUM.getValue()) {
      newPosition = LineSpacing.M_MINIMUM.getValue();
    }
    settingsManager.setLineSpacing(LineSpacing.values()[newPosition]);
  }

  /**
   * Same clamping as line spacing, against Margin.M_MINIMUM.
   */
  private void decreaseMargins() {
    int newPosition = textSettings.marginSize.getValue() - 1;
    if (newPosition < Margin.M_MINIMUM.getValue()) {
      newPosition = Margin.M_MINIMUM.getValue();
    }
    settingsManager.setMarginSize(Margin.values()[newPosition]);
  }

  private void increaseFontSize() {
    setFontSizeFromProgress(textSettings.textSize.getValue() + 1);
  }

  /**
   * Steps up by one, capped at M_ULTRA_LARGE, the same value bindSettings uses as the seek bar
   * maximum.
   */
  private void increaseLineSpacing() {
    int newPosition = textSettings.interlineSize.getValue() + 1;
    if (newPosition > LineSpacing.M_ULTRA_LARGE.getValue()) {
      newPosition = LineSpacing.M_ULTRA_LARGE.getValue();
    }
    settingsManager.setLineSpacing(LineSpacing.values()[newPosition]);
  }

  private void increaseMargins() {
    int newPosition = textSettings.marginSize.getValue() + 1;
    if (newPosition > Margin.M_ULTRA_LARGE.getValue()) {
      newPosition = Margin.M_ULTRA_LARGE.getValue();
    }
    settingsManager.setMarginSize(Margin.values()[newPosition]);
  }

  /**
   * Only onStopTrackingTouch acts, so a drag sends one change when the finger is released, and a
   * programmatic setProgress sends none. The line spacing and margin bars use progress directly as
   * an index into their enum values, relying on the maximum set in bindSettings to keep it in
   * range.
   */
  private void setSeekBarListeners() {
    seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        setFontSizeFromProgress(seekBar.getProgress());
      }
    });
    seekBarLineSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        settingsManager.setLineSpacing(LineSpacing.values()[seekBar.getProgress()]);
      }
    });

    seekBarMargins.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        settingsManager.setMarginSize(Margin.values()[seekBar.getProgress()]);
      }
    });
  }

  /**
   * Sets each maximum before its progress so the progress is not cut to an older maximum. Runs
   * after every change, so the listeners are registered again each time.
   */
  private void bindSettings() {
    spinnerFontFamily.setText(textSettings.fontFamily.getDisplayName(getContext()));

    seekBarFontSize.setMax(FontSize.TS_MEGA_ULTRA_LARGE.getValue());
    seekBarFontSize.setProgress(textSettings.textSize.getValue());

    seekBarLineSpacing.setMax(LineSpacing.M_ULTRA_LARGE.getValue());
    seekBarLineSpacing.setProgress(textSettings.interlineSize.getValue());

    seekBarMargins.setMax(Margin.M_ULTRA_LARGE.getValue());
    seekBarMargins.setProgress(textSettings.marginSize.getValue());

    applyAllColors();
    setSeekBarListeners();
  }

  /**
   * Needs the window created in onViewCreated.
   */
  private void showFontFamilyWindow(View view) {
    fontFamilyWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_reader_settings_text, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  /**
   * applyAlignButtons reloads textSettings from the manager, so the steps after it read the newest
   * snapshot; updateFontWindow passes the same theme on to the popup's rows.
   */
  private void applyAllColors() {
    applyIconColors();
    applySeparatorColor();
    applyTextColors();
    applyAlignButtons();
    applySeekBarColors();
    applySpinnerColor();
    updateFontWindow();
  }

  /**
   * Thumb and progress share the seek bar colour; the track background is tinted separately and
   * only when the bar has one.
   */
  private void applySeekBarColor(SeekBar seekBar) {
    seekBar.getThumb().setColorFilter(Color.parseColor(textSettings.theme.getSeekBarColor(requireContext())), PorterDuff.Mode.SRC_IN);
    seekBar.getProgressDrawable().setColorFilter(Color.parseColor(textSettings.theme.getSeekBarColor(requireContext())), PorterDuff.Mode.SRC_IN);

    if (seekBar.getBackground() != null) {
      seekBar.getBackground().setColorFilter(Color.parseColor(textSettings.theme.getSeekBarBackgroundColor(requireContext())), PorterDuff.Mode.SRC_IN);
    }
  }

  public void setSettingsManager(ReaderSettingsManager settingsManager) {
    this.settingsManager = settingsManager;
  }

  /**
   * Writes the theme into the settings object returned by the manager, then rebinds the whole tab
   * with it.
   */
  public void setThemeColors(ReaderTheme readerTheme) {
    textSettings = settingsManager.getReaderSettings();
    textSettings.theme = readerTheme;
    bindSettings();
  }

  private void updateCloseButton() {
    if (accessibilityEnabled) {
      closeButton.setVisibility(View.VISIBLE);
      AppExtensionsKt.setUnderlinedText(closeButton, getContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE));
    } else closeButton.setVisibility(View.GONE);
  }

  /**
   * Clamps to the FontSize range; values in between index FontSize.values(). Example: a step below
   * TS_MINIMUM comes out as TS_MINIMUM, and one past TS_MEGA_ULTRA_LARGE comes out as
   * TS_MEGA_ULTRA_LARGE.
   */
  private void setFontSizeFromProgress(int progress) {
    if (progress <= FontSize.TS_MINIMUM.getValue()) {
      settingsManager.setFontSize(FontSize.TS_MINIMUM);
    } else if (progress >= FontSize.TS_MEGA_ULTRA_LARGE.getValue()) {
      settingsManager.setFontSize(FontSize.TS_MEGA_ULTRA_LARGE);
    } else {
      settingsManager.setFontSize(FontSize.values()[progress]);
    }
  }

  /**
   * With no manager it rebinds the last snapshot, and with no snapshot it does nothing.
   */
  private void refreshSettings() {
    if (settingsManager != null) {
      textSettings = settingsManager.getReaderSettings();
    }
    if (textSettings != null) {
      bindSettings();
    }
  }

  /**
   * Logs an analytics event and stores the alignment; other view ids do nothing. Unlike the step
   * handlers, no refreshSettings follows here.
   */
  @OnClick
  void onClickAlign(View view) {
    AnalyticsTracker tracker = KoinJavaComponent.get(AnalyticsTracker.class);
    switch (view.getId()) {
      case R.id.alignDefault:
        tracker.trackEvent("EVENT_ALIGN_DEFAULT");
        settingsManager.setTextAlign(TextAlign.DEFAULT);
        break;
      case R.id.alignJustify:
        tracker.trackEvent("EVENT_ALIGN_JUSTIFY");
        settingsManager.setTextAlign(TextAlign.JUSTIFY);
        break;
      case R.id.alignLeft:
        tracker.trackEvent("EVENT_ALIGN_LEFT");
        settingsManager.setTextAlign(TextAlign.LEFT);
        break;
    }
  }

  @OnClick
  void onCloseButton(View view) {
    settingsManager.close();
  }

  /**
   * After the step the tab is rebound from the stored settings so the seek bar and colours match.
   */
  @OnClick
  void onFontClick(View view) {
    switch (view.getId()) {
      case R.id.font_down:
        decreaseFontSize();
        break;
      case R.id.font_up:
        increaseFontSize();
        break;
    }
    refreshSettings();
  }

  @OnClick
  void onInterlineClick(View view) {
    switch (view.getId()) {
      case R.id.font_interline_down:
        decreaseLineSpacing();
        break;
      case R.id.font_interline_up:
        increaseLineSpacing();
        break;
    }

    refreshSettings();
  }

  @OnClick
  void onMarginClick(View view) {
    switch (view.getId()) {
      case R.id.font_margin_down:
        decreaseMargins();
        break;
      case R.id.font_margin_up:
        increaseMargins();
        break;
    }

    refreshSettings();
  }

  /**
   * refreshSettings runs at once, before the posted popup appears.
   */
  @OnClick
  void onSpinnerFontFamilyItemSelected(final View view) {
    // The popup is posted to the main thread rather than shown inside the click handler.
    view.post(() -> showFontFamilyWindow(view));
    refreshSettings();
  }

  /**
   * Builds the popup with the current manager and rebinds the tab whenever it is dismissed, so the
   * label shows the chosen family. The accessibility flag is read before refreshSettings because
   * the colour methods depend on it.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    fontFamilyWindow = new FontFamilyWindow(requireContext(), settingsManager);
    fontFamilyWindow.setOnDismissListener(this::refreshSettings);
    accessibilityEnabled = accessibilityConfigLoader.getValue().isAccessibilityEnabled();

    if (settingsManager != null)
      textSettings = settingsManager.getReaderSettings();

    refreshSettings();
    updateCloseButton();
  }

}
