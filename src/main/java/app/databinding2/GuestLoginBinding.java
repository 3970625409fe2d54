/*
 * Holds the guest login screen's container frame, logo, login container and toolbar, together with
 * the LoginViewModel it shows. inflate builds fragment_guest_login detached from any parent. The
 * view model is handed in through the abstract setViewModel, implemented by a subclass, and
 * getViewModel reads it back from mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

public abstract class GuestLoginBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final AppCompatImageView logoImage;
    public final LinearLayout loginContainer;
    public final Toolbar toolbar;

    /**
     * Read by getViewModel; stays null until a subclass stores a view model.
     */
    protected LoginViewModel mViewModel;

    protected GuestLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                FrameLayout container, AppCompatImageView logoImage,
                                LinearLayout loginContainer, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.logoImage = logoImage;
        this.loginContainer = loginContainer;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public static GuestLoginBinding inflate(LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuestLoginBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and a false attach flag, the caller must add root to its own view
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guest_login, null, false, component);
    }

    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
