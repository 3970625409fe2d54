/*
 * Declares the global and monthly ranking frames and the loading view of fragment_resume_ranking,
 * together with the ResumeRankingViewModel that a subclass binds. The static inflate and bind
 * helpers create the binding for that layout or attach it to an existing view. Each overload
 * without a component passes DataBindingUtil's default component on to a deprecated overload,
 * which hands the layout id to ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.eleo.R;
import velvitro.reader.gamification.view.widget.RankingGlobalFrame;
import velvitro.reader.gamification.view.widget.RankingMonthFrame;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel;

/**
 * Base binding of fragment_resume_ranking: the global and monthly ranking frames and the content
 * loading view, bound to the resume-ranking view model.
 */
public abstract class ResumeRankingBinding extends ViewDataBinding {

    /**
     * These final view fields are assigned once from the subclass's mapped views and are never
     * changed afterwards.
     */
    public final RankingGlobalFrame globalRanking;

    public final RankingMonthFrame monthRanking;

    public final NotTouchableLoadingView rankingContent;

    /**
     * Holds the value last passed to setViewModel, which the subclass assigns. getViewModel
     * returns null until it is set.
     */
    protected ResumeRankingViewModel mViewModel;

    protected ResumeRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RankingGlobalFrame globalRanking,
            RankingMonthFrame monthRanking,
            NotTouchableLoadingView rankingContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.globalRanking = globalRanking;
        this.monthRanking = monthRanking;
        this.rankingContent = rankingContent;
    }

    public abstract void setViewModel(ResumeRankingViewModel viewModel);

    public ResumeRankingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the fragment's view is
     * not added to it.
     */
    public static ResumeRankingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResumeRankingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<ResumeRankingBinding>inflateInternal(inflater, R.layout.fragment_resume_ranking, root, attachToRoot,
                component);
    }

    public static ResumeRankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResumeRankingBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed, so the view is inflated detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<ResumeRankingBinding>inflateInternal(inflater, R.layout.fragment_resume_ranking, null, false,
                component);
    }

    public static ResumeRankingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResumeRankingBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from fragment_resume_ranking, because
        // ViewDataBinding.bind picks the binding class by that layout id.
        return (ResumeRankingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_resume_ranking);
    }
}
