/*
 * Drives one row of a sign-up form in a RecyclerView, turning a single row layout into a plain
 * text field, a masked password pair, a dropdown or a searchable dropdown depending on the field
 * type. setFieldType first resets the row and then shows the widgets that type needs; the holder
 * is its own TextWatcher and its own spinner listener, so typed text is checked as it changes and
 * on focus loss, and every dropdown choice lands in selectedValue. The form reads the row back
 * through getFieldValue, getSelectedValue and hasValidationError. When validateFieldSignUp is set,
 * postal codes are also checked through the presenter, and the returned address is written into
 * the presenter's RegisterData. Callers should pass items and the parent position before
 * setFieldType, and the label through setValue after it.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import adapters.CountryAdapter;
import adapters.IdentifierTypeAdapter;
import adapters.LibraryAdapter;
import adapters.SexAdapter;

import es.velvitro.eleo.R;

import selection.SelectionItem;

import ui.dialogs.DatePickerHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

import presenter.SignUpPresenter;

import registration.RegisterData;


import rx.SingleSubscriber;

import fields.FieldType;

import utils.FieldValidator;
import app.reader.storage.AppUtils;

import app.model2.AddressRecord;


import types.IdentifierType;
import types.ServiceStatus;

/**
 * Implements both spinner listener interfaces and TextWatcher so one object receives every edit
 * and selection in the row, keyed by fieldType rather than by which view fired.
 */
public class SignUpFieldRowViewHolder extends RecyclerView.ViewHolder implements TextWatcher, TextInputLayoutWithSpinner.SpinnerListener, TextInputLayoutWithSearchSpinner.SearchSpinnerListener {

