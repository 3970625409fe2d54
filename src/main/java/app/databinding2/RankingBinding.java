/*
 * Exposes the ranking RecyclerView of the fragment_ranking layout and the RankingViewModel it
 * belongs to; a concrete subclass implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel;

public abstract class RankingBinding extends ViewDataBinding {
    public final RecyclerView rankingList;

    protected RankingViewModel mViewModel;

    protected RankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rankingList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankingList = rankingList;
    }

    public abstract void setViewModel(RankingViewModel viewModel);

    public static RankingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless the app
        // registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<RankingBinding>inflateInternal(inflater, R.layout.fragment_ranking, root, attachToRoot, component);
    }

    public RankingViewModel getViewModel() {
        return mViewModel;
    }
}
