/*
 * Declares the binding for the fragment_user_groups layout. The included toolbar, the root, the
 * tab layout and the view pager are public final fields filled by a concrete subclass. The view
 * model sits in a protected field that getViewModel returns; the abstract setViewModel is left to
 * the subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel;

public abstract class UserGroupsBinding extends ViewDataBinding {

    public final ToolbarAppBarBinding includedLayout;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    protected UserGroupsViewModel mViewModel;

    /**
     * rId is handed to ViewDataBinding as its local field count, the number of observable slots a
     * subclass may register.
     */
    protected UserGroupsBinding(Object nObject, View root, int rId, ToolbarAppBarBinding nLayout, ConstraintLayout nRoot, TabLayout nTab, ViewPager2 nPager) {
        super(nObject, root, rId);
        this.includedLayout = nLayout;
        this.rootLayout = nRoot;
        this.tabLayout = nTab;
        this.viewPager = nPager;
    }

    public static UserGroupsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean nAttachToParent) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, viewGroup, nAttachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserGroupsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean nAttachToParent, Object component) {
        // Attaches to viewGroup only when nAttachToParent is true; the cast needs the layout's
        // binding to extend this class.
        return (UserGroupsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_groups, viewGroup, nAttachToParent, component);
    }

    public abstract void setViewModel(UserGroupsViewModel nViewModel);

    public UserGroupsViewModel getViewModel() {
        return mViewModel;
    }
}
