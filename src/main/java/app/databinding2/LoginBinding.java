/*
 * Holds the views of the fragment_login layout and the LoginViewModel bound to them: texts,
 * buttons, separators, a form container, a progress frame and the logo. Callers inflate it with
 * the single-argument inflate, then hand a model to setViewModel, which a concrete subclass
 * implements. getViewModel returns whatever that subclass stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
    public final View background;
    public final AppCompatButton forgotPasswordButton;
    public final FrameLayout progressFrame;
    public final LinearLayout formLayout;
    public final AppCompatTextView footerText;
    public final AppCompatImageView logoImage;
    public final AppCompatButton loginButton;
    public final View overlay;
    public final AppCompatButton secondaryButton;
    public final View separatorLeft;
    public final View separatorRight;
    public final View spacer;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    protected LoginViewModel mViewModel;

    /**
     * Parameters are ordered differently from the fields: footerText comes first here, but
     * background is declared first. A new view must go in at the same position in this list and in
     * every call to it, or views of the same type silently swap.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView footerText, AppCompatTextView subtitleText, FrameLayout progressFrame,
        AppCompatButton forgotPasswordButton, AppCompatButton loginButton, View background,
        View overlay, View separatorLeft, View separatorRight, AppCompatImageView logoImage,
        LinearLayout formLayout, View spacer, AppCompatButton secondaryButton,
        AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.forgotPasswordButton = forgotPasswordButton;
        this.progressFrame = progressFrame;
        this.formLayout = formLayout;
        this.footerText = footerText;
        this.logoImage = logoImage;
        this.loginButton = loginButton;
        this.overlay = overlay;
        this.secondaryButton = secondaryButton;
        this.separatorLeft = separatorLeft;
        this.separatorRight = separatorRight;
        this.spacer = spacer;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public static LoginBinding inflate(LayoutInflater inflater) {
        // The default component comes from DataBindingUtil and is null unless the app set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflated with no parent and attachToRoot false, so the root's layout_ attributes are not
        // applied until the caller adds the view to a container.
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_login, null, false, component);
    }

    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
