package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ClickListener;
import bindings.ViewFinder;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

/**
 * Binds SignUpActivity's views by id; every view is required, so a layout without one of these ids
 * fails at bind time.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view;

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.registerFieldsList = ViewFinder.findRequiredViewAsType(source, R.id.register_fields_list, "field 'registerFieldsList'", RecyclerView.class);
    target.progressCircular = ViewFinder.findRequiredViewAsType(source, R.id.loadingView, "field 'progressCircular'", NotTouchableLoadingView.class);
    target.registerLibraryList = ViewFinder.findRequiredViewAsType(source, R.id.register_library_list, "field 'registerLibraryList'", SpinnerWithTitle.class);
    target.acceptTermsAndConditions = ViewFinder.findRequiredViewAsType(source, R.id.accept_terms_and_conditions, "field 'acceptTermsAndConditions'", CheckBoxTermsAndConditions.class);
    // The register button is looked up once and serves both as a field and as the click target for
    // onClickRegister.
    view = ViewFinder.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onClickRegister'");
    target.registerButton = ViewFinder.castView(view, R.id.register_button, "field 'registerButton'", AppCompatButton.class);
    // Kept so the click target stays reachable from this binding.
    this.view = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister(v);
      }
    });
    // footerLogin and containerValidateCode are bound last; onCreate depends on
    // containerValidateCode already being set.
    target.footerLogin = ViewFinder.findRequiredViewAsType(source, R.id.footerLogin, "field 'footerLogin'", AppCompatTextView.class);
    target.containerValidateCode = ViewFinder.findRequiredViewAsType(source, R.id.container_validate_code, "field 'containerValidateCode'", FragmentContainerView.class);
  }

}
