/*
 * Drives an accessibility bottom sheet from an AccessibilityViewModel, showing or hiding the share
 * button according to the model's Boolean accessibility StateFlow. The constructor maps the
 * inflated tree into an eight-slot array, hands the typed views to the parent class and calls
 * invalidateAll, so a first pass is scheduled before any model is set. setViewModel and changes
 * reported for the observed flow OR bits into mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, re-registers the flow, reads its value and applies it. Every
 * read or write of mDirtyFlags holds the lock on this.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel;

public class AccessibilityBinding extends BottomSheetMediaPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are found by view id; slots 0 and 1 are absent here and are the two views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.handler_indicator, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.title, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.tab_unselected, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    public AccessibilityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the array mapBindings fills, one more than the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccessibilityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, which executeBindings fills with the
        // accessibility StateFlow.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.shareButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x4, which lies inside the 0x7 mask, so the share button's
        // visibility is set even with no model: the value read is null and safeUnbox turns it into
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces whatever bits were pending with 0x4,
                // which is enough because any bit inside 0x7 re-runs the whole binding.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot registered for the StateFlow in executeBindings; any other id is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAccessibilityState((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAccessibilityState(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ModelAccessibilityState, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccessibilityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn of the new model first, then requestRebind schedules
        // executeBindings to apply it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while bindings run
            // sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelAccessibilityStateGet = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> modelAccessibilityState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAccessibilityState = false;
        AccessibilityViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accessibilityState
                    modelAccessibilityState = viewModel.getAccessibilityState();
                }
                // Runs even when the flow is null, so switching or clearing the model drops the
                // listener on the previous flow and observes only the current one.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelAccessibilityState);

                if (modelAccessibilityState != null) {
                    // read viewModel.accessibilityState.getValue()
                    viewModelAccessibilityStateGet = modelAccessibilityState.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.accessibilityState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAccessibilityState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccessibilityStateGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives false when the model, the flow or its value is null.
            app.databinding.LiveDataBindingsKt.setVisibleOrGone(this.shareButton, androidxDatabindingViewDataBindingSafeUnboxViewModelAccessibilityState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accessibilityState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((AccessibilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
