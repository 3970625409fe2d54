/*
 * Binding for RatingDialogFragment that requires a TextView with id title under the source view;
 * its unbind does nothing.
 */
package velvitro.reader.record.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import es.velvitro.eleo.R;

public class RatingDialogFragment_ViewBinding implements Unbinder {

  public RatingDialogFragment_ViewBinding(RatingDialogFragment target, View source) {
    TextView title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
