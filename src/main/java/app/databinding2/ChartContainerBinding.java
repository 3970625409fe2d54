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

    public final AppCompatImageView coverLastReading;

    public final AppCompatTextView coverTitle;

    public final AppCompatImageView iconLastReading;

    public final AppCompatImageView iconReadingFirst;

    public final AppCompatTextView labelLastReading;

    public final AppCompatTextView labelReadingFirst;

    public final AppCompatTextView sharedReadingPercent;

    public final AppCompatTextView sharedReadingTime;

    public final View topCon;

    public final Guideline verGuideline;

    protected ChartContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView coverLastReading,
            AppCompatTextView coverTitle,
            AppCompatImageView iconLastReading,
            AppCompatImageView iconReadingFirst,
            AppCompatTextView labelLastReading,
            AppCompatTextView labelReadingFirst,
            AppCompatTextView sharedReadingPercent,
            AppCompatTextView sharedReadingTime,
            View topCon,
            Guideline verGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverLastReading = coverLastReading;
        this.coverTitle = coverTitle;
        this.iconLastReading = iconLastReading;
        this.iconReadingFirst = iconReadingFirst;
        this.labelLastReading = labelLastReading;
        this.labelReadingFirst = labelReadingFirst;
        this.sharedReadingPercent = sharedReadingPercent;
        this.sharedReadingTime = sharedReadingTime;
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
        return (ChartContainerBinding) ViewDataBinding.bind(component, view, R.layout.layout_share_last_statistics);
    }
}
