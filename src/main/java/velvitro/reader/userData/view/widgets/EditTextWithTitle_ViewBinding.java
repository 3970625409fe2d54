/*
 * Fills the title and value fields of EditTextWithTitle from an inflated view and nulls them again
 * on unbind.
 */
package velvitro.reader.userData.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class EditTextWithTitle_ViewBinding implements Unbinder {
    private EditTextWithTitle target;

    public EditTextWithTitle_ViewBinding(EditTextWithTitle target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView or EditText
        // respectively.
        target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'editTextTitle'", TextView.class);
        target.editTextValue = Utils.findRequiredViewAsType(source, R.id.editTextValue, "field 'editTextValue'", EditText.class);
    }

    @Override
    public void unbind() {
        EditTextWithTitle target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextTitle = null;
        target.editTextValue = null;
    }
}
