/*
 * Finds the title text view and the spinner in the source view and stores them in
 * SpinnerWithTitle's fields; unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import es.velvitro.eleo.R;

public class SpinnerWithTitle_ViewBinding implements Unbinder {
    private SpinnerWithTitle target;

    public SpinnerWithTitle_ViewBinding(SpinnerWithTitle target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        // The fully qualified R is the same class as the imported R, so both ids resolve alike.
        target.mSpinner = Utils.findRequiredViewAsType(source, es.velvitro.eleo.R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    }

  @Override
  public void unbind() {
    SpinnerWithTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails fast.
    this.target = null;

    target.mTitle = null;
    target.mSpinner = null;
  }
}
