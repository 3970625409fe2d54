/*
 * Holds references to ten views of the layout_share_last_statistics layout: image views, text
 * views, one plain View and one Guideline. It also provides the static factories that inflate that
 * layout or bind an already inflated view of it. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart calls
 * ViewDataBinding with this layout id and returns the result as this type. A subclass provides the
 * views through the protected constructor, which assigns each public final field once.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.eleo.R;

/**
 * Base binding of layout_share_last_statistics: the shared card of the last reading (cover, title,
 * first and last reading with percent and time). It has no variables.
 */
public abstract class ChartContainerBinding extends ViewDataBinding {

    public final AppCompatImageView coverImage;

    public final AppCompatTextView coverTitle;

    public final AppCompatImageView iconLastReading;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView labelLastReading;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView dateText;

    /**
     * Typed only as View, so callers get just View methods on it unless they cast.
     */
    public final View topCon;

    /**
     * A ConstraintLayout Guideline is invisible and serves only as an anchor that other views in
     * the layout are constrained to.
     */
    public final Guideline verGuideline;

    /**
     * Parameters arrive in the same order as the fields. Several share a type, four text views and
     * three image views, so a subclass that swaps two of them still compiles but fills the wrong
     * field.
     */
    protected ChartContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView coverImage,
            AppCompatTextView coverTitle,
            AppCompatImageView iconLastReading,
            AppCompatImageView iconImage,
            AppCompatTextView labelLastReading,
            AppCompatTextView subtitleText,
            AppCompatTextView valueText,
            AppCompatTextView dateText,
            View topCon,
            Guideline verGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.coverTitle = coverTitle;
        this.iconLastReading = iconLastReading;
        this.iconImage = iconImage;
        this.labelLastReading = labelLastReading;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.topCon = topCon;
        this.verGuideline = verGuideline;
    }

    public static ChartContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChartContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<ChartContainerBinding>inflateInternal(inflater, R.layout.layout_share_last_statistics, root, attachToRoot,
                component);
    }

    /**
     * Passes a null parent with attach set to false, so the card's root comes back unattached, for
     * example to be measured or drawn on its own.
     */
    public static ChartContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChartContainerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ChartContainerBinding>inflateInternal(inflater, R.layout.layout_share_last_statistics, null, false,
                component);
    }

    public static ChartContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChartContainerBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from layout_share_last_statistics.
        return (ChartContainerBinding) ViewDataBinding.bind(component, view, R.layout.layout_share_last_statistics);
    }
}
