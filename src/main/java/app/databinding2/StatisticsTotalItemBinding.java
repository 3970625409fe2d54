/*
 * Binds a statistics total item layout to a StatisticsTotalItemViewModel and shows its totalTitles
 * LiveData in unitText. setModel or a LiveData change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits, re-registers totalTitles in slot 0 and
 * copies its current value into the text view.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

public class StatisticsTotalItemBinding extends ListItemTotalStatisticsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.iconResource, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPrompt, 3);
        // Indices 2–4 are views found by id. Index 0 is the root layout and index 1 the bound text
        // view, both found by tag.
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvTotalHours, 4);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Bits: 1 for totalTitles (slot 0), 2 for the model, 4 for a full rebind. The constructor's
     * invalidateAll replaces the -1 start value with 4.
     */
    private long mDirtyFlags = -1L;

    public StatisticsTotalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private StatisticsTotalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three of the superclass view parameters receive null, so those fields are null in this
        // binding. The 1 reserves the single LiveData slot.
        super(bindingComponent, view, 1, null, (AppCompatImageView) bindings[2],
                null, null, (AppCompatTextView) bindings[3], (TimeTextView) bindings[4],
                (AppCompatTextView) bindings[1]);
        // The root ConstraintLayout is kept in a private field here instead of being passed to the
        // superclass.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.unitText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 1, and returning true makes the base class request a rebind.
     */
    private boolean onChangeViewModelTotalTitles(LiveData<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalTitles((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 2, so the next pass reads totalTitles from the new model.
     */
    @Override
    public void setModel(StatisticsTotalItemViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatisticsTotalItemViewModel model = this.mModel;
        LiveData<String> viewModelTotalTitles = null;
        String viewModelTotalTitlesGetValue = null;

        // Both blocks share mask 7, so any of the three bits re-reads the value and sets the text
        // again. For example, a model change (2) re-registers slot 0 and updates unitText.
        if ((dirtyFlags & 7) != 0) {


            if (model != null) {
                viewModelTotalTitles = model.getTotalTitles();
            }
            updateLiveDataRegistration(0, viewModelTotalTitles);



            if (viewModelTotalTitles != null) {
                viewModelTotalTitlesGetValue = viewModelTotalTitles.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // When there is no model or the LiveData holds no value yet, null is passed to
            // setText.
            TextViewBindingAdapter.setText(this.unitText, viewModelTotalTitlesGetValue);
        }
    }

    /**
     * Only BR.model is accepted; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((StatisticsTotalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
