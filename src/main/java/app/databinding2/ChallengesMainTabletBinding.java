/*
 * Declares the view fields and view-model slots for the tablet challenges layout and leaves the
 * binding logic to a concrete subclass. inflate builds the binding from
 * fragment_challenges_main_tablet through ViewDataBinding.inflateInternal, which must return a
 * subclass of this type for the cast to succeed. That subclass fills every final view field once
 * through the protected constructor. The two view models are set through the abstract setters and
 * read back through the plain getters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public abstract class ChallengesMainTabletBinding extends ViewDataBinding {
    /**
     * Protected so the subclass setters can store it; getHistoryViewModel returns null until one
     * is set, and the same holds for mActiveViewModel.
     */
    protected HistoryChallengesViewModel mHistoryViewModel;
    protected ActiveChallengesViewModel mActiveViewModel;
    public final ConstraintLayout rootLayout;
    /**
     * A nested binding object rather than a view, as is adView below.
     */
    public final ToolbarAppBarBinding toolbar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView imageFilter;
    public final AppCompatImageView imageAdd;
    public final AppCompatImageView imageClose;
    public final NotTouchableLoadingView loadingView;
    public final LinearLayoutCompat historyLayout;
    public final LinearLayoutCompat activeLayout;
    public final FragmentContainerView fragmentContainer;
    public final RecyclerView recyclerView;
    public final PaginationRecyclerView paginatedRecyclerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView emptyText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView tabHistoryText;
    public final AppCompatTextView tabActiveText;
    public final AppCompatTextView counterText;
    public final LinearLayout bottomBar;
    public final TextOnlyBinding adView;
    public final View separatorView;

    /**
     * _localFieldCount is the number of observed slots the subclass will register, and it goes
     * straight to ViewDataBinding. The views are stored as given, and the fields are final, so
     * they cannot be replaced later.
     */
    protected ChallengesMainTabletBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ToolbarAppBarBinding toolbar
            , ConstraintLayout contentLayout
            , ConstraintLayout emptyLayout
            , DrawerLayout drawerLayout
            , AppCompatImageView imageFilter
            , AppCompatImageView imageAdd
            , AppCompatImageView imageClose
            , NotTouchableLoadingView loadingView
            , LinearLayoutCompat historyLayout
            , LinearLayoutCompat activeLayout
            , FragmentContainerView fragmentContainer
            , RecyclerView recyclerView
            , PaginationRecyclerView paginatedRecyclerView
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView emptyText
            , AppCompatTextView actionText
            , AppCompatTextView tabHistoryText
            , AppCompatTextView tabActiveText
            , AppCompatTextView counterText
            , LinearLayout bottomBar
            , TextOnlyBinding adView
            , View separatorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.drawerLayout = drawerLayout;
        this.imageFilter = imageFilter;
        this.imageAdd = imageAdd;
        this.imageClose = imageClose;
        this.loadingView = loadingView;
        this.historyLayout = historyLayout;
        this.activeLayout = activeLayout;
        this.fragmentContainer = fragmentContainer;
        this.recyclerView = recyclerView;
        this.paginatedRecyclerView = paginatedRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.actionText = actionText;
        this.tabHistoryText = tabHistoryText;
        this.tabActiveText = tabActiveText;
        this.counterText = counterText;
        this.bottomBar = bottomBar;
        this.adView = adView;
        this.separatorView = separatorView;
    }

    /**
     * Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
     */
    public static ChallengesMainTabletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component, so both
        // paths inflate the same layout.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChallengesMainTabletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the layout producing a binding of this type; component is passed
        // through untyped.
        return (ChallengesMainTabletBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_challenges_main_tablet, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete binding; getActiveViewModel returns whatever that implementation
     * stores in mActiveViewModel.
     */
    public abstract void setActiveViewModel(ActiveChallengesViewModel activeViewModel);

    public abstract void setHistoryViewModel(HistoryChallengesViewModel historyViewModel);

    public ActiveChallengesViewModel getActiveViewModel() {
        return mActiveViewModel;
    }

    public HistoryChallengesViewModel getHistoryViewModel() {
        return mHistoryViewModel;
    }
}
