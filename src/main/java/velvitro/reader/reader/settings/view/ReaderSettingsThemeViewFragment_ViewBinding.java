package velvitro.reader.reader.settings.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import binding.ClickListener;
import binding.ViewFinder;

import resources.ColorResolver;

/**
 * Wires the theme settings views into the target fragment and keeps each clickable view so it can
 * be detached later; every lookup is required, so a missing id or wrong view type in the layout
 * fails here rather than on first use.
 */
public class ReaderSettingsThemeViewFragment_ViewBinding implements Unbinder {
  private ReaderSettingsThemeViewFragment target;

  /**
   * The clickable views are held separately from the target's fields because they are the ones
   * that carry listeners set by this binding.
   */
  private View buttonWhiteThemeView;

  private View buttonBlackThemeView;

  private View buttonSepiaThemeView;

  private View buttonDarkGrayView;

  private View ibBrightLowView;

  private View ibBrightHighView;

  private View columnOneView;

  private View columnTwoView;

  private View perPageView;

  private View numPagView;

  private View closeButtonView;

  public ReaderSettingsThemeViewFragment_ViewBinding(
      final ReaderSettingsThemeViewFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step; the quoted field name is only
    // used to describe a failed lookup.
    target.seekBarBrightness = ViewFinder.findRequiredViewAsType(source, R.id.seekBarBrightness, "field 'seekBarBrightness'", SeekBar.class);
    target.clSeekBar = ViewFinder.findRequiredViewAsType(source, R.id.clSeekBar, "field 'clSeekBar'", ConstraintLayout.class);
    target.themePickerLayout = ViewFinder.findRequiredView(source, R.id.theme_picker_layout, "field 'themePickerLayout'");
    // The same listener, onClickButtonTheme, is attached to all four theme buttons, so the handler
    // tells them apart by the view passed in, not by which listener fired.
    view = ViewFinder.findRequiredView(source, R.id.buttonA, "field 'buttonWhiteTheme' and method 'onClickButtonTheme'");
    target.buttonWhiteTheme = ViewFinder.castView(view, R.id.buttonA, "field 'buttonWhiteTheme'", AppCompatImageButton.class);
    // Keeps the raw view, not the cast field, so the listener stays reachable even if the target's
    // field is later reassigned.
    buttonWhiteThemeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.buttonB, "field 'buttonBlackTheme' and method 'onClickButtonTheme'");
    target.buttonBlackTheme = ViewFinder.castView(view, R.id.buttonB, "field 'buttonBlackTheme'", AppCompatImageButton.class);
    buttonBlackThemeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.buttonC, "field 'buttonSepiaTheme' and method 'onClickButtonTheme'");
    target.buttonSepiaTheme = ViewFinder.castView(view, R.id.buttonC, "field 'buttonSepiaTheme'", AppCompatImageButton.class);
    buttonSepiaThemeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.buttonD, "field 'buttonDarkGray' and method 'onClickButtonTheme'");
    target.buttonDarkGray = ViewFinder.castView(view, R.id.buttonD, "field 'buttonDarkGray'", AppCompatImageButton.class);
    buttonDarkGrayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    target.tvPromptBrightness = ViewFinder.findRequiredViewAsType(source, R.id.tvPromptBrightness, "field 'tvPromptBrightness'", AppCompatTextView.class);
    target.tvPromptBkgColor = ViewFinder.findRequiredViewAsType(source, R.id.tvPromptBkgColor, "field 'tvPromptBkgColor'", AppCompatTextView.class);
    // Both brightness buttons share onBrightClick; the handler must use the clicked view to decide
    // whether to lower or raise brightness.
    view = ViewFinder.findRequiredView(source, R.id.ibBrightLow, "field 'ibBrightLow' and method 'onBrightClick'");
    target.ibBrightLow = ViewFinder.castView(view, R.id.ibBrightLow, "field 'ibBrightLow'", AppCompatImageButton.class);
    ibBrightLowView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onBrightClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ibBrightHigh, "field 'ibBrightHigh' and method 'onBrightClick'");
    target.ibBrightHigh = ViewFinder.castView(view, R.id.ibBrightHigh, "field 'ibBrightHigh'", AppCompatImageButton.class);
    ibBrightHighView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onBrightClick(v);
      }
    });
    target.txtColumns = ViewFinder.findRequiredViewAsType(source, R.id.txtColumns, "field 'txtColumns'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.column_one, "field 'columnOne' and method 'onClickColumnOne'");
    target.columnOne = ViewFinder.castView(view, R.id.column_one, "field 'columnOne'", AppCompatImageButton.class);
    columnOneView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickColumnOne(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.column_two, "field 'columnTwo' and method 'onClickColumnTwo'");
    target.columnTwo = ViewFinder.castView(view, R.id.column_two, "field 'columnTwo'", AppCompatImageButton.class);
    columnTwoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickColumnTwo(v);
      }
    });
    // The two page-count buttons call handlers that take no view, so each button needs its own
    // handler method.
    view = ViewFinder.findRequiredView(source, R.id.perPage, "field 'perPage' and method 'onClickPercentageTotal'");
    target.perPage = ViewFinder.castView(view, R.id.perPage, "field 'perPage'", AppCompatButton.class);
    perPageView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickPercentageTotal();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.numPag, "field 'numPag' and method 'onClickPageTotal'");
    target.numPag = ViewFinder.castView(view, R.id.numPag, "field 'numPag'", AppCompatButton.class);
    numPagView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickPageTotal();
      }
    });
    target.txtNumPag = ViewFinder.findRequiredViewAsType(source, R.id.txtNumPag, "field 'txtNumPag'", AppCompatTextView.class);
    target.numberPagesLayout = ViewFinder.findRequiredViewAsType(source, R.id.number_pages_layout, "field 'numberPagesLayout'", ConstraintLayout.class);
    target.fixedInfoLayout = ViewFinder.findRequiredView(source, R.id.fixed_info_layout, "field 'fixedInfoLayout'");
    target.fixedInfoIcon = ViewFinder.findRequiredViewAsType(source, R.id.fixed_info_icon, "field 'fixedInfoIcon'", AppCompatImageView.class);
    target.fixedInfoText = ViewFinder.findRequiredViewAsType(source, R.id.fixed_info_text, "field 'fixedInfoText'", AppCompatTextView.class);
    target.keepReaderDisplayOnSeparator = ViewFinder.findRequiredView(source, R.id.keep_reader_display_on_separator, "field 'keepReaderDisplayOnSeparator'");
    target.keepScreenOnTitle = ViewFinder.findRequiredViewAsType(source, R.id.keep_screen_on_title, "field 'keepScreenOnTitle'", AppCompatTextView.class);
    target.acceptScreeAutoSwitch = ViewFinder.findRequiredViewAsType(source, R.id.accept_screen_auto_switch, "field 'acceptScreeAutoSwitch'", SwitchCompat.class);
    target.descriptionScreenAutoTitle = ViewFinder.findRequiredViewAsType(source, R.id.description_screen_auto_title, "field 'descriptionScreenAutoTitle'", AppCompatTextView.class);
    // The close control is a text view that acts as a button; the click goes to onCloseButton with
    // the view.
    view = ViewFinder.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButton'");
    target.closeButton = ViewFinder.castView(view, R.id.closeButton, "field 'closeButton'", AppCompatTextView.class);
    closeButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onCloseButton(v);
      }
    });

    // Drawables are resolved from the source view's context after all views are bound, so they
    // follow that context's theme and resources.
    Context context = source.getContext();
    target.drawableCheck = ColorResolver.resolveDrawable(context, R.drawable.i_check_24);
    target.background = ColorResolver.resolveDrawable(context, R.drawable.background_floating_pop_up_a);
  }
}
