/*
 * Holds typed references to every view of the fragment_statistics_total layout, plus the
 * StatisticsTotalViewModel bound to them. The views include a bar chart, week and month rows, five
 * option texts, rank and points texts, totals, averages, a streak text, a time text, a badge list
 * and the scroll containers around them. The inflate pair builds an instance from the layout
 * through ViewDataBinding.inflateInternal. A concrete subclass fills every field through the
 * protected constructor and implements setViewModel. Nothing here reads or writes view content;
 * this class only keeps the references and the model in one place for the screen's code.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel;

public abstract class StatisticsTotalBinding extends ViewDataBinding {
    public final ConstraintLayout chartLayout;
    /**
     * BarChart comes from the com.github.mikephil.charting library; this class only exposes it and
     * sets no chart data.
     */
    public final BarChart dataChart;
    public final RecyclerView badgesList;
    public final HorizontalScrollView horizontalScroll;
    public final AppCompatTextView averageTimeText;
    public final AppCompatTextView averageBooksText;
    public final AppCompatTextView maxTimeText;
    public final AppCompatTextView streakDaysText;
    public final AppCompatTextView tvOptionAll;
    public final ConstraintLayout summaryLayout;
    public final LinearLayout weekLayout;
    public final LinearLayout monthLayout;
    /**
     * A Guideline draws nothing; it only positions other views inside a ConstraintLayout.
     */
    public final Guideline guideline;
    public final AppCompatTextView tvOptionAudio;
    public final AppCompatTextView tvOptionEBook;
    public final AppCompatTextView tvOptionSCorm;
    public final AppCompatTextView tvOptionVideo;
    public final AppCompatTextView labelRankText;
    public final AppCompatTextView labelPointsText;
    public final NestedScrollView scrollView;
    public final View divider;
    public final AppCompatTextView rankText;
    public final AppCompatTextView pointsText;
    public final ConstraintLayout timeLayout;
    public final TimeTextView timeText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView totalBooksText;
    public final AppCompatTextView totalLoansText;
    public final AppCompatTextView totalTimeText;
    public final AppCompatImageView trophyIcon;

    /**
     * Null until a subclass's setViewModel stores a model, since this class never assigns it.
     */
    protected StatisticsTotalViewModel mViewModel;

    /**
     * The thirty views arrive in an order unrelated to the field declarations, starting with
     * chartLayout, summaryLayout and timeLayout and ending with timeText then totalTimeText. Each
     * argument must be matched to its field by name, because swapping two views of the same type
     * still compiles.
     */
    protected StatisticsTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout chartLayout, ConstraintLayout summaryLayout, ConstraintLayout timeLayout,
        View divider, BarChart dataChart, Guideline guideline, AppCompatImageView trophyIcon,
        LinearLayout weekLayout, LinearLayout monthLayout, NestedScrollView scrollView,
        RecyclerView badgesList, HorizontalScrollView horizontalScroll,
        AppCompatTextView averageTimeText, AppCompatTextView averageBooksText,
        AppCompatTextView maxTimeText, AppCompatTextView streakDaysText,
        AppCompatTextView tvOptionAll, AppCompatTextView tvOptionAudio,
        AppCompatTextView tvOptionEBook, AppCompatTextView tvOptionSCorm,
        AppCompatTextView tvOptionVideo, AppCompatTextView labelRankText,
        AppCompatTextView labelPointsText, AppCompatTextView rankText,
        AppCompatTextView pointsText, AppCompatTextView titleText,
        AppCompatTextView totalBooksText, AppCompatTextView totalLoansText,
        TimeTextView timeText, AppCompatTextView totalTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartLayout = chartLayout;
        this.dataChart = dataChart;
        this.badgesList = badgesList;
        this.horizontalScroll = horizontalScroll;
        this.averageTimeText = averageTimeText;
        this.averageBooksText = averageBooksText;
        this.maxTimeText = maxTimeText;
        this.streakDaysText = streakDaysText;
        this.tvOptionAll = tvOptionAll;
        this.summaryLayout = summaryLayout;
        this.weekLayout = weekLayout;
        this.monthLayout = monthLayout;
        this.guideline = guideline;
        this.tvOptionAudio = tvOptionAudio;
        this.tvOptionEBook = tvOptionEBook;
        this.tvOptionSCorm = tvOptionSCorm;
        this.tvOptionVideo = tvOptionVideo;
        this.labelRankText = labelRankText;
        this.labelPointsText = labelPointsText;
        this.scrollView = scrollView;
        this.divider = divider;
        this.rankText = rankText;
        this.pointsText = pointsText;
        this.timeLayout = timeLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.totalBooksText = totalBooksText;
        this.totalLoansText = totalLoansText;
        this.totalTimeText = totalTimeText;
        this.trophyIcon = trophyIcon;
    }

    /**
     * Abstract, so storing the model and updating the views are left to a subclass.
     */
    public abstract void setViewModel(StatisticsTotalViewModel viewModel);

    public static StatisticsTotalBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatisticsTotalBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the view to root, and false only borrows root's layout
        // parameters. A null root leaves the root's layout_ attributes unapplied.
        return ViewDataBinding.<StatisticsTotalBinding>inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_statistics_total, root, attachToRoot, component);
    }

    public StatisticsTotalViewModel getViewModel() {
        return mViewModel;
    }
}
