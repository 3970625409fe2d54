/*
 * Abstract holder for the views of the activity_score_detail layout plus a ScoreDetailsViewModel
 * variable. A subclass passes the already located views into the protected constructor, which
 * stores each one in a public final field, and implements setViewModel. Callers get an instance
 * through inflate, which hands the layout id to ViewDataBinding.inflateInternal with no parent.
 * The returned root is therefore not attached anywhere, and the caller must add it or set it as
 * content.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;

public abstract class ActivityScoreDetailBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    public final AppCompatTextView scoreText;

    public final AppCompatImageView badgeImage;

    public final NotTouchableLoadingView loadingView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelSix;

    public final View dividerTop;
    public final View dividerBottom;

    /**
     * Only a subclass's setViewModel can assign this, so getViewModel returns null until that has
     * been called.
     */
    protected ScoreDetailsViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding and sizes its table of observed
     * fields. The view arguments are stored as given, so a null view stays null in its field.
     */
    protected ActivityScoreDetailBinding(Object bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout contentLayout, ConstraintLayout headerLayout,
                                         AppCompatTextView scoreText, AppCompatImageView badgeImage,
                                         NotTouchableLoadingView loadingView, RecyclerView recyclerView,
                                         AppCompatTextView labelOne, AppCompatTextView labelTwo,
                                         AppCompatTextView labelThree, AppCompatTextView labelFour,
                                         AppCompatTextView labelFive, AppCompatTextView labelSix,
                                         View dividerTop, View dividerBottom) {
        super(bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.scoreText = scoreText;
        this.badgeImage = badgeImage;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public static ActivityScoreDetailBinding inflate(LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScoreDetailBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, no parent layout parameters are applied and
        // the caller attaches the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_score_detail, null, false, component);
    }

    public abstract void setViewModel(ScoreDetailsViewModel viewModel);

    public ScoreDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
