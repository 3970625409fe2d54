/*
 * Fills TextInputLayoutWithSearchSpinner's four view fields from the source view and wires its
 * focus handler. The edit text is found once, cast into editInput, and given a focus listener that
 * forwards to onEditTextFocusChange. It is also kept in focusView so unbind can remove that
 * listener. unbind nulls the target's view fields, and a second call throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;


public class TextInputLayoutWithSearchSpinner_ViewBinding implements Unbinder {
    private TextInputLayoutWithSearchSpinner target;

    /**
     * The only view given a listener here; holding it lets unbind detach the listener after the
     * target's fields are gone.
     */
    private View focusView;

    public TextInputLayoutWithSearchSpinner_ViewBinding(TextInputLayoutWithSearchSpinner target, View source) {
        this.target = target;

        target.textInputAuto = Utils.findRequiredViewAsType(source, R.id.text_input_auto_search, "field 'textInputAuto'", TextInputLayout.class);
        // Lookup and cast are separate steps because the same view serves both the field and the
        // focus listener. The description names both, so an error for a missing view mentions
        // each.
        View view = Utils.findRequiredView(source, R.id.text_input_edit_text_search, "field 'editInput' and method 'onEditTextFocusChange'");
        target.editInput = Utils.castView(view, R.id.text_input_edit_text_search, "field 'editInput'", AppCompatEditText.class);

        focusView = view;
        focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // This target is the captured constructor parameter, not the field. It keeps
                // forwarding after this.target is nulled, until unbind removes the listener.
                target.onEditTextFocusChange(p0, p1);
            }
        });

        target.textSpinnerSearch = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner_search, "field 'textSpinnerSearch'", CustomSearchableSpinner.class);
        target.textSpinner = Utils.findRequiredViewAsType(source, R.id.text_input_edit_spinner, "field 'textSpinner'", AppCompatSpinner.class);
    }

  @Override
  public void unbind() {
    TextInputLayoutWithSearchSpinner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputAuto = null;
    target.editInput = null;
    target.textSpinnerSearch = null;
    target.textSpinner = null;

    // Detached after the target's fields are cleared, so later focus changes no longer reach the
    // widget.
    focusView.setOnFocusChangeListener(null);
    focusView = null;
  }
}
