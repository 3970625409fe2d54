/*
 * Fills TextInputLayoutWithSpinner's three view fields from the source view and wires its focus
 * handler. The edit text is found once, cast into editInput, and given a focus listener that
 * forwards to onEditTextFocusChange. It is kept in focusView so unbind can remove that listener.
 * unbind works once; a second call throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;


public class TextInputLayoutWithSpinner_ViewBinding implements Unbinder {
    private TextInputLayoutWithSpinner target;

    /**
     * Kept so unbind can detach the focus listener from the same view it was added to.
     */
    private View focusView;

    public TextInputLayoutWithSpinner_ViewBinding(TextInputLayoutWithSpinner target, View source) {
        this.target = target;

        target.textInputAuto = Utils.findRequiredViewAsType(source, R.id.text_input_auto, "field 'textInputAuto'", TextInputLayout.class);
        // A single lookup serves both the field and the listener. The description names both, so a
        // missing id reports each.
        View view = Utils.findRequiredView(source, R.id.text_input_edit_text, "field 'editInput' and method 'onEditTextFocusChange'");
        target.editInput = Utils.castView(view, R.id.text_input_edit_text, "field 'editInput'", AppCompatEditText.class);
        focusView = view;

        focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Uses the captured constructor argument, so it keeps forwarding until unbind
                // removes the listener, even though this.target has been nulled by then.
                target.onEditTextFocusChange(p0, p1);
            }
        });

        target.textSpinner = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner, "field 'textSpinner'", AppCompatSpinner.class);
    }

  @Override
  public void unbind() {
    TextInputLayoutWithSpinner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputAuto = null;
    target.editInput = null;
    target.textSpinner = null;

    // Without this step, focus changes after unbind would still call into the widget.
    focusView.setOnFocusChangeListener(null);
    focusView = null;
  }
}
