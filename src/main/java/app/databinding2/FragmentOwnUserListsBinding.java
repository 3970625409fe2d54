/*
 * Binds the fragment_own_user_lists layout, which holds two constraint containers, an included
 * header and footer, an add button, a loading overlay, an empty-state container, a scroll
 * container, two lists, and title and subtitle texts. It also carries an OwnUserListsViewModel
 * slot. Inflation takes no parent: inflate adds the default component, and inflateWithComponent
 * always inflates detached. The concrete subclass keeps the model in mViewModel through
 * setViewModel, and getViewModel returns it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

public abstract class FragmentOwnUserListsBinding extends ViewDataBinding {

    /**
     * rootLayout and contentLayout are both ConstraintLayouts; callers must pick the field by
     * name, since their types do not tell them apart.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    /**
     * includedHeader and includedFooter are bindings of included layouts, so their inner views are
     * fields of TextOnlyBinding and CardLayoutBinding.
     */
    public final TextOnlyBinding includedHeader;
    public final CardLayoutBinding includedFooter;
    public final FloatingActionButton addButton;
    public final NotTouchableLoadingView loadingView;
    public final LinearLayoutCompat emptyContainer;
    public final NestedScrollView scrollContainer;
    /**
     * rvFavorites is the app's RecyclerRecordsView, while recyclerList is a plain RecyclerView, so
     * code written for one list type does not carry over to the other.
     */
    public final RecyclerRecordsView rvFavorites;
    public final RecyclerView recyclerList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Null until the subclass's setViewModel assigns it.
     */
    protected OwnUserListsViewModel mViewModel;

    protected FragmentOwnUserListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextOnlyBinding includedHeader,
            CardLayoutBinding includedFooter, FloatingActionButton addButton, NotTouchableLoadingView loadingView,
            LinearLayoutCompat emptyContainer, NestedScrollView scrollContainer, RecyclerRecordsView rvFavorites,
            RecyclerView recyclerList, AppCompatTextView titleText, AppCompatTextView subtitleText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.addButton = addButton;
        this.loadingView = loadingView;
        this.emptyContainer = emptyContainer;
        this.scrollContainer = scrollContainer;
        this.rvFavorites = rvFavorites;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static FragmentOwnUserListsBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the process-wide default component, which is null unless the app has set one
        // through DataBindingUtil.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOwnUserListsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {

        // Always passes a null parent and attachToRoot false, so the returned root is detached and
        // must be added to a container by the caller. Its top-level layout_ attributes are not
        // applied until then.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_own_user_lists, null, false, component);
    }

    /**
     * Implemented by the concrete subclass, which decides how a new model reaches the views; null
     * is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable OwnUserListsViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null if it was never called.
     */
    public OwnUserListsViewModel getViewModel() {
        return mViewModel;
    }
}
