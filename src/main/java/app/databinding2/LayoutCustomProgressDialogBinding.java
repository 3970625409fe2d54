/*
 * Binds the progress dialog's message text to the view model's message LiveData. Setting the view
 * model marks bit 0x2, a change reported by the LiveData marks bit 0x1, and invalidateAll sets bit
 * 0x4. Each path schedules a rebind. executeBindings then re-registers the current LiveData in
 * observer slot 0 and writes its value, so swapping the view model also swaps the LiveData being
 * followed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import es.velvitro.eleo.BR;
import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel;

/**
 * Binding of layout_custom_progress_dialog: a progress bar and the message of the view model,
 * followed while the dialog shows. Dirty bits: 0x1 the message LiveData, 0x2 the view model,
 * 0x4 a full rebind.
 */
public class LayoutCustomProgressDialogBinding extends CustomProgressDialogBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress bar is looked up by id, at slot 1. The root (slot 0) and the message text
     * (slot 2) are found by their binding tags, which makes three slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutCustomProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutCustomProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the message LiveData; that is the
        // id onFieldChange switches on.
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CustomProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CustomProgressViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x2 means a new view model. The next executeBindings reads its message LiveData and
        // moves slot 0's registration to it.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMessage((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (BR._all) marks bit 0x1 and answers true, which lets the binding
     * schedule a rebind. Any other field id is ignored.
     */
    private boolean onChangeViewModelMessage(LiveData<String> viewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomProgressViewModel viewModel = mViewModel;
        LiveData<String> viewModelMessage = null;
        String viewModelMessageGetValue = null;

        // Any of the three bits re-reads the message. Slot 0 is re-registered with the current
        // LiveData, or released when there is none, before its value is read. Data binding follows
        // a LiveData only once a lifecycle owner is set on the binding.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelMessage = viewModel.getMessage();
            }
            updateLiveDataRegistration(0, viewModelMessage);
            if (viewModelMessage != null) {
                viewModelMessageGetValue = viewModelMessage.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model, a null LiveData or a LiveData with no value yet all write null,
            // which empties the message text.
            TextViewBindingAdapter.setText(this.messageText, viewModelMessageGetValue);
        }
    }
}
