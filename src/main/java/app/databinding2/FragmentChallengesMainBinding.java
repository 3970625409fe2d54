/*
 * Declares the views of the fragment_challenges_main layout: a root ConstraintLayout with a tab
 * strip, a ViewPager2 and an included toolbar binding, plus a slot for the challenges view model.
 * inflate passes the default component to inflateWithBindingComponent. That method inflates the
 * layout through ViewDataBinding.inflateInternal and casts the binding it returns to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel;

public abstract class FragmentChallengesMainBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ToolbarAppBarBinding toolbarLayout;
    @Nullable
    protected ChallengesMainViewModel mViewModel;


    /**
     * Parameter order differs from the field order, so a subclass must pass views in this order,
     * toolbar binding first.
     */
    protected FragmentChallengesMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarAppBarBinding toolbarLayout
        , ConstraintLayout rootLayout
        , TabLayout tabLayout
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }



    /**
     * The concrete binding supplies the body. It is declared here so that holders of this abstract
     * type, as returned by inflate, can set the model.
     */
    public abstract void setViewModel(@Nullable ChallengesMainViewModel viewModel);

    public static FragmentChallengesMainBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        return inflateWithBindingComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChallengesMainBinding inflateWithBindingComponent(@NonNull LayoutInflater inflater,
                                                                     ViewGroup parent, boolean attachToParent,
                                                                     Object bindingComponent) {
        return (FragmentChallengesMainBinding) ViewDataBinding.inflateInternal(inflater,
            es.velvitro.eleo.R.layout.fragment_challenges_main, parent, attachToParent, bindingComponent);
    }

    /**
     * Returns null until a model has been stored in mViewModel.
     */
    public ChallengesMainViewModel getViewModel() {
        return mViewModel;
    }
}
