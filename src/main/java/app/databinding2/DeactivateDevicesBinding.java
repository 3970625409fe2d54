/*
 * Binds the device deactivation screen, where a DeactivateViewModel supplies a DevicesAdapter that
 * is attached to the recycler view. setViewModel stores the model, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock. If the model bit or
 * the full-rebind bit 0x2 is set, it reads the adapter and passes it to setRecyclerAdapter; with
 * no model it passes null.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.welretor.viewmodel.DeactivateViewModel;
import ui.devices.DevicesAdapter;

public class DeactivateDevicesBinding extends DeactivateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views are found by id. Slot 1, the recycler view, comes from its binding
        // tag, giving five slots in all with the root in slot 0.
        sViewsWithIds.put(R.id.titleDevice, 2);
        sViewsWithIds.put(R.id.viewSeparateDevice, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public DeactivateDevicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeactivateDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NotTouchableLoadingView) bindings[4], (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[2], (View) bindings[3], null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The recycler view was found through its binding tag, so the tag is cleared once the
        // reference is held.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeactivateViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock. A setViewModel call that arrives during this
        // pass therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DevicesAdapter modelAdapter = null;
        DeactivateViewModel model = this.mViewModel;

        // Mask 0x3 joins the model bit and the full-rebind bit. After construction the flags are
        // 0x2, so the adapter is written on the first pass even when no model is set.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            modelAdapter = model.getAdapter();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, modelAdapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeactivateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
