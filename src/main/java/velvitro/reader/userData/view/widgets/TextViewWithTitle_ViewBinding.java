/*
 * Fills the title and value TextView fields of TextViewWithTitle from an inflated view and clears
 * them on unbind.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class TextViewWithTitle_ViewBinding implements Unbinder {
    private TextViewWithTitle target;

    public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is not a TextView, so a layout
        // without these ids fails at bind time.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewValue = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'textViewValue'", TextView.class);
    }

    @Override
    public void unbind() {
        TextViewWithTitle target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewValue = null;
    }
}
