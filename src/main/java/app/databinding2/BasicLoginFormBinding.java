/*
 * Exposes the views of the basic login form, together with the LoginViewModel tied to them. The
 * views include the username and password inputs, four spinners, the terms check box, the login
 * button and many text views. Callers get an instance from inflate, which builds the
 * fragment_basic_login_form layout through ViewDataBinding.inflateInternal and returns a binding
 * whose constructor has filled every final field. setViewModel is abstract here, and getViewModel
 * returns mViewModel, which only a subclass assigns.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

public abstract class BasicLoginFormBinding extends ViewDataBinding {
    public final AppCompatTextView forgotPasswordText;
    public final Spinner countrySpinner;
    public final AppCompatTextView loginTitleText;
    public final AppCompatTextView registerText;
    public final AppCompatEditText passwordInput;
    public final AppCompatTextView passwordLabelText;
    public final AppCompatTextView passwordHintText;
    public final Spinner languageSpinner;
    public final AppCompatButton loginButton;
    public final LinearLayout socialLoginLayout;
    public final AppCompatTextView orSeparatorText;
    public final Spinner domainSpinner;
    public final AppCompatEditText usernameInput;
    public final AppCompatTextView usernameLabelText;
    public final AppCompatTextView errorText;
    public final TextInputLayout passwordInputLayout;
    public final AppCompatTextView helpText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView linkText;
    public final AppCompatTextView infoText;
    public final CheckBoxTermsAndConditions termsCheckBox;
    public final AppCompatTextView termsText;
    public final Spinner localeSpinner;
    public final AppCompatTextView captionText;

    /**
     * Null until a subclass assigns it. getViewModel returns it as is, so callers must allow for
     * null before a view model is set.
     */
    protected LoginViewModel mViewModel;

    /**
     * The twenty-four views are assigned field by field in declaration order. Four arguments are
     * Spinners and many are AppCompatTextViews, so swapping same-typed arguments would compile but
     * wire the wrong view, for example countrySpinner and localeSpinner.
     */
    protected BasicLoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatTextView forgotPasswordText, Spinner countrySpinner,
                                    AppCompatTextView loginTitleText, AppCompatTextView registerText,
                                    AppCompatEditText passwordInput, AppCompatTextView passwordLabelText,
                                    AppCompatTextView passwordHintText, Spinner languageSpinner,
                                    AppCompatButton loginButton, LinearLayout socialLoginLayout,
                                    AppCompatTextView orSeparatorText, Spinner domainSpinner,
                                    AppCompatEditText usernameInput, AppCompatTextView usernameLabelText,
                                    AppCompatTextView errorText, TextInputLayout passwordInputLayout,
                                    AppCompatTextView helpText, AppCompatTextView footerText,
                                    AppCompatTextView linkText, AppCompatTextView infoText,
                                    CheckBoxTermsAndConditions termsCheckBox, AppCompatTextView termsText,
                                    Spinner localeSpinner, AppCompatTextView captionText) {
        // Lets ViewDataBinding record the component, root view and local field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotPasswordText = forgotPasswordText;
        this.countrySpinner = countrySpinner;
        this.loginTitleText = loginTitleText;
        this.registerText = registerText;
        this.passwordInput = passwordInput;
        this.passwordLabelText = passwordLabelText;
        this.passwordHintText = passwordHintText;
        this.languageSpinner = languageSpinner;
        this.loginButton = loginButton;
        this.socialLoginLayout = socialLoginLayout;
        this.orSeparatorText = orSeparatorText;
        this.domainSpinner = domainSpinner;
        this.usernameInput = usernameInput;
        this.usernameLabelText = usernameLabelText;
        this.errorText = errorText;
        this.passwordInputLayout = passwordInputLayout;
        this.helpText = helpText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.infoText = infoText;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.localeSpinner = localeSpinner;
        this.captionText = captionText;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    /**
     * Convenience overload that supplies DataBindingUtil's default component to the two-argument
     * inflate.
     */
    public static BasicLoginFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BasicLoginFormBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent with attachToParent false. The form is therefore inflated detached,
        // and under LayoutInflater's rules the layout parameters on its root in the layout are not
        // applied. The caller must add root to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_basic_login_form, null, false, component);
    }

    /**
     * Returns whatever a subclass last stored, or null if nothing has been stored.
     */
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
