/*
 * Connects the views of a text-settings layout to fields of a ReaderSettingsTextViewFragment,
 * sends their clicks to its handler methods, and later undoes that connection. The constructor
 * finds each required view by id inside the given source view and casts it to its widget type
 * before storing it on the target. For clickable views it also keeps the plain View in a private
 * field and attaches a debouncing listener that calls a target method. It then loads two drawables
 * from the source's context. unbind reverses the view and listener work: it nulls the target's
 * view fields and detaches every listener the constructor set, and it throws if called a second
 * time.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;



public class ReaderSettingsTextViewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected and rejected.
   */
  private ReaderSettingsTextViewFragment target;

  /**
   * Each clickable view is kept here as well as in the target's typed field, so unbind can still
   * detach its listener after the target's fields have been cleared.
   */
  private View viewSpinnerFontFamily;

  private View viewFontDown;

  private View viewFontUp;

  private View viewInterlineDown;

  private View viewInterlineUp;

  private View viewMarginDown;

  private View viewMarginUp;

  private View viewAlignLeft;

  private View viewAlignJustify;

  private View viewAlignDefault;

  private View viewCloseButton;

  /**
   * source must be the inflated root that contains every id below; Utils.findRequiredView throws
   * when an id is missing, and the string passed with each lookup names the field and method for
   * that error message.
   */
  public ReaderSettingsTextViewFragment_ViewBinding(ReaderSettingsTextViewFragment target,
      View source) {
    this.target = target;

    View view;
    // The spinner is a TextView that acts as a clickable control, so it gets a plain click
    // listener rather than an item-selection listener.
    view = Utils.findRequiredView(source, R.id.spinner_font_family, "field 'spinnerFontFamily' and method 'onSpinnerFontFamilyItemSelected'");
    target.spinnerFontFamily = Utils.castView(view, R.id.spinner_font_family, "field 'spinnerFontFamily'", TextView.class);
    viewSpinnerFontFamily = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpinnerFontFamilyItemSelected(p0);
      }
    });
    target.txtFontType = Utils.findRequiredViewAsType(source, R.id.txtFontType, "field 'txtFontType'", TextView.class);
    target.txtFontSize = Utils.findRequiredViewAsType(source, R.id.txtFontSize, "field 'txtFontSize'", TextView.class);
    target.txtMargins = Utils.findRequiredViewAsType(source, R.id.txtMargins, "field 'txtMargins'", TextView.class);
    target.txtLineSpacing = Utils.findRequiredViewAsType(source, R.id.txtLineSpacing, "field 'txtLineSpacing'", TextView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
    // font_down and font_up both call onFontClick, so that handler has to tell them apart by the
    // view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.font_down, "field 'buttonFontDown' and method 'onFontClick'");
    target.buttonFontDown = Utils.castView(view, R.id.font_down, "field 'buttonFontDown'", AppCompatImageButton.class);
    viewFontDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_up, "field 'buttonFontUp' and method 'onFontClick'");
    target.buttonFontUp = Utils.castView(view, R.id.font_up, "field 'buttonFontUp'", AppCompatImageButton.class);
    viewFontUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontClick(p0);
      }
    });
    target.seekBarFontSize = Utils.findRequiredViewAsType(source, R.id.seekBarFontSize, "field 'seekBarFontSize'", SeekBar.class);
    // The two interline buttons share onInterlineClick in the same way the font buttons share
    // onFontClick.
    view = Utils.findRequiredView(source, R.id.font_interline_down, "field 'buttonInterlineDown' and method 'onInterlineClick'");
    target.buttonInterlineDown = Utils.castView(view, R.id.font_interline_down, "field 'buttonInterlineDown'", AppCompatImageButton.class);
    viewInterlineDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInterlineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_interline_up, "field 'buttonInterlineUp' and method 'onInterlineClick'");
    target.buttonInterlineUp = Utils.castView(view, R.id.font_interline_up, "field 'buttonInterlineUp'", AppCompatImageButton.class);
    viewInterlineUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInterlineClick(p0);
      }
    });
    target.seekBarLineSpacing = Utils.findRequiredViewAsType(source, R.id.seekBarLineSpacing, "field 'seekBarLineSpacing'", SeekBar.class);
    // The two margin buttons also share one handler, onMarginClick, which receives the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.font_margin_down, "field 'buttonMarginDown' and method 'onMarginClick'");
    target.buttonMarginDown = Utils.castView(view, R.id.font_margin_down, "field 'buttonMarginDown'", AppCompatImageButton.class);
    viewMarginDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_margin_up, "field 'buttonMarginUp' and method 'onMarginClick'");
    target.buttonMarginUp = Utils.castView(view, R.id.font_margin_up, "field 'buttonMarginUp'", AppCompatImageButton.class);
    viewMarginUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarginClick(p0);
      }
    });
    target.seekBarMargins = Utils.findRequiredViewAsType(source, R.id.seekBarMargins, "field 'seekBarMargins'", SeekBar.class);
    // All three alignment views call onClickAlign; alignDefault is cast to AppCompatButton while
    // the other two are image buttons.
    view = Utils.findRequiredView(source, R.id.alignLeft, "field 'alignLeft' and method 'onClickAlign'");
    target.alignLeft = Utils.castView(view, R.id.alignLeft, "field 'alignLeft'", AppCompatImageButton.class);
    viewAlignLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alignJustify, "field 'alignJustify' and method 'onClickAlign'");
    target.alignJustify = Utils.castView(view, R.id.alignJustify, "field 'alignJustify'", AppCompatImageButton.class);
    viewAlignJustify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alignDefault, "field 'alignDefault' and method 'onClickAlign'");
    target.alignDefault = Utils.castView(view, R.id.alignDefault, "field 'alignDefault'", AppCompatButton.class);
    viewAlignDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlign(p0);
      }
    });
    // txtAlign is only stored on the target and gets no listener.
    target.txtAlign = Utils.findRequiredViewAsType(source, R.id.txtAlign, "field 'txtAlign'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButton'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", AppCompatTextView.class);
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButton(p0);
      }
    });
    // The drawables are resolved through ContextCompat from the source view's context; unbind does
    // not clear them.
    Context context = source.getContext();
    target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
    target.backgroundMargin = ContextCompat.getDrawable(context, R.drawable.background_search_radius);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a repeated call fails
    // fast with "Bindings already cleared." instead of touching views again.
    ReaderSettingsTextViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the target no longer holds on to the view hierarchy after
    // its view is gone.
    target.spinnerFontFamily = null;
    target.txtFontType = null;
    target.txtFontSize = null;
    target.txtMargins = null;
    target.txtLineSpacing = null;
    target.clMain = null;
    target.ivExpand = null;
    target.buttonFontDown = null;
    target.buttonFontUp = null;
    target.seekBarFontSize = null;
    target.buttonInterlineDown = null;
    target.buttonInterlineUp = null;
    target.seekBarLineSpacing = null;
    target.buttonMarginDown = null;
    target.buttonMarginUp = null;
    target.seekBarMargins = null;
    target.alignLeft = null;
    target.alignJustify = null;
    target.alignDefault = null;
    target.txtAlign = null;
    target.closeButton = null;

    // Listeners are removed through the stored Views because the matching target fields are
    // already null at this point.
    viewSpinnerFontFamily.setOnClickListener(null);
    viewSpinnerFontFamily = null;
    viewFontDown.setOnClickListener(null);
    viewFontDown = null;
    viewFontUp.setOnClickListener(null);
    viewFontUp = null;
    viewInterlineDown.setOnClickListener(null);
    viewInterlineDown = null;
    viewInterlineUp.setOnClickListener(null);
    viewInterlineUp = null;
    viewMarginDown.setOnClickListener(null);
    viewMarginDown = null;
    viewMarginUp.setOnClickListener(null);
    viewMarginUp = null;
    viewAlignLeft.setOnClickListener(null);
    viewAlignLeft = null;
    viewAlignJustify.setOnClickListener(null);
    viewAlignJustify = null;
    viewAlignDefault.setOnClickListener(null);
    viewAlignDefault = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
