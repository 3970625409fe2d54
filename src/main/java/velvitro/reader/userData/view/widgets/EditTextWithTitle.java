/*
 * A labelled text field: a title TextView above an EditText, with both filled in by a ButterKnife
 * binding. getValue reads the current text straight away. setValue defers the write through the
 * title view's queue.
 */
package velvitro.reader.userData.view.widgets;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import es.velvitro.eleo.R;

public class EditTextWithTitle extends LinearLayout {

    @BindView(R.id.editTextTitle)
    TextView editTextTitle;
    @BindView(R.id.editTextValue)
    EditText editTextValue;

    private void applyValue(String value) {
        editTextValue.setText(value);
    }

    public String getValue() {
        return editTextValue.getText().toString();
    }

    public void setTypeView(int inputType) {
        editTextValue.setInputType(inputType);
        // The check is equality, so only the bare password variation value switches on dot masking
        // here.
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            editTextValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setValue(String value) {
        // Posting through the title view delays the write until that view's queue runs, so a later
        // getValue made before then still returns the old text.
        editTextTitle.post(() -> applyValue(value));
    }

    protected EditTextWithTitle() {
        super(null);
    }
}
