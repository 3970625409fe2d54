/*
 * Abstract data binding for the user account layout. The static inflate methods build the concrete
 * subclass from fragment_user_account through ViewDataBinding.inflateInternal. The protected
 * constructor stores eight members: one is a nested ToolbarAppBarBinding for an included layout
 * and the rest are views. getViewModel returns the protected mViewModel field as last assigned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

public abstract class UserAccountBinding extends ViewDataBinding {

    /**
     * Uses DataBindingUtil's default component; call inflateWithComponent directly for another
     * one.
     */
    public static UserAccountBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflateWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAccountBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        // The cast works only if the layout is generated for a subclass of this type; otherwise it
        // throws ClassCastException.
        return (UserAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_account, container, attachToParent, component);
    }

    /**
     * Null until something assigns a model.
     */
    protected UserAccountViewModel mViewModel;

    protected UserAccountBinding(Object component, View root, int localFieldCount, ToolbarAppBarBinding includedAbout, ConstraintLayout accountLayout, ConstraintLayout profileLayout, AppCompatTextView nameText, NotTouchableLoadingView progressBar, RecyclerView recyclerView, AppCompatTextView subtitleText, CircleUserPhoto userPhoto) {
        super(component, root, localFieldCount);
        this.includedAbout = includedAbout;
        this.accountLayout = accountLayout;
        this.profileLayout = profileLayout;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.userPhoto = userPhoto;
    }

    public abstract void setViewModel(@Nullable UserAccountViewModel viewModel);

    /**
     * A binding object, not a View; its views are reached through its own fields.
     */
    public final ToolbarAppBarBinding includedAbout;
    public final ConstraintLayout accountLayout;
    public final ConstraintLayout profileLayout;
    public final AppCompatTextView nameText;
    public final NotTouchableLoadingView progressBar;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleText;
    public final CircleUserPhoto userPhoto;

    public UserAccountViewModel getViewModel() {
        return mViewModel;
    }
}
