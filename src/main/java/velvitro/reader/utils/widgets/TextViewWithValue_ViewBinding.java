/*
 * Wires TextViewWithValue to its inflated layout. The constructor finds the label and value views
 * by id and stores them in the target's fields, and unbind clears those fields again; a second
 * unbind throws.
 */
package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class TextViewWithValue_ViewBinding implements Unbinder {
    private TextViewWithValue target;

    public TextViewWithValue_ViewBinding(TextViewWithValue target, View source) {
        this.target = target;

        // A required lookup fails at once when the id is missing or the view has another type.
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", AppCompatTextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

  @Override
  public void unbind() {
    TextViewWithValue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
  }
}
