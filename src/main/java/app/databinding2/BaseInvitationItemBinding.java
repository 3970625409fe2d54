/*
 * Abstract data binding base for item_invitations that holds the e-mail field, its layout and the
 * forward and remove buttons. The static methods inflate or bind the layout through
 * ViewDataBinding and cast the result to this type, using the default binding component unless one
 * is passed. The view model is set through the abstract setViewModel, and getViewModel returns it
 * from mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel;

/**
 * Base binding of item_invitations: one invited e-mail address, editable, with its forward and
 * remove buttons, bound to the invitation item view model.
 */
public abstract class BaseInvitationItemBinding extends ViewDataBinding {

    public final AppCompatImageView forwardButton;

    public final AppCompatImageView removeButton;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    /**
     * Read by getViewModel; this class never writes it, so it changes only where a subclass
     * assigns it.
     */
    protected InvitationItemViewModel mViewModel;

    protected BaseInvitationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView forwardButton,
            AppCompatImageView removeButton,
            TextInputEditText emailInput,
            TextInputLayout emailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forwardButton = forwardButton;
        this.removeButton = removeButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    /**
     * Abstract, so how a new view model reaches the views is decided by the concrete binding for
     * item_invitations.
     */
    public abstract void setViewModel(InvitationItemViewModel viewModel);

    public InvitationItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; the parent and attachToRoot are passed straight on to
     * the inflation.
     */
    public static BaseInvitationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseInvitationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<BaseInvitationItemBinding>inflateInternal(inflater, R.layout.item_invitations, root, attachToRoot,
                component);
    }

    public static BaseInvitationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseInvitationItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<BaseInvitationItemBinding>inflateInternal(inflater, R.layout.item_invitations, null, false,
                component);
    }

    /**
     * Binds a view that was already inflated from item_invitations, using the default binding
     * component.
     */
    public static BaseInvitationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseInvitationItemBinding bind(View view, Object component) {
        return (BaseInvitationItemBinding) ViewDataBinding.bind(component, view, R.layout.item_invitations);
    }
}
