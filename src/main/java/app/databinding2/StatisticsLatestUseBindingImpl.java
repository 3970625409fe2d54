/*
 * Binds the latest-use statistics layout to a StatisticsLatestUseViewModel by giving its
 * RecyclerView the view model's adapter. setModel sets dirty bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings reads the adapter whenever either bit is set and passes it, or null when no
 * model is set, to setRecyclerAdapter.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel;
import statistics.BookStatisticsAdapter;

public class StatisticsLatestUseBindingImpl extends StatisticsLatestUseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public StatisticsLatestUseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses only two slots, the root and the RecyclerView, and both are found through binding
        // tags because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StatisticsLatestUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes nine more views that this layout lacks, so they are passed as null
        // and those fields stay null.
        super(bindingComponent, root, 0
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; since every mask in executeBindings is 0x3, bit 0x2
                // alone is enough to run it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable StatisticsLatestUseViewModel Model) {
        // Any model, including null, triggers a rebind, and notifyPropertyChanged reports the
        // variable change to anything observing this binding.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatisticsLatestUseViewModel model = mModel;
        BookStatisticsAdapter modelAdapter = null;

        // 0x3 covers both a new model and a full rebind. Example: setModel(null) gives flags 0x1,
        // modelAdapter stays null, and null is passed to setRecyclerAdapter.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, modelAdapter);
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and nothing is stored.
        if (BR.model == variableId) {
            setModel((StatisticsLatestUseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
