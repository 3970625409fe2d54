/*
 * Binds one sign-up form row: two text input layouts, two edit texts, a spinner, a searchable
 * spinner and the spinner's edit text. All four input views send clicks to onClickEvent through
 * debounced listeners and focus changes to onFocusChange. The spinner's edit text sends only focus
 * changes, and the two spinners get no listeners. The constructor also copies a boolean resource
 * into validateFieldSignUp. unbind clears the seven view fields and every listener it set, and it
 * can run only once.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

public class SignUpFieldRowViewHolder_ViewBinding implements Unbinder {
  private SignUpFieldRowViewHolder target;

  /**
   * These five views got listeners, and unbind detaches those listeners through them.
   */
  private View textInputView;

  private View textInputValidView;

  private View editInputView;

  private View editInputValidView;

  private View spinnerEditTextView;

  public SignUpFieldRowViewHolder_ViewBinding(final SignUpFieldRowViewHolder target, View source) {
    this.target = target;

    View view;
    // One description names the field and both methods, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.text_input, "field 'textInputField', method 'onClickEvent', and method 'onFocusChange'");
    target.textInputField = Utils.castView(view, R.id.text_input, "field 'textInputField'", TextInputLayout.class);
    textInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Focus changes are not debounced, so each gain or loss reaches onFocusChange along with the
    // new hasFocus flag.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Each "valid" view is wired the same way as its plain counterpart, so both call the same two
    // handlers.
    view = Utils.findRequiredView(source, R.id.text_input_valid, "field 'textInputFieldValid', method 'onClickEvent', and method 'onFocusChange'");
    target.textInputFieldValid = Utils.castView(view, R.id.text_input_valid, "field 'textInputFieldValid'", TextInputLayout.class);
    textInputValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_input, "field 'editField', method 'onClickEvent', and method 'onFocusChange'");
    target.editField = Utils.castView(view, R.id.edit_input, "field 'editField'", EditText.class);
    editInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_input_valid, "field 'editFieldValid', method 'onClickEvent', and method 'onFocusChange'");
    target.editFieldValid = Utils.castView(view, R.id.edit_input_valid, "field 'editFieldValid'", EditText.class);
    editInputValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The spinner has no listeners, so the binding keeps no private copy of it.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.text_input_spinner, "field 'spinner'", TextInputLayoutWithSpinner.class);
    // This view gets a focus listener but no click listener, so it never calls onClickEvent.
    view = Utils.findRequiredView(source, R.id.edit_text_input_spinner, "field 'spinnerEditText' and method 'onFocusChange'");
    target.spinnerEditText = Utils.castView(view, R.id.edit_text_input_spinner, "field 'spinnerEditText'", EditText.class);
    spinnerEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The searchable spinner also has no listeners, and only the target field refers to it.
    target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchSpinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from a boolean resource, so its value depends on the resource configuration.
    target.validateFieldSignUp = res.getBoolean(R.bool.validateFieldSignUp);
  }

  @Override
  public void unbind() {
    SignUpFieldRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before anything is touched again.
    this.target = null;

    // Only the view fields are cleared, and validateFieldSignUp stays as it was.
    target.textInputField = null;
    target.textInputFieldValid = null;
    target.editField = null;
    target.editFieldValid = null;
    target.spinner = null;
    target.spinnerEditText = null;
    target.searchableSpinner = null;

    // Click and focus listeners are removed separately because each view got both.
    textInputView.setOnClickListener(null);
    textInputView.setOnFocusChangeListener(null);
    textInputView = null;
    textInputValidView.setOnClickListener(null);
    textInputValidView.setOnFocusChangeListener(null);
    textInputValidView = null;
    editInputView.setOnClickListener(null);
    editInputView.setOnFocusChangeListener(null);
    editInputView = null;
    editInputValidView.setOnClickListener(null);
    editInputValidView.setOnFocusChangeListener(null);
    editInputValidView = null;
    // Only the focus listener is removed here, because this view never got a click listener.
    spinnerEditTextView.setOnFocusChangeListener(null);
    spinnerEditTextView = null;
  }
}
