/*
 * Binds one total-statistics row, where the only bound value is the totalTitles LiveData of
 * StatisticsTotalItemViewModel, shown in unitText. setModel, an emission from that LiveData and
 * invalidateAll each set one dirty bit and request a rebind. executeBindings then re-registers the
 * LiveData and copies its current value into the text view. Every bit lies within the single 0x7
 * mask, so any pending change refreshes the text.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.eleo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel;

public class StatisticsTotalItemBinding2 extends ListItemTotalStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions get slots 2 to 6 by id; slots 0 and 1 are the two
        // views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyType, 2);
        sViewsWithIds.put(R.id.iconResource, 3);
        sViewsWithIds.put(R.id.tvPrompt, 4);
        sViewsWithIds.put(R.id.tvTotalHours, 5);
        sViewsWithIds.put(R.id.tvPagesPerHour, 6);
    }

    /**
     * Bits: 0x1 totalTitles changed, 0x2 model replaced, 0x4 full invalidate.
     */
    private long dirtyFlags = -1L;

    public StatisticsTotalItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StatisticsTotalItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves slot 0 for the totalTitles LiveData.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (TimeTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        container.setTag(null);
        unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the one passed to updateLiveDataRegistration in executeBindings; any
                // other slot returns false.
                return onChangeModelTotalTitles((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeModelTotalTitles(LiveData<String> Model, int fieldId) {
            // Only field id 0 marks the value dirty; a true result asks the base class for a
            // rebind.
            if (fieldId != 0) { return false; }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }


    @Override
    public void setModel(@Nullable StatisticsTotalItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so an emission during binding sets a fresh bit and
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String totalTitlesGetValue = null;
        StatisticsTotalItemViewModel Model = this.mModel;
        java.lang.String modelTotalTitlesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ModelTotalTitles = null;

        if ((dirtyFlags & 0x7L) != 0) {
                ModelTotalTitles = Model != null ? Model.getTotalTitles() : null;
            // Re-registering replaces the LiveData observed for an earlier model. Example:
            // setModel with a new model sets 0x2, and 0x2 & 0x7 is nonzero, so the new model's
            // LiveData takes slot 0 and its value is shown.
            updateLiveDataRegistration(0, ModelTotalTitles);

            if (ModelTotalTitles != null) {
                modelTotalTitlesGetValue = ModelTotalTitles.getValue();
            }

                totalTitlesGetValue = modelTotalTitlesGetValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, no LiveData or no value yet, the text is set to null.
            TextViewBindingAdapter.setText(this.unitText, totalTitlesGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false and the value is
        // ignored.
        if (BR.model == variableId) {
            setModel((StatisticsTotalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
