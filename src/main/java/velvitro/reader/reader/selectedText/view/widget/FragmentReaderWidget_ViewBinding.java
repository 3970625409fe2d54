package velvitro.reader.reader.selectedText.view.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.b_2;
import m6.c_2;

/**
 * Wires the views and click handlers of FragmentReaderWidget to the resource ids in its layout.
 */
public class FragmentReaderWidget_ViewBinding implements Unbinder {
  private FragmentReaderWidget target;

  private View goToView;

  private View languageSelectorView;

  public FragmentReaderWidget_ViewBinding(final FragmentReaderWidget target, View source) {
    this.target = target;

    View view;
    target.mWebview = c_2.e(source, R.id.id_widget_webview_dictionary, "field 'mWebview'", WebView.class);
    target.mProgressBar = c_2.e(source, R.id.webProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // This view is both bound to a field and given a click handler, so it is looked up once and
    // then cast.
    view = c_2.d(source, R.id.id_widget_textview_goto, "field 'btGoTo' and method 'goTo'");
    target.btGoTo = c_2.b(view, R.id.id_widget_textview_goto, "field 'btGoTo'", AppCompatButton.class);
    goToView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.goTo(clickedView);
      }
    });
    target.mTitle = c_2.e(source, R.id.textView2, "field 'mTitle'", TextView.class);
    // The language selector is kept as a plain View, with no cast, and its clicks open the
    // language picker.
    view = c_2.d(source, R.id.selector_language_widget, "field 'translateLabel' and method 'showLanguageSupported'");
    target.translateLabel = view;
    languageSelectorView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.showLanguageSupported(clickedView);
      }
    });
    target.originLanguage = c_2.e(source, R.id.origin_language, "field 'originLanguage'", TextView.class);
    target.destLanguage = c_2.e(source, R.id.dest_language, "field 'destLanguage'", TextView.class);
    target.ibArrow = c_2.e(source, R.id.imageView2, "field 'ibArrow'", AppCompatImageView.class);
    target.clMain = c_2.e(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.imgClose = c_2.e(source, R.id.imgClose, "field 'imgClose'", AppCompatImageView.class);
  }
}
