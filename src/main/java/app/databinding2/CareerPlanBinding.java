/*
 * Binds a CareerPlanViewModel to the career plan screen. The title, subtitle, third label and dot
 * count come from the current plan, the root layout follows the plan's loading state, and the
 * included skill_detail layout and the progress bar follow the skill state. setViewModel and
 * observed StateFlow changes each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits under the lock and updates only the view groups whose bits are
 * set. The nested skill binding is invalidated, polled for pending work, given the lifecycle owner
 * and executed together with this one.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.databinding.LiveDataBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import careerplan.CareerPlanData;
import careerplan.ItemViewModel;
import es.velvitro.eleo.R;
import kotlinx.coroutines.flow.StateFlow;
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;
import velvitro.reader_kotlin.ui.custom.views.CarouselDotsIndicator;
import velvitro.reader_kotlin.ui.custom.views.NestedScrollableHost;

/**
 * Binding for the career plan content.
 */
public class CareerPlanBinding extends FragmentCurrentCareerPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots cover the views and the include tracked by this layout; the view in slot 1
        // hosts the skill_detail include, whose binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
                new String[] {"skill_detail"},
                new int[] {7},
                new int[] {R.layout.skill_detail});
        // Views with ids but no bound expression; mapBindings puts each into the slot given here,
        // 8 through 14, and the private constructor casts them for the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon, 8);
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.textView6, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.textView7, 12);
        sViewsWithIds.put(R.id.nestedScrollableHost, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CareerPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the 15-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CareerPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids, 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4
                , (TextView) bindings[3]
                , (CarouselDotsIndicator) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[8]
                , (NestedScrollableHost) bindings[13]
                , (NestedScrollView) bindings[0]
                , (CareerPlanBinding5) bindings[7]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (View) bindings[9]
                , (View) bindings[11]
                , (ViewPager2) bindings[14]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.title.setTag(null);
        this.dotsIndicator.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        // Registers the included skill binding as a child of this one.
        setContainedBinding(this.includedContent);
        this.progressBar.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees the full-pass bit and binds every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass: it is part of every mask executeBindings
                // tests (0x3d, 0x31, 0x34, 0x38).
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own flags, so it is invalidated separately.
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here because executeBindings runs
        // it.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CareerPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x34 and 0x38, so a new view model re-registers all three
            // flows and refreshes every view group.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 3 match the updateStateFlowRegistration calls in executeBindings: 0 is the
        // plan state read for visibility, 2 the skill state, and 3 the plan state read for texts.
        switch (localFieldId) {
            case 0 :
                return onChangeCareerPlanState((StateFlow<CareerPlanViewModel.CareerPlanState>) object, fieldId);
            case 1 :
                return onChangeSkillBinding((CareerPlanBinding5) object, fieldId);
            case 2 :
                return onChangeSkillState((StateFlow<CareerPlanViewModel.SkillState>) object, fieldId);
            case 3 :
                return onChangeCareerPlanDetails((StateFlow<CareerPlanViewModel.CareerPlanState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCareerPlanState(StateFlow<CareerPlanViewModel.CareerPlanState> object, int fieldId) {
        // Only field id 0 marks the bit; any other id returns false, and the change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkillBinding(CareerPlanBinding5 SkillBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is outside every mask executeBindings tests, so this bit updates none of
                    // this binding's views; only the nested binding is run.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkillState(StateFlow<CareerPlanViewModel.SkillState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCareerPlanDetails(StateFlow<CareerPlanViewModel.CareerPlanState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same owner as this binding.
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means bits set during the pass
            // survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        CareerPlanViewModel viewModel = this.mViewModel;
        // Starts hidden and stays true while the skill is loading; it is replaced by
        // skillWithoutData only when loading is false.
        boolean includedContentHidden = true;
        boolean rootLayoutVisible;
        int itemsSize;
        String subtitleText;
        boolean skillLoading;
        String thirdLabelText;
        CareerPlanViewModel.SkillState valueSkillState;
        String titleText;
        // 0x3d is every source bit except 0x2; with none set, the defaults in the else branch are
        // used and no view is touched.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.getCareerPlanState()
                StateFlow<CareerPlanViewModel.CareerPlanState> careerPlanState =
                        viewModel != null ? viewModel.getCareerPlanState() : null;
                // Re-registering id 0 lets a new view model's flow replace the old observer.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, careerPlanState);
                CareerPlanViewModel.CareerPlanState valueCareerPlanState =
                        careerPlanState != null ? careerPlanState.getValue() : null;
                // Visible unless the state reports loading; a null view model or state gives true.
                // Example: getLoading() true passes false to setVisibleOrGone.
                rootLayoutVisible = !(valueCareerPlanState != null ? valueCareerPlanState.getLoading() : false);
            } else {
                // This value is never applied, because the write to rootLayout uses the same 0x31
                // test.
                rootLayoutVisible = false;
            }
            long skillStateDirty = dirtyFlags & 0x34L;
            if (skillStateDirty != 0) {
                // read viewModel.getSkillState()
                StateFlow<CareerPlanViewModel.SkillState> skillState =
                        viewModel != null ? viewModel.getSkillState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, skillState);
                valueSkillState = skillState != null ? skillState.getValue() : null;
                skillLoading = valueSkillState != null ? valueSkillState.getLoading() : false;
                // Records the loading branch in bits 0x80 and 0x40; only 0x40 is read later, to
                // decide whether the skill detail is read.
                if (skillStateDirty != 0) {
                    if (skillLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            } else {
                valueSkillState = null;
                skillLoading = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.getCareerPlanState()
                StateFlow<CareerPlanViewModel.CareerPlanState> careerPlanDetails =
                        viewModel != null ? viewModel.getCareerPlanState() : null;
                // getCareerPlanState() is read again but registered under id 3, so changes seen
                // through this registration set 0x8 and refresh the texts and dots without
                // touching root visibility.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, careerPlanDetails);
                CareerPlanViewModel.CareerPlanState valueCareerPlanDetails =
                        careerPlanDetails != null ? careerPlanDetails.getValue() : null;
                CareerPlanData currentCareerPlan =
                        valueCareerPlanDetails != null ? valueCareerPlanDetails.getCurrentCareerPlan() : null;
                List<ItemViewModel> items;
                if (currentCareerPlan != null) {
                    titleText = currentCareerPlan.getTitle();
                    subtitleText = currentCareerPlan.getSubtitle();
                    thirdLabelText = currentCareerPlan.getLabel();
                    items = currentCareerPlan.getSkills();
                }
                else {
                    items = null;
                    subtitleText = null;
                    titleText = null;
                    thirdLabelText = null;
                }
                // With no plan or no skill list the dot count is 0; for example, a plan with three
                // skills gives setItems(3).
                if (items != null) {
                    itemsSize = items.size();
                }
                else {
                    itemsSize = 0;
                }
            } else {
                itemsSize = 0;
                subtitleText = null;
                thirdLabelText = null;
                titleText = null;
            }
        } else {
            itemsSize = 0;
            rootLayoutVisible = false;
            skillLoading = false;
            titleText = null;
            valueSkillState = null;
            subtitleText = null;
            thirdLabelText = null;
        }
        // True only when the not-loading branch ran and the skill state or its detail is null;
        // when loading, or when the skill state was not re-read, it stays false.
        boolean skillWithoutData = (dirtyFlags & 0x40L) != 0
                ? !(valueSkillState != null ? valueSkillState.getSkillDetail() != null : false) : false;
        long skillDirtyFlags = dirtyFlags & 0x34L;
        int includedContentVisibility;
        // Example: loading false with a detail present gives skillWithoutData false, so the
        // include is VISIBLE. Loading true keeps the default true, giving INVISIBLE while the
        // progress bar shows.
        if (skillDirtyFlags != 0) {
            if (!skillLoading) {
                includedContentHidden = skillWithoutData;
            }
            if (skillDirtyFlags != 0) {
                dirtyFlags |= includedContentHidden ? 0x200L : 0x100L;
            }
            includedContentVisibility = includedContentHidden ? View.INVISIBLE : View.VISIBLE;
        } else {
            // This value is never applied, because the include's visibility is written only under
            // the same 0x34 test.
            includedContentVisibility = 0;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
            this.dotsIndicator.setItems(itemsSize);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            TextViewBindingAdapter.setText(this.thirdLabel, thirdLabelText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            LiveDataBindingsKt.setVisibleOrGone(this.rootLayout, rootLayoutVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // INVISIBLE rather than GONE, so the include keeps its space in the layout while
            // hidden.
            this.includedContent.getRoot().setVisibility(includedContentVisibility);
            LiveDataBindingsKt.setVisibleOrGone(this.progressBar, skillLoading);
        }
        // Runs the include's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(includedContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): careerPlanState
        flag 1 (0x2L): skillBinding
        flag 2 (0x4L): skillState
        flag 3 (0x8L): careerPlanDetails
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): skill not loading
        flag 7 (0x80L): skill loading
        flag 8 (0x100L): included content visible
        flag 9 (0x200L): included content invisible
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CareerPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
