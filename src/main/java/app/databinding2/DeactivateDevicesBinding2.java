/*
 * Binds the device-deactivation layout to a DeactivateViewModel. Its one bound expression hands
 * the view model's adapter to the RecyclerView through LiveDataBindingsKt.setRecyclerAdapter.
 * setViewModel and setVariable store the model and set bit 0, and invalidateAll sets bit 1.
 * executeBindings takes and clears the flags under the lock, then reads the adapter outside it.
 * The title, the two separators and the loading view are only located by id and passed to the
 * superclass.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;

import ui.devices.DevicesAdapter;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.welretor.viewmodel.DeactivateViewModel;

public class DeactivateDevicesBinding2 extends DeactivateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 5 are found by id. Slot 1, the RecyclerView, is not listed here, and its tag
        // is cleared in the private constructor together with the root's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.titleDevice, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.viewSeparateDevice, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.viewSeparateDeviceBottom, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0 marks a new view model and bit 1 a full rebind. The initial -1 keeps every bit set
     * until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public DeactivateDevicesBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, cover the highest index that the private constructor casts.
        this(bindingComponent, root, (Object[]) mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeactivateDevicesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NotTouchableLoadingView) bindings[5]
                , (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(DeactivateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        // BR id of the bound view model
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step. A setViewModel that lands during
        // binding therefore sets its bit again and causes another pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeactivateViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        DevicesAdapter viewModelAdapter = null;

        // Mask 0x3 covers both bits, so either a new view model (0x1) or a full rebind (0x2)
        // rereads the adapter. With a null view model the adapter stays null, and null is what
        // reaches the RecyclerView.
        if ((dirtyFlags & 0x3l) != 0) {
                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeactivateViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel returns false, which tells the caller that this
            // layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
