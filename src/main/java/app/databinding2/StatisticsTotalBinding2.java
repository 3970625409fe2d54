/*
 * Binds a total statistics screen whose scroll view root and badges RecyclerView are located by
 * layout tags and whose other views are located by id, then feeds the adapter from a
 * StatisticsTotalViewModel into that list. setViewModel marks bit 0x1 and invalidateAll sets bit
 * 0x2; executeBindings, run after either, reads getAdapter and passes it to setRecyclerAdapter.
 * Nothing is observed, so a new adapter from the same view model reaches the list only after
 * setViewModel or invalidateAll is called again.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import app.databinding.LiveDataBindingsKt;
import statistics.TotalStatisticsAdapter;

public  class StatisticsTotalBinding2 extends StatisticsTotalBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Ids map to slots 2 to 22; slots 0 and 1 are the tagged scroll view and badges list,
        // giving the 23 slots passed to mapBindings.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.clMain, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.clHeader, 3);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvPromptCompletedTitle, 4);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvPromptUsageHours, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.clTotals, 6);
        viewsWithIds.put(es.velvitro.eleo.R.id.guideline_horizontal, 7);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvPromptTotal, 8);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvTotal, 9);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvTotalHours, 10);
        viewsWithIds.put(es.velvitro.eleo.R.id.clChart, 11);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvChartTitle, 12);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvChartSubtitle, 13);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvChartInfo, 14);
        viewsWithIds.put(es.velvitro.eleo.R.id.svHorizontal, 15);
        viewsWithIds.put(es.velvitro.eleo.R.id.lyOptions, 16);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvOptionAll, 17);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvOptionEBook, 18);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvOptionAudio, 19);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvOptionVideo, 20);
        viewsWithIds.put(es.velvitro.eleo.R.id.tvOptionSCorm, 21);
        viewsWithIds.put(es.velvitro.eleo.R.id.dataChart, 22);
    }

    public StatisticsTotalBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    private StatisticsTotalBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Seven parameters have no slot in this layout's mapping,
        // so they receive null instead of a view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (com.github.mikephil.charting.charts.BarChart) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , null
            , null
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[15]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , null
            , (velvitro.reader.utils.widgets.TimeTextView) bindings[10]
            , null
            );
        // Only the two tag-located views are cleared here; their tags served to find them in
        // mapBindings.
        this.scrollView.setTag(null);
        this.badgesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The constructor's call replaces the all-ones start value, leaving only bit 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // No observable fields exist, so any change notification is ignored.
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: after the constructor pass clears flags, setViewModel(vm) leaves 0x1, which
            // falls inside the 0x3 mask and makes the next pass reread vm.getAdapter().
            dirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under one lock, so a setViewModel racing this pass sets its bit
        // for a later pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel viewModel = mViewModel;
        TotalStatisticsAdapter viewModelGetAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the adapter null, and that null is still passed to
                // setRecyclerAdapter.
                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    viewModelGetAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.badgesList, viewModelGetAdapter);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed the current bits.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast fails for a value that is not a StatisticsTotalViewModel; other ids return
            // false with nothing changed.
            setViewModel((velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
