/*
 * Wires SignUpActivity's view fields to views found by id under the given root; it fails if a
 * required view is missing or has the wrong type. It routes register-button clicks to
 * onClickRegister through a debouncing listener. unbind reverses this once: it nulls the fields
 * and detaches the click listener, and a second call throws.
 */
package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private SignUpActivity target;

  /**
   * Holds the register button so unbind can remove its listener; the constructor's local of the
   * same name shadows it.
   */
  private View view;

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.registerFieldsList = Utils.findRequiredViewAsType(source, R.id.register_fields_list, "field 'registerFieldsList'", RecyclerView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'progressCircular'", NotTouchableLoadingView.class);
    target.registerLibraryList = Utils.findRequiredViewAsType(source, R.id.register_library_list, "field 'registerLibraryList'", SpinnerWithTitle.class);
    target.acceptTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.accept_terms_and_conditions, "field 'acceptTermsAndConditions'", CheckBoxTermsAndConditions.class);
    // Found as a plain View first, so the same reference feeds both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onClickRegister'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", AppCompatButton.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister(v);
      }
    });
    target.footerLogin = Utils.findRequiredViewAsType(source, R.id.footerLogin, "field 'footerLogin'", AppCompatTextView.class);
    target.containerValidateCode = Utils.findRequiredViewAsType(source, R.id.container_validate_code, "field 'containerValidateCode'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerFieldsList = null;
    target.progressCircular = null;
    target.registerLibraryList = null;
    target.acceptTermsAndConditions = null;
    target.registerButton = null;
    target.footerLogin = null;
    target.containerValidateCode = null;

    // Detaching the listener stops later clicks from reaching the activity after its fields are
    // nulled.
    view.setOnClickListener(null);
    view = null;
  }
}
