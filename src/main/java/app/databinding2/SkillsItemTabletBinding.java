/*
 * Holds typed references to the views of a tablet skills list item, among them two progress circle
 * views, three cards, a progress bar and a nested binding named presenter, plus two ItemViewModel
 * variables named as long-click and click listeners. Static inflate methods build the instance
 * through ViewDataBinding.inflateInternal. The two setters are left to the subclass, and the
 * getters return the protected fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import careerplan.ItemViewModel;

/**
 * Abstract because the two setters have no body here, so inflate returns a subclass cast to this
 * type.
 */
public abstract class SkillsItemTabletBinding extends androidx.databinding.ViewDataBinding  {

    // views
    @NonNull
    public final android.widget.ImageView indicator1;
    @NonNull
    public final android.widget.ImageView iconBadge;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.widget.TextView textDescription;
    @NonNull
    public final velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView progressCircle;
    @NonNull
    public final velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView progressCircleSmall;
    @NonNull
    public final android.widget.TextView textPoints;
    @NonNull
    public final android.widget.TextView textLevel;
    @NonNull
    public final android.widget.ImageView selected;
    @NonNull
    public final android.widget.ImageView selected2;
    @NonNull
    public final androidx.cardview.widget.CardView cardMain;
    @NonNull
    public final androidx.cardview.widget.CardView cardSecondary;
    /**
     * Holds a binding object rather than a view, so its own views are reached through it.
     */
    @NonNull
    public final CareerPlanBinding5 presenter;
    @NonNull
    public final androidx.cardview.widget.CardView cardProgress;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView textProgress;
    @NonNull
    public final android.widget.TextView textCount;
    // variables
    @Nullable
    protected ItemViewModel mOnItemLongClickListener;
    /**
     * Both listener fields start null; nothing in this class assigns them.
     */
    @Nullable
    protected ItemViewModel mOnItemClickListener;

    /**
     * Stores every view and the nested binding as given; localFieldCount is forwarded so
     * ViewDataBinding can size its tracking of observed fields.
     */
    protected SkillsItemTabletBinding(Object bindingComponent, View root, int localFieldCount,  android.widget.ImageView indicator1,  android.widget.ImageView iconBadge,  android.widget.TextView textTitle,  android.widget.TextView textDescription,  velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView progressCircle,  velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView progressCircleSmall,  android.widget.TextView textPoints,  android.widget.TextView textLevel,  android.widget.ImageView selected,  android.widget.ImageView selected2,  androidx.cardview.widget.CardView cardMain,  androidx.cardview.widget.CardView cardSecondary,  CareerPlanBinding5 presenter,  androidx.cardview.widget.CardView cardProgress,  android.widget.ProgressBar progressBar,  android.widget.TextView textProgress,  android.widget.TextView textCount) {
        super(bindingComponent, root, localFieldCount);
        this.indicator1 = indicator1;
        this.iconBadge = iconBadge;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.progressCircle = progressCircle;
        this.progressCircleSmall = progressCircleSmall;
        this.textPoints = textPoints;
        this.textLevel = textLevel;
        this.selected = selected;
        this.selected2 = selected2;
        this.cardMain = cardMain;
        this.cardSecondary = cardSecondary;
        this.presenter = presenter;
        this.cardProgress = cardProgress;
        this.progressBar = progressBar;
        this.textProgress = textProgress;
        this.textCount = textCount;
    }
    /**
     * Both setters accept null, per their annotations.
     */
    public abstract void setOnItemLongClickListener(@Nullable ItemViewModel OnItemLongClickListener);
    public abstract void setOnItemClickListener(@Nullable ItemViewModel OnItemClickListener);
  @NonNull
    public static SkillsItemTabletBinding inflate (@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent(); the four-argument overload is
        // deprecated.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SkillsItemTabletBinding inflate (@NonNull final android.view.LayoutInflater inflater, @NonNull final android.view.ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // The layout id is fixed here; the cast fails with ClassCastException if that layout's
        // binding does not extend this class.
        return (SkillsItemTabletBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.skills_item_tablet, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the stored value as is, or null if it was never set.
     */
    public ItemViewModel getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public ItemViewModel getOnItemClickListener() {
        return mOnItemClickListener;
    }
}
