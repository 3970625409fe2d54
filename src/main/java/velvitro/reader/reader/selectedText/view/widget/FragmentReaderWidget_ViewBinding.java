/*
 * Binds FragmentReaderWidget's annotated fields to views in its inflated layout, wires its two
 * click handlers, and undoes both on unbind. ButterKnife.bind locates this class by name and calls
 * the constructor. Each lookup throws if the id is missing or the view has the wrong type. The
 * description string passed with it only names the field or method in that error. Clicks go
 * through DebouncingOnClickListener, which drops taps that come right after one already handled.
 * unbind may run only once.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class FragmentReaderWidget_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private FragmentReaderWidget target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View goToView;

  private View languageSelectorView;

  public FragmentReaderWidget_ViewBinding(final FragmentReaderWidget target, View source) {
    this.target = target;

    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.id_widget_webview_dictionary, "field 'mWebview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // One lookup serves both the button field and its goTo click handler.
    view = Utils.findRequiredView(source, R.id.id_widget_textview_goto, "field 'btGoTo' and method 'goTo'");
    target.btGoTo = Utils.castView(view, R.id.id_widget_textview_goto, "field 'btGoTo'", AppCompatButton.class);
    goToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goTo(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTitle'", TextView.class);
    // translateLabel is a plain View, so no cast is needed; the same view opens the language
    // picker.
    view = Utils.findRequiredView(source, R.id.selector_language_widget, "field 'translateLabel' and method 'showLanguageSupported'");
    target.translateLabel = view;
    languageSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showLanguageSupported(clickedView);
      }
    });
    target.originLanguage = Utils.findRequiredViewAsType(source, R.id.origin_language, "field 'originLanguage'", TextView.class);
    target.destLanguage = Utils.findRequiredViewAsType(source, R.id.dest_language, "field 'destLanguage'", TextView.class);
    target.ibArrow = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'ibArrow'", AppCompatImageView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FragmentReaderWidget target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mProgressBar = null;
    target.btGoTo = null;
    target.mTitle = null;
    target.translateLabel = null;
    target.originLanguage = null;
    target.destLanguage = null;
    target.ibArrow = null;
    target.clMain = null;
    target.imgClose = null;

    // Removing the listeners stops the views from still calling into the released fragment.
    goToView.setOnClickListener(null);
    goToView = null;
    languageSelectorView.setOnClickListener(null);
    languageSelectorView = null;
  }
}
