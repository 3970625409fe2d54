/*
 * Connects the theme settings fragment to its inflated layout: the constructor looks up each
 * required view, stores it in the fragment's fields, attaches click handlers and loads two
 * drawables, and unbind undoes this. Every clickable view is also kept in a private View field
 * here, so unbind can remove its listener after it has already nulled the fragment's fields. The
 * four theme buttons share onClickButtonTheme and the two brightness buttons share onBrightClick,
 * so those handlers must tell buttons apart by the View they receive. unbind may run only once per
 * binding; a second call throws.
 */
package velvitro.reader.reader.settings.view;

import androidx.core.content.ContextCompat;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;



public class ReaderSettingsThemeViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, and a null value here is how a
   * repeated unbind is detected.
   */
  private ReaderSettingsThemeViewFragment target;

  /**
   * Untyped references to each view that has a listener, kept apart from the fragment's typed
   * fields so unbind can still reach the views after clearing those fields.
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

  /**
   * The source root must contain every id used below; a missing id, or a view that is not of the
   * requested class, makes the lookup throw with the quoted field name in the message, so a layout
   * edit that drops or retypes a view fails here at bind time.
   */
  public ReaderSettingsThemeViewFragment_ViewBinding(
      final ReaderSettingsThemeViewFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found untyped, cast into the
    // fragment's typed field, saved for unbind, then given its listener.
    View view;
    target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seekBarBrightness, "field 'seekBarBrightness'", SeekBar.class);
    target.clSeekBar = Utils.findRequiredViewAsType(source, R.id.clSeekBar, "field 'clSeekBar'", ConstraintLayout.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.themePickerLayout = Utils.findRequiredView(source, R.id.theme_picker_layout, "field 'themePickerLayout'");
    // Ids buttonA to buttonD map in order to the white, black, sepia and dark gray fields;
    // changing that order in the layout changes which field each button fills, though all four
    // still reach the same handler.
    view = Utils.findRequiredView(source, R.id.buttonA, "field 'buttonWhiteTheme' and method 'onClickButtonTheme'");
    target.buttonWhiteTheme = Utils.castView(view, R.id.buttonA, "field 'buttonWhiteTheme'", AppCompatImageButton.class);
    buttonWhiteThemeView = view;
    // Each listener only forwards the clicked view to the fragment; the debouncing base class
    // drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonB, "field 'buttonBlackTheme' and method 'onClickButtonTheme'");
    target.buttonBlackTheme = Utils.castView(view, R.id.buttonB, "field 'buttonBlackTheme'", AppCompatImageButton.class);
    buttonBlackThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonC, "field 'buttonSepiaTheme' and method 'onClickButtonTheme'");
    target.buttonSepiaTheme = Utils.castView(view, R.id.buttonC, "field 'buttonSepiaTheme'", AppCompatImageButton.class);
    buttonSepiaThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonD, "field 'buttonDarkGray' and method 'onClickButtonTheme'");
    target.buttonDarkGray = Utils.castView(view, R.id.buttonD, "field 'buttonDarkGray'", AppCompatImageButton.class);
    buttonDarkGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickButtonTheme(v);
      }
    });
    target.tvPromptBrightness = Utils.findRequiredViewAsType(source, R.id.tvPromptBrightness, "field 'tvPromptBrightness'", AppCompatTextView.class);
    target.tvPromptBkgColor = Utils.findRequiredViewAsType(source, R.id.tvPromptBkgColor, "field 'tvPromptBkgColor'", AppCompatTextView.class);
    // Low and high brightness buttons both call onBrightClick, which gets the pressed view to
    // decide the direction.
    view = Utils.findRequiredView(source, R.id.ibBrightLow, "field 'ibBrightLow' and method 'onBrightClick'");
    target.ibBrightLow = Utils.castView(view, R.id.ibBrightLow, "field 'ibBrightLow'", AppCompatImageButton.class);
    ibBrightLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onBrightClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibBrightHigh, "field 'ibBrightHigh' and method 'onBrightClick'");
    target.ibBrightHigh = Utils.castView(view, R.id.ibBrightHigh, "field 'ibBrightHigh'", AppCompatImageButton.class);
    ibBrightHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onBrightClick(v);
      }
    });
    target.txtColumns = Utils.findRequiredViewAsType(source, R.id.txtColumns, "field 'txtColumns'", TextView.class);
    // Unlike the theme and brightness buttons, each column button has its own handler.
    view = Utils.findRequiredView(source, R.id.column_one, "field 'columnOne' and method 'onClickColumnOne'");
    target.columnOne = Utils.castView(view, R.id.column_one, "field 'columnOne'", AppCompatImageButton.class);
    columnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickColumnOne(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.column_two, "field 'columnTwo' and method 'onClickColumnTwo'");
    target.columnTwo = Utils.castView(view, R.id.column_two, "field 'columnTwo'", AppCompatImageButton.class);
    columnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickColumnTwo(v);
      }
    });
    // These two handlers take no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.perPage, "field 'perPage' and method 'onClickPercentageTotal'");
    target.perPage = Utils.castView(view, R.id.perPage, "field 'perPage'", AppCompatButton.class);
    perPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickPercentageTotal();
      }
    });
    view = Utils.findRequiredView(source, R.id.numPag, "field 'numPag' and method 'onClickPageTotal'");
    target.numPag = Utils.castView(view, R.id.numPag, "field 'numPag'", AppCompatButton.class);
    numPagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickPageTotal();
      }
    });
    // The remaining views are bound as fields only and get no listener.
    target.txtNumPag = Utils.findRequiredViewAsType(source, R.id.txtNumPag, "field 'txtNumPag'", AppCompatTextView.class);
    target.numberPagesLayout = Utils.findRequiredViewAsType(source, R.id.number_pages_layout, "field 'numberPagesLayout'", ConstraintLayout.class);
    target.fixedInfoLayout = Utils.findRequiredView(source, R.id.fixed_info_layout, "field 'fixedInfoLayout'");
    target.fixedInfoIcon = Utils.findRequiredViewAsType(source, R.id.fixed_info_icon, "field 'fixedInfoIcon'", AppCompatImageView.class);
    target.fixedInfoText = Utils.findRequiredViewAsType(source, R.id.fixed_info_text, "field 'fixedInfoText'", AppCompatTextView.class);
    target.keepReaderDisplayOnSeparator = Utils.findRequiredView(source, R.id.keep_reader_display_on_separator, "field 'keepReaderDisplayOnSeparator'");
    target.keepScreenOnTitle = Utils.findRequiredViewAsType(source, R.id.keep_screen_on_title, "field 'keepScreenOnTitle'", AppCompatTextView.class);
    target.acceptScreeAutoSwitch = Utils.findRequiredViewAsType(source, R.id.accept_screen_auto_switch, "field 'acceptScreeAutoSwitch'", SwitchCompat.class);
    target.descriptionScreenAutoTitle = Utils.findRequiredViewAsType(source, R.id.description_screen_auto_title, "field 'descriptionScreenAutoTitle'", AppCompatTextView.class);
    // A text view bound as the close control; its click is forwarded with the view.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButton'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", AppCompatTextView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onCloseButton(v);
      }
    });

    // The two drawables are resources loaded from the layout's context rather than views, so
    // unbind leaves them set on the fragment.
    Context context = source.getContext();
    target.drawableCheck = ContextCompat.getDrawable(context, R.drawable.i_check_24);
    target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
  }

  @Override
  public void unbind() {
    // The field is copied and cleared before anything else, so a second unbind hits the null check
    // and throws instead of touching views again.
    ReaderSettingsThemeViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the view hierarchy being released.
    target.seekBarBrightness = null;
    target.clSeekBar = null;
    target.themePickerLayout = null;
    target.buttonWhiteTheme = null;
    target.buttonBlackTheme = null;
    target.buttonSepiaTheme = null;
    target.buttonDarkGray = null;
    target.tvPromptBrightness = null;
    target.tvPromptBkgColor = null;
    target.ibBrightLow = null;
    target.ibBrightHigh = null;
    target.txtColumns = null;
    target.columnOne = null;
    target.columnTwo = null;
    target.perPage = null;
    target.numPag = null;
    target.txtNumPag = null;
    target.numberPagesLayout = null;
    target.fixedInfoLayout = null;
    target.fixedInfoIcon = null;
    target.fixedInfoText = null;
    target.keepReaderDisplayOnSeparator = null;
    target.keepScreenOnTitle = null;
    target.acceptScreeAutoSwitch = null;
    target.descriptionScreenAutoTitle = null;
    target.closeButton = null;

    // Listeners are removed through the views saved here, because the fragment's fields are
    // already null; each listener holds the fragment, so clearing it also breaks the link from the
    // views back to it.
    buttonWhiteThemeView.setOnClickListener(null);
    buttonWhiteThemeView = null;
    buttonBlackThemeView.setOnClickListener(null);
    buttonBlackThemeView = null;
    buttonSepiaThemeView.setOnClickListener(null);
    buttonSepiaThemeView = null;
    buttonDarkGrayView.setOnClickListener(null);
    buttonDarkGrayView = null;
    ibBrightLowView.setOnClickListener(null);
    ibBrightLowView = null;
    ibBrightHighView.setOnClickListener(null);
    ibBrightHighView = null;
    columnOneView.setOnClickListener(null);
    columnOneView = null;
    columnTwoView.setOnClickListener(null);
    columnTwoView = null;
    perPageView.setOnClickListener(null);
    perPageView = null;
    numPagView.setOnClickListener(null);
    numPagView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
