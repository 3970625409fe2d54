/*
 * Abstract base binding for a totals statistics row. It holds the container and values layouts,
 * the icon, label, value, time and unit views, and the StatisticsTotalItemViewModel in mModel.
 * Instances come from the static inflate methods, which inflate
 * R.layout.list_item_total_statistics through ViewDataBinding.inflateInternal. A concrete subclass
 * implements setModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

public abstract class ListItemTotalStatisticsBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final LinearLayout container;
    @androidx.annotation.NonNull
    public final AppCompatImageView iconView;
    @androidx.annotation.NonNull
    public final AppCompatTextView labelText;
    /**
     * Not assigned here; getModel returns it, and it stays null unless a subclass assigns it.
     */
    protected StatisticsTotalItemViewModel mModel;
    @androidx.annotation.NonNull
    public final TimeTextView timeText;
    @androidx.annotation.NonNull
    public final AppCompatTextView unitText;
    @androidx.annotation.NonNull
    public final AppCompatTextView valueText;
    @androidx.annotation.NonNull
    public final LinearLayout valuesLayout;

    /**
     * Arguments are stored in the order given, so the subclass must pass the views in this
     * parameter order; nothing is null-checked.
     */
    protected ListItemTotalStatisticsBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container, AppCompatImageView iconView, LinearLayout valuesLayout, AppCompatTextView labelText, AppCompatTextView valueText, TimeTextView timeText, AppCompatTextView unitText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.valuesLayout = valuesLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.timeText = timeText;
        this.unitText = unitText;
    }

    @androidx.annotation.NonNull
    public static ListItemTotalStatisticsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ListItemTotalStatisticsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // With attachToParent false, viewGroup only supplies layout params and the caller must add
        // the row itself.
        return (ListItemTotalStatisticsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_total_statistics, viewGroup, attachToParent, component);
    }

    /**
     * Implemented by the concrete binding; null is allowed.
     */
    public abstract void setModel(@androidx.annotation.Nullable StatisticsTotalItemViewModel statisticsTotalItemViewModel);

    public StatisticsTotalItemViewModel getModel() {
        return mModel;
    }
}
