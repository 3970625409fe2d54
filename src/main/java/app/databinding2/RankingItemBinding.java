/*
 * Declares the base binding for one ranking list item, holding its root layout, two images and
 * four text views plus the RankingItemViewModel variable, and creates instances by inflating the
 * gamification_ranking_items layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingItemViewModel;

public abstract class RankingItemBinding extends ViewDataBinding {
    /**
     * Read by getViewModel; null until a value is stored.
     */
    protected RankingItemViewModel mViewModel;
    public final ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    public final androidx.appcompat.widget.AppCompatImageView badgeImage;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView rankText;
    public final androidx.appcompat.widget.AppCompatTextView pointsText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;

    protected RankingItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView avatarImage
        , androidx.appcompat.widget.AppCompatImageView badgeImage
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView rankText
        , androidx.appcompat.widget.AppCompatTextView pointsText
        , androidx.appcompat.widget.AppCompatTextView dateText
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.rankText = rankText;
        this.pointsText = pointsText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(RankingItemViewModel viewModel);

    public static RankingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, which is null when none
        // was configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding the framework creates for that layout.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.gamification_ranking_items, root, attachToRoot, component);
    }

    public RankingItemViewModel getViewModel() {
        return mViewModel;
    }
}
