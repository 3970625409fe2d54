/*
 * Binds the cover-selection dialog to a SelectCoverViewModel: its records LiveData feeds the
 * covers list, and three clickable views route clicks to the model. Changes only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings snapshots and clears
 * those bits, re-registers the records LiveData and refreshes the list, while the click listeners
 * are attached only on a full rebind. Clicks pass through ClickHandler ids 1–3 into onClick, which
 * does nothing while no view model is set.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

public class SelectCoverBinding extends DialogSelectCoverBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 5–7 are views looked up by id only. Indices 0–4 come from tagged views, whose tags
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvTitle, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptSelectCover, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.lyButtons, 7);
    }

    private final View.OnClickListener mOnClickSave;
    private final View.OnClickListener mOnClickDismiss;
    private final View.OnClickListener mOnClickCancel;
    /**
     * Bits: 1 for the records LiveData (slot 0), 2 for the viewModel variable, 4 for a full
     * rebind. The constructor's invalidateAll replaces the -1 start value with 4.
     */
    private long mDirtyFlags = -1L;

    public SelectCoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SelectCoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves the single LiveData slot 0, which is used for records.
        super(bindingComponent, view, 1, (ButtonView) bindings[4],
                (ButtonView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1],
                (LinearLayoutCompat) bindings[7], (RecyclerRecordsView) bindings[2], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.coverContainer.setTag(null);
        this.coverImage.setTag(null);
        this.coversList.setTag(null);
        setRootTag(view);
        // These ids are the sourceId values that onClick switches on: 3 for the primary button, 1
        // for the cover image and 2 for the secondary button.
        mOnClickSave = new ClickHandler(this, 3);
        mOnClickDismiss = new ClickHandler(this, 1);
        mOnClickCancel = new ClickHandler(this, 2);
        invalidateAll();
    }

    /**
     * Only fieldId 0, the whole-value notification, marks bit 1. A true result tells the base
     * class to request a rebind.
     */
    private boolean onChangeViewModelRecords(LiveData<List<RecordAdapterModel>> object, int fieldId) {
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
                return onChangeViewModelRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(SelectCoverViewModel ViewModel) {
        // Marks bit 2, so the next pass reads records from the new model and moves the slot 0
        // registration to it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock lets a change that lands during binding set a
        // new bit for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectCoverViewModel viewModel = this.mViewModel;
        LiveData<List<RecordAdapterModel>> viewModelRecords = null;
        List<RecordAdapterModel> viewModelRecordsGetValue = null;

        // Mask 7 covers all three bits, so any change re-reads records. For example, a records
        // update gives dirtyFlags 1, which passes this test and the list block below but not the
        // listener block (4).
        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                viewModelRecords = viewModel.getRecords();
            }
            // When the model is null the slot is registered with null, so an earlier model's
            // records are no longer observed.
            updateLiveDataRegistration(0, viewModelRecords);



            if (viewModelRecords != null) {
                viewModelRecordsGetValue = viewModelRecords.getValue();
            }
        }
        if ((dirtyFlags & 4) != 0) {
            this.primaryButton.setOnClickListener(mOnClickSave);
            this.secondaryButton.setOnClickListener(mOnClickCancel);
            this.coverImage.setOnClickListener(mOnClickDismiss);
        }
        if ((dirtyFlags & 7) != 0) {
            // bindRecords receives the LiveData itself, or null when there is no model.
            LiveDataBindingsKt.bindRecords(this.coversList, viewModelRecords);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Ids 1 and 2 both call onClickCancel, so tapping the cover image and tapping the
        // secondary button have the same effect, while id 3 calls onClickSave. The model is read
        // at click time.
        switch(sourceId) {
            case 1: {

                SelectCoverViewModel viewModel = this.mViewModel;

                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {

                SelectCoverViewModel viewModel = this.mViewModel;

                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 3: {

                SelectCoverViewModel viewModel = this.mViewModel;

                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickSave();
                }
                break;
            }
        }
    }

    /**
     * Only BR.viewModel is accepted; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelectCoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
