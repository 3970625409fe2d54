/*
 * Finds the title and value text views in the source view and stores them in TextViewWithTitle's
 * fields; unbind nulls both fields and the target, and a second call throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import es.velvitro.eleo.R;

public class TextViewWithTitle_ViewBinding implements Unbinder {
    private TextViewWithTitle target;

    public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        // The fully qualified R is the same class as the imported R.
        target.mValue = Utils.findRequiredViewAsType(source, es.velvitro.eleo.R.id.text_value, "field 'mValue'", AppCompatTextView.class);
    }

  @Override
  public void unbind() {
    TextViewWithTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeated unbind fails fast.
    this.target = null;

    target.mTitle = null;
    target.mValue = null;
  }
}
