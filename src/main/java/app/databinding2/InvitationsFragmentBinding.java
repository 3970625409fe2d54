/*
 * References the invitations screen's views, including two included layouts exposed as their own
 * bindings, emptyState and loadingOverlay. It also holds the InvitationsViewModel, which only a
 * subclass's setViewModel can supply. inflate loads fragment_invitations through the data binding
 * runtime and returns the binding built for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

public abstract class InvitationsFragmentBinding extends ViewDataBinding {

    public final ButtonView acceptButton;
    /**
     * A nested binding, not a view; its views are reached through its own fields.
     */
    public final ToolbarAppBarBinding emptyState;
    public final ButtonView declineButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView emptyText;
    public final LinearLayoutBinding loadingOverlay;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerView invitationsList;
    public final ConstraintLayout statusLayout;
    public final AppCompatTextView titleText;
    protected InvitationsViewModel mViewModel;

    /**
     * Arguments are positional, and the two ButtonViews, two ConstraintLayouts and two text views
     * share types, so swapping them compiles but binds wrong views.
     */
    protected InvitationsFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ToolbarAppBarBinding emptyState,
        ButtonView acceptButton, ButtonView declineButton,
        ConstraintLayout contentLayout, ConstraintLayout statusLayout,
        NotTouchableLoadingView loadingView, RecyclerView invitationsList,
        AppCompatTextView titleText, AppCompatTextView emptyText,
        LinearLayoutBinding loadingOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.contentLayout = contentLayout;
        this.statusLayout = statusLayout;
        this.loadingView = loadingView;
        this.invitationsList = invitationsList;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.loadingOverlay = loadingOverlay;
    }

    public abstract void setViewModel(InvitationsViewModel viewModel);

    /**
     * Uses the default binding component. With attachToRoot true the inflated view is added to
     * root; otherwise root only supplies layout parameters.
     */
    public static InvitationsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InvitationsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The cast requires the binding created for fragment_invitations to be an
        // InvitationsFragmentBinding; otherwise ClassCastException is thrown.
        return (InvitationsFragmentBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.fragment_invitations, root, attachToRoot,
            component);
    }

    public InvitationsViewModel getViewModel() {
        return mViewModel;
    }
}
