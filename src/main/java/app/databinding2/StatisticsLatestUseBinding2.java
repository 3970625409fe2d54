/*
 * Concrete binding for the latest-use statistics layout that maps eleven views but binds only one
 * thing: the recycler view's adapter, read from the model. setModel or invalidateAll marks a dirty
 * bit and requests a rebind, and executeBindings then passes model.getAdapter() to the recycler
 * through setRecyclerAdapter. Nothing is observed, so a later change to the model's adapter
 * reaches the view only after another setModel or invalidateAll.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel;
import statistics.BookStatisticsAdapter;

public class StatisticsLatestUseBinding2 extends StatisticsLatestUseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvTitle, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivShareLastUse, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.lyHeader, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvBlank, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptTitle, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptFirstUse, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptLastDate, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptUsageHours, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptPagesPerHour, 10);
    }

    public StatisticsLatestUseBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StatisticsLatestUseBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable slots, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the 'everything' bit; both checks in executeBindings use mask 0x3, so
                // this bit and the model bit trigger the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(StatisticsLatestUseViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatisticsLatestUseViewModel model = this.mModel;

        BookStatisticsAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no model the adapter stays null, and null is passed on to the recycler view.
            if(model != null) {
                viewModelAdapter = model.getAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // bit 0: model, bit 1: everything
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((StatisticsLatestUseViewModel) variable);
        }
        else {
            // Any other variable id is left unset and reported with false.
            variableSet = false;
        }
        return variableSet;
    }
}
