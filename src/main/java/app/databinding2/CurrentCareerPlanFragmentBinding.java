/*
 * References the current career plan screen's views (texts, an icon, a guideline, two dividers and
 * a RecyclerView) plus the CareerPlanViewModel, which only a subclass's setViewModel can supply.
 * inflate loads fragment_current_career_plan_tablet through the data binding runtime with no
 * parent view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;

public abstract class CurrentCareerPlanFragmentBinding extends ViewDataBinding {

    public final TextView dateText;
    public final Guideline guideline;
    public final ImageView iconImage;
    public final TextView progressText;
    public final RecyclerView recyclerView;
    public final TextView statusText;
    public final TextView subtitleText;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView titleText;
    protected CareerPlanViewModel mViewModel;

    /**
     * Positional arguments, several of them TextView, so swapped texts compile but bind the wrong
     * views.
     */
    protected CurrentCareerPlanFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView dateText, TextView subtitleText,
        Guideline guideline, ImageView iconImage,
        RecyclerView recyclerView, TextView titleText,
        TextView statusText, TextView progressText, View topDivider,
        View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.progressText = progressText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setViewModel(CareerPlanViewModel viewModel);

    /**
     * Takes no parent, so the returned root is detached, and the caller must add it to a view
     * hierarchy.
     */
    public static CurrentCareerPlanFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrentCareerPlanFragmentBinding inflate(LayoutInflater inflater,
        Object component) {
        // With a null parent the root element's layout attributes have no parent to build layout
        // parameters from; the container it is later added to provides them.
        return (CurrentCareerPlanFragmentBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.fragment_current_career_plan_tablet,
            null, false, component);
    }

    public CareerPlanViewModel getViewModel() {
        return mViewModel;
    }
}
