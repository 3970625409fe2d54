/*
 * Dialog where the user types a RUT. A text watcher inserts a hyphen after the eighth character
 * and enables the confirm button only while RutValidator accepts the text. Either button press
 * reports to the SignUpPresenter given by setCallback, then clears the field and dismisses.
 * newInstance hands out one shared instance, so the callback and request code persist until
 * replaced.
 */
package velvitro.reader.signUp.view;

import es.velvitro.eleo.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import presenter.SignUpPresenter;

import validation.RutValidator;

public class ValidateRUTDialogFragment extends DialogFragment {

    @BindView(R.id.btn_valid)
    AppCompatButton btnValid;
    @BindView(R.id.editText_rut)
    AppCompatEditText editText;
    @BindView(R.id.title)
    AppCompatTextView title;

    /**
     * Created on the first newInstance call and returned by every later one.
     */
    private static ValidateRUTDialogFragment instance;
    private View rootView;
    /**
     * Start offset of the latest edit, recorded in beforeTextChanged and read in afterTextChanged.
     */
    private int cursorBeforeChange = 0;
    private SignUpPresenter callback;
    private int requestCode;


    public static ValidateRUTDialogFragment newInstance() {
        if (instance == null) {
            instance = new ValidateRUTDialogFragment();
        }
        return instance;
    }

    private void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cursorBeforeChange = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Add the check digit separator once the eighth character has been typed
                if (s.length() == 8 && cursorBeforeChange == 7) {
                    // Typing the eighth character at offset 7 turns "12345678" into "12345678-".
                    // The append re-enters the watcher, but the length is then 9, so no further
                    // hyphen is added.
                    s.append("-");
                }
                if (RutValidator.isValid(s.toString())) {
                    updateValidButton(true);
                    editText.setError(null);
                } else {
                    updateValidButton(false);
                    editText.setError(getString(es.velvitro.eleo.R.string.LOGIN_RUT_FORMAT));
                }
            }
        });
    }

    /**
     * A disabled button is drawn at 38% opacity.
     */
    private void updateValidButton(boolean isValid) {
        btnValid.setEnabled(isValid);
        btnValid.setAlpha(isValid ? 1F : 0.38F);
    }

    public void setCallback(SignUpPresenter callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(es.velvitro.eleo.R.layout.dialog_validate_rut_view, container);
        ButterKnife.bind(this, rootView);
        // The button starts disabled until the watcher sees valid text.
        updateValidButton(false);
        setupTextWatcher();
        return rootView;
    }

    @OnClick
    public void onClickListener(View view) {
        // Any other click, including btn_cancel, cancels validation. setCallback must have been
        // called first, or either branch fails on a null callback.
        if (view.getId() == es.velvitro.eleo.R.id.btn_valid && editText.getText() != null) {
            callback.validateRut(editText.getText().toString(), requestCode, getString(es.velvitro.eleo.R.string.LOGIN_INVALID_RUT));
        } else {
            callback.cancelRutValidation();
        }

        // Clearing the text fires the watcher once more before the dialog is dismissed.
        editText.setText("");
        dismiss();
    }
}