    @BindView(R.id.text_input)
    TextInputLayout textInputField;
    @BindView(R.id.text_input_valid)
    TextInputLayout textInputFieldValid;
    @BindView(R.id.edit_input)
    EditText editField;
    @BindView(R.id.edit_input_valid)
    EditText editFieldValid;
    @BindView(R.id.text_input_spinner)
    TextInputLayoutWithSpinner spinner;
    @BindView(R.id.searchSpinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;
    @BindView(R.id.edit_text_input_spinner)
    EditText spinnerEditText;

    /**
     * Resource flag: when true, postal codes get format and server checks and the address-related
     * types are locked against typing.
     */
    @BindBool(R.bool.validateFieldSignUp)
    boolean validateFieldSignUp;

    private final SignUpPresenter presenter;

    /**
     * Null until setFieldType runs; getSelectedValue falls back to "" in that case.
     */
    private FieldType fieldType;
    private File attachedFile;
    /**
     * Set only by the server callbacks in validatePostalCode and dropped in afterTextChanged;
     * hasValidationError reads it for postal codes.
     */
    boolean postalCodeValid = false;
    /**
     * Non-null only for an external identifier row whose code set has more than one entry;
     * setValue uses it to route the label to the adapter.
     */
    private IdentifierTypeAdapter dataSet;
    /**
     * Final and never null; setItems replaces its contents in place, and setFieldType reads it to
     * decide whether to show the searchable spinner.
     */
    private final List<SelectionItem> items = new ArrayList<>();

    /**
     * Holds the latest dropdown choice, or the sole identifier code from setFieldType, or a value
     * passed with isSelect; resetView and onClear set it back to null.
     */
    private String selectedValue = null;

    /**
     * Read by setFieldType when it fills the searchable spinner, so it must be set before that
     * call.
     */
    private int parentPosition = 0;

    /**
     * ButterKnife.bind has to run first: the spinner fields are null until it injects them, and
     * the listener calls below would fail.
     */
    public SignUpFieldRowViewHolder(View itemView, SignUpPresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
        spinner.setListener(this);
        searchableSpinner.setListener(this);
    }

    /**
     * Marks RegisterData as loading and asks the presenter to check the code; whichever callback
     * runs, finishValidation clears the flag and applies either the returned record or a newly
     * constructed one.
     */
    private void validatePostalCode(String postalCode) {
        presenter.getRegisterData().setLoading(true);
        presenter.validatePostalCode(postalCode, new SingleSubscriber<AddressRecord>() {
            @Override
            public void onSuccess(AddressRecord objectParam) {

                // With a null record or a null error the flag stays "true", which is non-empty and
                // lacks "false", so it takes the invalid branch; a result counts as valid only
                // when the error is empty or contains "false".
                String validCode = "true";
                if (objectParam!= null && objectParam.getError() != null) {
                    validCode = objectParam.getError();
                }

                // a non-empty error flag without "false" marks the postal code as wrong
                if (!validCode.isEmpty() && !validCode.contains("false")) {
                    postalCodeValid = false;
                    finishValidation(new AddressRecord());
                    editField.post(this::showPostalCodeErrorOnInvalid);
                } else {
                    postalCodeValid = true;
                    // On success the keyboard is dismissed; getSystemService can return null,
                    // hence the check.
                    InputMethodManager imm = (InputMethodManager) editField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(editField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    finishValidation(objectParam);

                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request is handled like an invalid code, and the presenter is told as
                // well.
                finishValidation(new AddressRecord());
                postalCodeValid = false;
                // Both error helpers touch views, so they are posted to the view's queue instead
                // of being run inside the callback.
                editField.post(this::showPostalCodeErrorOnFailure);
                if (presenter != null) {
                    presenter.onValidationFailed();
                }
            }

            private void showPostalCodeErrorOnFailure() {
                editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                textInputField.setError(textInputField.getHint());
            }

            private void showPostalCodeErrorOnInvalid() {
                editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                textInputField.setError(textInputField.getHint());
            }
        });
    }

    /**
     * Called on every setFieldType. It hides the optional widgets and puts back plain-text,
     * unmasked input, so nothing from an earlier field type is left on a recycled row. The text
     * watchers are registered again on each call, replacing any earlier registration.
     */
    private void resetView() {
        selectedValue = null;
        dataSet = null;
        textInputField.setVisibility(View.VISIBLE);
        editField.setVisibility(View.VISIBLE);
        editFieldValid.setVisibility(View.VISIBLE);
        textInputFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerEditText.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.GONE);
        editField.setEnabled(true);
        editField.setInputType(InputType.TYPE_CLASS_TEXT);
        editFieldValid.setInputType(InputType.TYPE_CLASS_TEXT);
        editField.setTransformationMethod(null);
        editFieldValid.setTransformationMethod(null);

        // Removing first keeps exactly one registration per EditText; adding the same watcher
        // twice would make afterTextChanged run twice per edit. All three views share this
        // watcher, so afterTextChanged reads editField directly rather than the view that changed.
        editField.removeTextChangedListener(this);
        editFieldValid.removeTextChangedListener(this);
        spinnerEditText.removeTextChangedListener(this);
        editField.addTextChangedListener(this);
        editFieldValid.addTextChangedListener(this);
        spinnerEditText.addTextChangedListener(this);
    }

    /**
     * Uses the default locale's short date format, the same one showDatePicker parses with, so a
     * picked date can be read back when the picker opens again.
     */
    private void setDateFromCalendar(Calendar calendar) {
        editField.setText(DateFormat.getDateInstance(DateFormat.SHORT).
                format(calendar.getTime()));
    }

    /**
     * Runs on the UI thread through the post in finishValidation and copies four parts of the
     * record into RegisterData at fixed address indexes.
     */
    private void applyAddressRecord(AddressRecord addressRecord) {
        RegisterData data = presenter.getRegisterData();
        data.setAddressField(22, addressRecord.getDirection());
        data.setAddressField(24, addressRecord.getPopulation());
        data.setAddressField(25, addressRecord.getProvince());
        data.setAddressField(20, addressRecord.getTypeOfAddress());
    }

    /**
     * Locks every input and masks editField; the value goes to the dropdown that has items, trying
     * the plain spinner before the searchable one.
     */
    private void setReadOnlyValue(String value) {
        editField.setEnabled(false);
        editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        spinner.setEnabled(false);
        spinnerEditText.setEnabled(false);
        searchableSpinner.setEnabled(false);
        if (spinner.getSize() > 0) {
            spinner.setDefaultValue(value);
        } else if (searchableSpinner.getSize() > 0) {
            searchableSpinner.setDefaultValue(value);
        }
    }

    /**
     * Gives the widget freshly built SelectionItem objects in a new list, so a later setItems call
     * that clears and refills this holder's list does not touch what the widget holds.
     */
    private void showSearchableSpinnerWithItems(List<SelectionItem> items, int parentPosition) {
        showSearchableSpinnerOnly();
        List<SelectionItem> copy = new ArrayList<>();
        for (SelectionItem item : items) {
            copy.add(new SelectionItem(item.getKey(), item.getLabel()));
        }
        searchableSpinner.setSubItems(copy, parentPosition);
    }

    private void showSpinnerWithAdapter(SpinnerAdapter adapter) {
        showSpinnerOnly();
        spinner.setAdapter(adapter);
    }

    private void setEditText(String value) {
        editField.setText(value);
    }

    /**
     * Opens at today's date unless the field already holds a date in the short format; empty or
     * unparsable text throws ParseException, which is printed and leaves today. The chosen date
     * comes back through setDateFromCalendar.
     */
    private void showDatePicker() {
        Date selectedDate = new Date();
        try {
            selectedDate = DateFormat.getDateInstance(DateFormat.SHORT).parse(editField.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(selectedDate);
        DatePickerHelper datePicker = new DatePickerHelper(currentDate,
                this::setDateFromCalendar);
        datePicker.show(presenter.getFragmentManager());

    }

    /**
     * Hides only the text layouts; the other spinner is left as it is, which depends on resetView
     * having already hidden both spinners.
     */
    private void showSearchableSpinnerOnly() {
        textInputField.setVisibility(View.GONE);
        textInputFieldValid.setVisibility(View.GONE);
        editField.setVisibility(View.GONE);
        editFieldValid.setVisibility(View.GONE);

        searchableSpinner.setVisibility(View.VISIBLE);
    }

    private void showSpinnerOnly() {
        textInputField.setVisibility(View.GONE);
        textInputFieldValid.setVisibility(View.GONE);
        editField.setVisibility(View.GONE);
        editFieldValid.setVisibility(View.GONE);

        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * The address update is posted to the row's view, but the loading flag is cleared straight
     * away. So the flag can drop before the address fields change.
     */
    private void finishValidation(AddressRecord addressRecord) {
        editField.post(() -> applyAddressRecord(addressRecord));
        presenter.getRegisterData().setLoading(false);
    }

    /**
     * Only the four library-service types map the selection to a ServiceStatus, giving "" when
     * that status is NEVER; every other type returns the type's own code, not the user's choice.
     */
    public String getSelectedValue() {

        if (fieldType == FieldType.BIBLIOMETRO || fieldType == FieldType.AEROPUERTO || fieldType == FieldType.SANTIAGO || fieldType == FieldType.MALLBARRIOINDEPENDENCIA) {
            return ServiceStatus.fromCode(AppUtils.parseIntSafe(selectedValue)) != ServiceStatus.NEVER 
                   ? ServiceStatus.fromCode(AppUtils.parseIntSafe(selectedValue)).toString()
                   : "";
        }
        return fieldType != null ? fieldType.getCode() : "";
    }

    /**
     * In the general case typed text wins over a dropdown choice, and the result is null when the
     * text is empty and nothing was selected.
     */
    public String getFieldValue(){

        if (fieldType == FieldType.CONTRASENNA ||
                fieldType == FieldType.SEXO ||
                fieldType == FieldType.PAIS ||
                fieldType == FieldType.PAIS_ORIGEN) {
            return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
        }

        if (fieldType == FieldType.FECHA_NACIMIENTO) {
            return AppUtils.reformatDate(editField.getText().toString());
        }

        if (fieldType == FieldType.ATTACH_FILES) {
            return attachedFile == null ? null : attachedFile.getAbsolutePath();
        }

        // Builds "code#_#value". With a selected code of "3" and "ABC" in spinnerEditText the
        // result is "3#_#ABC"; with spinnerEditText empty the editField text is used, and with no
        // code at all the prefix is "7", so "ABC" becomes "7#_#ABC".
        if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            String externalField = editField.getText() != null ? editField.getText().toString() : "";
            if (selectedValue != null) {
                externalField = selectedValue.concat("#_#")
                        .concat(!spinnerEditText.getText().toString().isEmpty() ? spinnerEditText.getText().toString() : externalField);
            } else {
                externalField = "7".concat("#_#").concat(externalField);
            }
            return externalField;
        }

        if (fieldType == FieldType.BIBLIOMETRO || fieldType == FieldType.AEROPUERTO || fieldType == FieldType.SANTIAGO || fieldType == FieldType.MALLBARRIOINDEPENDENCIA) {
            // Digits are parsed with parseDigits here but with parseIntSafe in getSelectedValue;
            // the row returns "S" for any status other than NEVER.
            return ServiceStatus.fromCode(AppUtils.parseDigits(selectedValue)) != ServiceStatus.NEVER ? "S" : "";
        }

        return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
    }

    /**
     * A row counts as required when its hint ends in "*", which setValue adds; external identifier
     * rows are handled as required either way. The error goes to whichever dropdown is visible.
     */
    @Override
    public void onClear() {
        selectedValue = null;
        if (textInputField.getHint().toString().endsWith("*") || fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            if(spinner!=null && spinner.getVisibility() == View.VISIBLE) {
                spinner.setError(textInputField.getHint());
            }
            if(searchableSpinner!=null && searchableSpinner.getVisibility() == View.VISIBLE) {
                searchableSpinner.setError(textInputField.getHint());
            }
        }
    }

    /**
     * Decides per field type whether the form should block submission, reading both current text
     * and errors already set by the watcher and focus handlers.
     */
    public boolean hasValidationError() {
        if (fieldType == FieldType.CONTRASENNA) {
            // Fails on an error on either field, an empty field, or a mismatch; the match check
            // ignores case, so "Abc1" and "abc1" pass.
            return editField.getError() != null || editFieldValid.getError() != null ||
                    (editField.getText() != null && editField.getText().toString().isEmpty()) ||
                    (editFieldValid.getText() != null && editFieldValid.getText().toString().isEmpty()) ||
                    !editField.getText().toString().equalsIgnoreCase(editFieldValid.getText().toString());
        } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            // spinnerEditText is visible only when the code set had several entries; then the row
            // fails on a spinner error or empty text. Otherwise editField is checked against the
            // type taken from selectedValue.
            if (spinnerEditText.getVisibility() == View.VISIBLE) {
                return spinner.getError() != null || (spinnerEditText.getText() != null && spinnerEditText.getText().toString().isEmpty());
            }

            String externalField = "";
            if (editField.getText() != null) {
                externalField = editField.getText().toString();
            }
            return externalField.isEmpty() || !FieldValidator.isValidIdentifier(externalField, IdentifierType.fromCode(AppUtils.parseIntSafe(selectedValue)));
        } else if (fieldType == FieldType.CORREO_ELECTRONICO) {
            // An email row that is not required never fails here, even when its text is malformed.
            return textInputField.getHint().toString().endsWith("*") &&
                    (editField.getText().toString().isEmpty() || !FieldValidator.isValidEmail(editField.getText().toString()) || !FieldValidator.isEmailDomainAllowed(editField.getText().toString(), presenter.getRegisterData().getEmailDomains()));
        } else if (fieldType == FieldType.CODIGO_POSTAL && validateFieldSignUp) {
            // The row fails while the last server check hasn't passed, or while the code is not
            // well formed.
            return !postalCodeValid || !FieldValidator.isValidPostalCode(editField.getText().toString());
        } else if (textInputField.getHint().toString().endsWith("*")) {
            // Required rows shown as dropdowns fail on a missing choice; text rows fail only on
            // empty text.
            if (searchableSpinner.getVisibility() == View.VISIBLE || spinner.getVisibility() == View.VISIBLE) {
                return selectedValue == null || selectedValue.isEmpty();
            } else {
                return (editField.getText() != null && editField.getText().toString().isEmpty());
            }
        } else return editField.getError() != null;
    }


    /**
     * Empty edits are skipped entirely, so deleting all text keeps whatever error the previous
     * edit left; the required-field check for that case happens on focus loss and in
     * hasValidationError.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!editable.toString().isEmpty()) {
            if (fieldType == FieldType.CONTRASENNA) {
                // Password format is always checked on editField, even when the edit came from the
                // confirmation field.
                if (FieldValidator.isValidPassword(editField.getText().toString())) {
                    editField.setError(null);
                    textInputField.setError(null);
                    textInputField.setEndIconTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_06));
                } else {
                    textInputField.setError(textInputField.getHint());
                    textInputField.setEndIconTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_101));
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT), null);
                }
                // A mismatch is shown only once the confirmation holds text, so typing the first
                // field does not flag an untouched confirmation.
                if (editField.getText().toString().equalsIgnoreCase(editFieldValid.getText().toString())) {
                    textInputFieldValid.setError(null);
                    editFieldValid.setError(null);
                    textInputFieldValid.setEndIconTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_06));
                } else {
                    if (!editFieldValid.getText().toString().isEmpty()) {
                        editFieldValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH), null);
                        textInputFieldValid.setError(textInputFieldValid.getHint());
                        textInputFieldValid.setEndIconTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_101));
                    }
                }
            } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
                // The identifier type comes from selectedValue, so the text is checked against
                // whichever code is chosen at the time of the edit.
                if (editable.toString().isEmpty() ||
                        !FieldValidator.isValidIdentifier(editable.toString(), IdentifierType.fromCode(AppUtils.parseIntSafe(selectedValue)))) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(
                            R.string.SIGNUP_WRONG_FORMAT));
                } else {
                    editField.setError(null);
                    textInputField.setError(null);
                }
            } else if (fieldType == FieldType.CORREO_ELECTRONICO) {
                if (editable.toString().isEmpty() || !FieldValidator.isValidEmail(editable.toString())) {
                    // Evalúa el formato del correo electrónico
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                } else if (!FieldValidator.isEmailDomainAllowed(editable.toString(), presenter.getRegisterData().getEmailDomains())) {
                    // Evalúa si es un dominio permitido
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                } else {
                    editField.setError(null);
                    textInputField.setError(null);
                }
            } else if (fieldType == FieldType.CODIGO_POSTAL && validateFieldSignUp) {
                // A change to an 8-character code after a successful check resets the flag and
                // clears the address fields. That code is then checked like any other edit.
                if (postalCodeValid && editable.toString().length() == 8) {// reset postalCodeValid when user change the postalCode
                    postalCodeValid = false;
                    finishValidation(new AddressRecord());
                }
                // Every edit that passes the format check starts another server request through
                // validatePostalCode, and each request sets the loading flag again.
                if (!FieldValidator.isValidPostalCode(editable.toString())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                } else {
                    textInputField.setError(null);
                    validatePostalCode(editable.toString());
                }

            } else if (textInputField.getHint() != null && textInputField.getHint().toString().endsWith("*")) {
                if (editable.toString().isEmpty()) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Search spinner callback: a parentPosition of 0 only stores the choice; otherwise the
     * sub-selection is recorded with a one-based row number, so a row at adapter position 4 passes
     * 5.
     */
    @Override
    public void onSelected(String selection, int parentPosition, int key) {
        selectedValue = selection;
        searchableSpinner.setError(null);
        if (parentPosition != 0) {
            presenter.getRegisterData().setSubSelection(key, parentPosition, getAdapterPosition() + 1);
        }
    }

    /**
     * For identifier rows the first entry disables the entry box and any other entry enables it;
     * the clear produces an empty edit, which afterTextChanged ignores.
     */
    @Override
    public void onSelected(String selection, int position) {
        if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            spinnerEditText.getText().clear();
            spinnerEditText.setEnabled(position != 0);
        }

        selectedValue = selection;
        spinner.setError(null);
    }

    /**
     * Only the file name is shown; getFieldValue returns the stored file's absolute path instead.
     */
    public void setAttachedFile(File attachedFile) {
        this.attachedFile = attachedFile;
        setEditText(attachedFile.getName());
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Both text fields get the same label followed by the required-field text, whether or not the
     * password pair is shown.
     */
    public void setAccessibilityLabel(String label) {
        AppUtils.setAccessibilityText(editField, label + " " +itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
        AppUtils.setAccessibilityText(editFieldValid, label + " " +itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
}

    /**
     * codeFieldSet is read only by the external identifier case. resetView runs first, so each
     * case only has to switch on what its type needs.
     */
    public void setFieldType(FieldType fieldType, String codeFieldSet) {
        this.fieldType = fieldType;
        resetView();

        switch (fieldType) {
            case SEXO:
            case SEXO_MINISTERIO_COLOMBIA:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                showSpinnerWithAdapter(new SexAdapter(itemView.getContext()));
                break;
            case DIRECCION:
            case TIPO_DIRECCION:
                if (validateFieldSignUp) {
                    editField.setEnabled(false);
                }
                textInputField.setVisibility(View.VISIBLE);
                break;
            case CENTRO:
            case ROL:
            case POBLACION_MINISTERIO_COLOMBIA:
            case CENTRO_MINISTERIO_COLOMBIA:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case REGION_DIBAM:
            case ESCOLARIDAD_DIBAM:
            case LABORAL_DIBAM:
            case NACIONALIDAD_DIBAM:
            case INSTITUCION_DIBAM:
            case POBLACION:
            case PROVINCIA:
            case DEPARTAMENTO:
            case CICLO_FORMATIVO:
            case CURSO:
            case GRUPO_DEL_CURSO:
            case AFILIADO:
            case CATEGORIA:
                // The searchable spinner is used only if setItems ran before this call; otherwise
                // the row falls back to plain text.
                if (items != null && items.size() > 0) {
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                    showSearchableSpinnerWithItems(items, this.parentPosition);
                } else {
                    textInputField.setVisibility(View.VISIBLE);
                }
                if (validateFieldSignUp) {
                    editField.setEnabled(false);
                }
                break;
            case PAIS_ORIGEN:
            case PAIS:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                showSpinnerWithAdapter(new CountryAdapter(itemView.getContext()));
                break;
            case FECHA_NACIMIENTO:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_calendar_24), null);
                editField.setCursorVisible(false);
                textInputField.setVisibility(View.VISIBLE);
                editField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                textInputField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                AppUtils.setAccessibilityText(textInputField,
                        itemView.getContext().getString(R.string.SIGNUP_BIRTHDATE) + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_EXPAND_SELECTOR));
                break;
            case ATTACH_FILES:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_attach_file), null);
                break;
            case CONTRASENNA:
                textInputField.setVisibility(View.VISIBLE);
                textInputFieldValid.setVisibility(View.VISIBLE);

                textInputField.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                textInputField.setEndIconTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_06));

