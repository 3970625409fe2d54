/*
 * Binds a career-plan fragment layout to a CareerPlanViewModel and shows its progress bar
 * according to the loading flag of the view model's career-plan state. executeBindings subscribes
 * to the view model's StateFlow as local field 0. Each new state value reaches onFieldChange,
 * which marks bit 0x1 dirty so the next pass rereads the flag. Bit 0x2 marks a new view model and
 * bit 0x4 a full rebind from invalidateAll; all three bits lead to the same reread.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;

public class CareerPlanBinding3 extends FragmentCareerPlanBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 2 to 5 of the mapBindings array; slot 0 is the root and slot 1 the
     * progress bar.
     */
    private static final SparseIntArray      viewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.coordinatorLayout, 3);
        viewsWithIds.put(es.velvitro.eleo.R.id.tab_layout, 4);
        viewsWithIds.put(es.velvitro.eleo.R.id.view_pager, 5);
    }

    public CareerPlanBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, one past the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the state flow registered in executeBindings, is the only observed field;
        // other ids need no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCareerPlanState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit 0x4, which executeBindings
            // handles the same way as the other two bits.
            dirtyFlags = 4;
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
    
    @Override
    public void setViewModel(@Nullable CareerPlanViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // Bit 0x2 makes the next pass fetch the new model's flow and register it again as
            // local field 0.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    private boolean onChangeViewModelCareerPlanState(
      kotlinx.coroutines.flow.StateFlow<CareerPlanViewModel.CareerPlanState> viewModelCareerPlanState, int fieldId) {
        // Only field id 0 sets the dirty bit and returns true; any other field id is ignored and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            // The mask is taken and cleared under the lock, so bits set during the pass survive
            // for the next one.
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        CareerPlanViewModel viewModel = this.mViewModel;
        // Stays false when there is no view model, no flow or no state value, and in that case
        // setVisibleOrGone receives false.
        boolean viewModelCareerPlanStateLoading = false;

        // Mask 7 covers bits 0x1, 0x2 and 0x4, so any pending change rereads the state. For
        // example, a state emission leaves 0x1 and lands here.
        if ((dirtyFlags2 & 7) != 0) {
            CareerPlanViewModel.CareerPlanState careerPlanState = null;
            kotlinx.coroutines.flow.StateFlow<CareerPlanViewModel.CareerPlanState> viewModelCareerPlanStateFlow;
            if (viewModel != null) {
                viewModelCareerPlanStateFlow = viewModel.getCareerPlanState();
            } else viewModelCareerPlanStateFlow = null;

            // With a null flow, this call leaves local field 0 without a subscription.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCareerPlanStateFlow);

            if (viewModelCareerPlanStateFlow != null) {
                careerPlanState = viewModelCareerPlanStateFlow.getValue();
            }

            if (careerPlanState != null) {
                viewModelCareerPlanStateLoading = careerPlanState.getLoading();
            }
        }

        if ((dirtyFlags2 & 7) != 0) {
            app.databinding.LiveDataBindingsKt.setVisibleOrGone(progressBar, viewModelCareerPlanStateLoading);
        }
    }

    private CareerPlanBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included toolbar layout, bound through ToolbarAppBarBinding when
        // present. The 1 is the local field count, reserved for the state flow.
        super(bindingComponent, root, 1,
                bindings[2] != null ? ToolbarAppBarBinding.bind((View) bindings[2]) : null,
                (LinearLayoutCompat) bindings[3],
                (ProgressBar) bindings[1],
                (TabLayout) bindings[4],
                (ViewPager2) bindings[5]);
        progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass subscribes to the flow and sets the progress
        // bar.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel id; anything else returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CareerPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
