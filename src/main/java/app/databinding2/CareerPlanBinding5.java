/*
 * Holds typed references to six views of a career plan layout, two lists, two text views, a scroll
 * host and a divided progress bar, plus five bound values: subtitle, progress percentage, total
 * count, section and view model. The setters are abstract and left to a concrete subclass. The
 * getters here only read the protected fields, so each returns null or zero until something
 * assigns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bj.CareerPlanSection;
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;
import velvitro.reader_kotlin.ui.custom.views.DividedProgressBar;
import velvitro.reader_kotlin.ui.custom.views.NestedScrollableHost;

public abstract class CareerPlanBinding5 extends ViewDataBinding {
    public final RecyclerView sectionsList;
    public final TextView titleText;
    public final NestedScrollableHost progressHost;
    public final RecyclerView itemsList;
    public final TextView countText;
    public final DividedProgressBar progressBar;
    // variables
    protected String mSubtitle;
    protected int mProgressPercent;
    protected int mTotalCount;
    protected CareerPlanSection mSection;
    protected CareerPlanViewModel mViewModel;


    /**
     * localFieldId goes unchanged to ViewDataBinding as its count of observed local fields. The
     * views are stored only after the base class is set up, in argument order.
     */
    protected CareerPlanBinding5(Object bindingComponent, View root, int localFieldId
            , RecyclerView sectionsList
            , TextView titleText
            , NestedScrollableHost progressHost
            , RecyclerView itemsList
            , TextView countText
            , DividedProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldId);

        this.sectionsList = sectionsList;
        this.titleText = titleText;
        this.progressHost = progressHost;
        this.itemsList = itemsList;
        this.countText = countText;
        this.progressBar = progressBar;
    }

    /**
     * Each setter is abstract, so storing the value and scheduling a rebind depend entirely on the
     * subclass.
     */
    public abstract void setSubtitle(String subtitle);

    public abstract void setProgressPercent(int progressPercent);

    public abstract void setTotalCount(int totalCount);

    public abstract void setSection(CareerPlanSection section);

    public abstract void setViewModel(CareerPlanViewModel viewModel);

    public String getSubtitle() {
        return mSubtitle;
    }

    public int getProgressPercent() {
        return mProgressPercent;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public CareerPlanSection getSection() {
        return mSection;
    }

    public CareerPlanViewModel getViewModel() {
        return mViewModel;
    }
}