                textInputFieldValid.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                textInputFieldValid.setEndIconTintList(ContextCompat.getColorStateList(itemView.getContext(), R.color.color_06));

                editField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editFieldValid.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

                editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editFieldValid.setTransformationMethod(PasswordTransformationMethod.getInstance());

                textInputFieldValid.setHint(itemView.getContext().getString(R.string.SIGNUP_PASS_VERIFICATION).concat(" *"));
                break;
            case BIBLIOMETRO:
            case AEROPUERTO:
            case SANTIAGO:
            case MALLBARRIOINDEPENDENCIA:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                showSpinnerWithAdapter(new LibraryAdapter(itemView.getContext()));
                break;
            case IDENTIFICADOR_EXTERNO:
                // The code set is split on ";": "1;3" gives two codes and a dropdown of identifier
                // types, while "3" gives one code, stored as selectedValue, with a plain text
                // field.
                String[] dataSetCode = codeFieldSet.split(Pattern.quote(";"));
                dataSet = dataSetCode.length > 1 ? new IdentifierTypeAdapter(itemView.getContext(), codeFieldSet.split(Pattern.quote(";"))) : null;
                if (dataSet == null) {
                    if (dataSetCode.length == 1) {
                        selectedValue = dataSetCode[0];
                    }
                    textInputField.setVisibility(View.VISIBLE);
                } else {
                    showSpinnerWithAdapter(dataSet);
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                    spinnerEditText.setVisibility(View.VISIBLE);
                    // The entry box stays disabled until a non-first entry is chosen in
                    // onSelected.
                    spinnerEditText.setEnabled(false);
                }
                break;
            // There is no break here, so postal code rows also run the default case.
            case CODIGO_POSTAL:
                textInputField.setVisibility(View.VISIBLE);
                if (itemView.getContext().getResources().getBoolean(R.bool.moveCPinRegister)) {
                    AppUtils.setAccessibilityText(editField,
                            editField.getContext().getString(R.string.ACCESIBILITY_SIGNUP_FIELDEXECUTER));
                }
            default:
                textInputField.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies into the existing final list; call before setFieldType for the change to reach the
     * searchable spinner.
     */
    public void setItems(List<SelectionItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Must follow setFieldType, which builds dataSet. A label such as "Email" becomes the hint
     * "Email *", and that trailing "*" is what marks the row as required in the checks.
     */
    public void setValue(String value) {
        if (value != null && !value.isEmpty()) {
            if (dataSet != null) {
                dataSet.setHint(value);
            } else {
                setHintText(value.concat(" *"));
                setAccessibilityLabel(value);
            }
        }
    }

    public void setSearchActive(boolean firstSearchMade){
        searchableSpinner.setActive(firstSearchMade);
    }

    /**
     * Both fields are set, so the shared watcher runs once per non-empty value; for postal code
     * rows that can start a server check. The registerSpecial resource then makes the row
     * read-only.
     */
    public void setFieldValue(String value, boolean isSelect) {
        editField.setText(value);
        spinnerEditText.setText(value);

        if (isSelect) {
            selectedValue = value;
        }

        if (itemView.getContext().getResources().getBoolean(R.bool.registerSpecial)) {
            setReadOnlyValue(value);
        }
    }

    /**
     * Date and attachment rows act on a click as well as on focus, so the picker opens whichever
     * event arrives.
     */
    @OnClick
    public void onClickEvent(View view) {
        if (fieldType == FieldType.FECHA_NACIMIENTO) {
            showDatePicker();
        } else if (fieldType == FieldType.ATTACH_FILES) {
            presenter.openAttachmentPicker();
        }
    }

    /**
     * Apart from date and attachment rows, which act on gaining focus, every check here runs only
     * when focus is lost.
     */
    @OnFocusChange
    public void onFocusChange(View rootView, boolean gainFocus) {

        if (fieldType == FieldType.FECHA_NACIMIENTO) {
            if (gainFocus) {
                showDatePicker();
            }
        } else if (fieldType == FieldType.ATTACH_FILES) {
            if (gainFocus) {
                presenter.openAttachmentPicker();
            }
        } else if (fieldType == FieldType.CONTRASENNA) {
            if (!gainFocus) {
                // The view id tells the two password fields apart, since both report to this
                // handler.
                switch (rootView.getId()) {

                    case R.id.edit_input:
                        // check password format
                        if (FieldValidator.isValidPassword(editField.getText().toString())) {
                            textInputField.setError(null);
                        } else {
                            textInputField.setError(itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                        }
                        break;

                    case R.id.edit_input_valid:
                        // check password format and equal to edit text value
                        if (FieldValidator.isValidPassword(editField.getText().toString()) &&
                                editField.getText().toString().equalsIgnoreCase(editFieldValid.getText().toString())) {
                            textInputFieldValid.setError(null);
                        } else {
                            textInputFieldValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                        }
                        break;
                }
            }
        } else if (fieldType == FieldType.IDENTIFICADOR_EXTERNO) {
            if (!gainFocus) {
                // The identifier is taken from spinnerEditText here, while afterTextChanged checks
                // the text of any edited field.
                if (!spinnerEditText.getText().toString().isEmpty() &&
                        FieldValidator.isValidIdentifier(spinnerEditText.getText().toString(), IdentifierType.fromCode(AppUtils.parseIntSafe(selectedValue)))) {
                    spinnerEditText.setError(null);
                } else {
                    spinnerEditText.setError(textInputField.getHint());
                }
            }
        } else if (fieldType == FieldType.CORREO_ELECTRONICO) {
            if (!gainFocus) {
                // On focus loss an empty email clears the error, and only malformed text or a
                // domain outside the allowed list sets it.
                if (!editField.getText().toString().isEmpty() &&
                        (!FieldValidator.isValidEmail(editField.getText().toString()) ||
                        !FieldValidator.isEmailDomainAllowed(editField.getText().toString(), presenter.getRegisterData().getEmailDomains()))) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else if (textInputField.getHint().toString().endsWith("*") && !gainFocus) {
            if (editField.getText().toString().isEmpty()) {
                textInputField.setError(textInputField.getHint());
            } else {
                textInputField.setError(null);
            }
        }

    }

    /**
     * Writes one hint to all four layouts, so a call after setFieldType replaces the confirmation
     * hint that the password case sets.
     */
    public void setHintText(String hintText) {
        textInputField.setHint(hintText);
        textInputFieldValid.setHint(hintText);
        spinner.setTextInputHint(hintText);
        searchableSpinner.setTextInputHint(hintText);
    }

}
