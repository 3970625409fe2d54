/*
 * Binds the completed career plans fragment so the message text shows only when the view model's
 * career plan state has no current plan. Three inputs feed mDirtyFlags: a change in the observed
 * StateFlow sets bit 1 through onFieldChange, a new view model sets bit 2, and invalidateAll sets
 * 4 to force a full pass. executeBindings clears the flags under the lock, re-registers local
 * field 0 on the model's current StateFlow, reads its value and sets the message visibility. The
 * recycler view is only passed through to the superclass.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import kotlinx.coroutines.flow.StateFlow;
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;

public class CompletedCareerPlanBinding extends FragmentCompletedCareerPlansBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;
    @androidx.annotation.NonNull
    private final ConstraintLayout mRootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The recycler is found by id at index 2; the root (index 0) and the message text (index
        // 1) are tagged views.
        sparseIntArray.put(es.velvitro.eleo.R.id.completed_career_plan_rv, 2);
    }

    public CompletedCareerPlanBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // An array size of 3 covers indices 0 to 2, which the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeCareerPlanState(StateFlow<CareerPlanViewModel.CareerPlanState> stateFlow, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is outside bits 1 and 2 but inside the mask 7 in executeBindings, so a pass runs
            // even with no view model or state change.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the StateFlow registered in executeBindings; nothing else is observed.
        if (localFieldId != 0) {
            return false;
        }
        // The double cast goes through the raw StateFlow type to reach the generic parameter.
        return onChangeCareerPlanState((StateFlow<CareerPlanViewModel.CareerPlanState>) (StateFlow) object, fieldId);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable CareerPlanViewModel careerPlanViewModel) {
        this.mViewModel = careerPlanViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showMessage;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CareerPlanViewModel careerPlanViewModel = this.mViewModel;
        // Mask 7 is 1|2|4: a state change, a new model or a full invalidation. For example, after
        // only setViewModel the flags are 2, and 2 & 7 = 2, so the state is re-read.
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            StateFlow<CareerPlanViewModel.CareerPlanState> stateFlow = careerPlanViewModel != null ? careerPlanViewModel.getCareerPlanState() : null;
            // Re-registering on every pass moves the observer to the new model's flow, or drops it
            // when the flow is null, so later emissions set bit 1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            CareerPlanViewModel.CareerPlanState careerPlanState = stateFlow != null ? stateFlow.getValue() : null;
            // A null model, flow, state or current plan all show the message; for example,
            // setViewModel(null) makes the message visible.
            if ((careerPlanState != null ? careerPlanState.getCurrentCareerPlan() : null) == null) {
                showMessage = true;
            } else {
                showMessage = false;
            }
        } else {
            showMessage = false;
        }
        // Visibility is changed only when one of the three bits was set.
        if (changedFlags != 0) {
            LiveDataBindingsKt.setVisibleOrGone(this.messageText, showMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private CompletedCareerPlanBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object[] bindings) {
        // A local field count of 1 gives a single observer slot, index 0, which the state flow
        // uses.
        super(bindingComponent, view, 1, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.messageText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CareerPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
