/*
 * Binds a screen to a CareerPlanViewModel. The view model's careerPlanState StateFlow supplies the
 * current plan's title, subtitle and progress for three text views, and a loading flag that drives
 * the content layout's visibility. setViewModel, invalidateAll and the two StateFlow callbacks
 * record changes as bits in mDirtyFlags. requestRebind later runs executeBindings, which takes a
 * copy of the bits, clears them and updates only the views whose mask matches. The same StateFlow
 * is registered twice, as local fields 0 and 1, so one emission can set both 0x1 and 0x2 and
 * refresh both the texts and the visibility.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;

public class CareerPlanBinding2 extends CurrentCareerPlanFragmentBinding {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views with no binding expression to slots 5 to 11. Slots 0 to 4 are found
     * through the views' binding tags, which gives the 12 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view1, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.textView6, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view2, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.textView7, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.recycler_view, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.guideline3, 11);
    }

    /**
     * Slot 0, the root view, found through its binding tag.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Slot 1, the view whose visibility follows the loading flag in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Bits of pending work: 0x1 means flow field 0 changed, 0x2 means flow field 1 changed, 0x4
     * means a new view model was set and 0x8 means a full refresh. The value starts at -1L, with
     * every bit set, until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public CareerPlanBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root's views into a 12-slot array, then hands it to the private
        // constructor, which casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CareerPlanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields: the two StateFlow registrations indexed
        // 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[8]
        );
        // Clears the binding tags that mapBindings used to locate these views, so they don't stay
        // on the views afterwards.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressText.setTag(null);
        // Stores this binding on the root so it can be looked up from the view. invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing into them. 0x8 matches both masks, 0xd and 0xe,
            // so the next pass rewrites every bound view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment any change is recorded until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateStateFlowRegistration. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onCareerPlanStateChanged((kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel.CareerPlanState>) object, fieldId);
            case 1:
                return onCareerPlanFlagChanged((kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel.CareerPlanState>) object, fieldId);
        }
        return false;
    }

    private boolean onCareerPlanStateChanged(kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel.CareerPlanState> CareerPlanState, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1, which schedules the three text views;
        // other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCareerPlanFlagChanged(kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel.CareerPlanState> CareerPlanFlag, int fieldId) {
        // Works like the field-0 handler but sets bit 0x2, which selects only the visibility
        // branch of executeBindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel ViewModel) {
        // A null view model is accepted; in the next pass every read is skipped, so the texts are
        // set to null and the visibility flag becomes true. Bit 0x4 lies in both masks, so both
        // groups of views rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Changes that arrive during the pass then set
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentCareerPlanTitle = null;
        java.lang.String viewModelCurrentCareerPlanProgress = null;
        kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel.CareerPlanState> viewModelCareerPlanState = null;
        java.lang.String viewModelCurrentCareerPlanSubtitle = null;
        boolean viewModelCareerPlanStateLoadingViewVISIBLEViewVISIBLEGONE = false;
        velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel.CareerPlanState viewModelCareerPlanStateGetValue = null;
        boolean viewModelCareerPlanStateLoading = false;
        careerplan.CareerPlanData viewModelCurrentCareerPlan = null;
        velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits; with none of them set, nothing below runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd = 0x1 | 0x4 | 0x8. The texts are recomputed when flow field 0 changed, the
            // view model was replaced or everything was invalidated, but not when only 0x2 is set.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.careerPlanState
                viewModelCareerPlanState = null;
                // read viewModel.careerPlanState.value
                viewModelCareerPlanStateGetValue = null;
                // read viewModel.careerPlanState.value.currentCareerPlan
                viewModelCurrentCareerPlan = null;
                if (viewModel != null) {
                    // read viewModel.careerPlanState
                    viewModelCareerPlanState = viewModel.getCareerPlanState();
                }
                // Moves the field-0 observer to the current flow, or drops it when the flow is
                // null. This runs before the value is read, so later emissions come back through
                // onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCareerPlanState);


                if (viewModelCareerPlanState != null) {
                    // read viewModel.careerPlanState.value
                    viewModelCareerPlanStateGetValue = viewModelCareerPlanState.getValue();
                }


                if (viewModelCareerPlanStateGetValue != null) {
                    // read viewModel.careerPlanState.value.currentCareerPlan
                    viewModelCurrentCareerPlan = viewModelCareerPlanStateGetValue.getCurrentCareerPlan();
                }


                // A null link anywhere in the chain view model, flow, value, plan leaves all three
                // strings null, so the text views are cleared rather than left stale. Progress
                // goes through String.valueOf; for example, a progress of 42 becomes "42".
                if (viewModelCurrentCareerPlan != null) {
                    // read viewModel.careerPlanState.value.currentCareerPlan.title
                    viewModelCurrentCareerPlanTitle = viewModelCurrentCareerPlan.getTitle();
                    // read viewModel.careerPlanState.value.currentCareerPlan.subtitle
                    viewModelCurrentCareerPlanSubtitle = viewModelCurrentCareerPlan.getSubtitle();
                    // read viewModel.careerPlanState.value.currentCareerPlan.progress
                    viewModelCurrentCareerPlanProgress = String.valueOf(viewModelCurrentCareerPlan.getProgress());
                }
            }
            // Mask 0xe = 0x2 | 0x4 | 0x8. This branch reads the same flow again and registers it
            // as field 1, so an emission seen by either registration reaches its branch.
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.careerPlanState
                viewModelCareerPlanState = null;
                // read viewModel.careerPlanState.value
                viewModelCareerPlanStateGetValue = null;
                if (viewModel != null) {
                    // read viewModel.careerPlanState
                    viewModelCareerPlanState = viewModel.getCareerPlanState();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCareerPlanState);


                if (viewModelCareerPlanState != null) {
                    // read viewModel.careerPlanState.value
                    viewModelCareerPlanStateGetValue = viewModelCareerPlanState.getValue();
                }


                if (viewModelCareerPlanStateGetValue != null) {
                    // read viewModel.careerPlanState.value.loading
                    viewModelCareerPlanStateLoading = viewModelCareerPlanStateGetValue.getLoading();
                }
                // The flag is the negation of loading. Loading true gives false, and a missing
                // state leaves loading false, which gives true.
                viewModelCareerPlanStateLoadingViewVISIBLEViewVISIBLEGONE = !(viewModelCareerPlanStateLoading);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelCurrentCareerPlanTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCurrentCareerPlanSubtitle);
            TextViewBindingAdapter.setText(this.progressText, viewModelCurrentCareerPlanProgress);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives !loading, so the content layout's visibility follows the inverse of the
            // loading flag.
            LiveDataBindingsKt.setVisibleOrGone(this.contentLayout, viewModelCareerPlanStateLoadingViewVISIBLEViewVISIBLEGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller that the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
