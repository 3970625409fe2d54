/*
 * Holds the six views of the activity_ranking layout as public fields and inflates that layout. A
 * subclass constructor fills the fields once. inflate uses the default binding component and
 * delegates to inflateWithComponent. That method inflates with no parent and without attaching,
 * then casts whatever ViewDataBinding.inflateInternal returns to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityRankingBinding extends ViewDataBinding {

    public final ConstraintLayout rankingRoot;
    public final AppCompatTextView rankingTitle;
    public final AppCompatImageView rankingIcon;
    public final TabLayout rankingTabs;
    public final AppCompatTextView rankingSubtitle;
    public final ViewPager2 rankingPager;

    /**
     * The views arrive already located and cast by the subclass; _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected ActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rankingRoot, AppCompatTextView rankingTitle, AppCompatImageView rankingIcon, TabLayout rankingTabs, AppCompatTextView rankingSubtitle, ViewPager2 rankingPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankingRoot = rankingRoot;
        this.rankingTitle = rankingTitle;
        this.rankingIcon = rankingIcon;
        this.rankingTabs = rankingTabs;
        this.rankingSubtitle = rankingSubtitle;
        this.rankingPager = rankingPager;
    }

    public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRankingBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // With parent null and attachToParent false, the returned root belongs to no view tree
        // until the caller adds it somewhere.
        return (ActivityRankingBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.activity_ranking, null, false, component);
    }

}
