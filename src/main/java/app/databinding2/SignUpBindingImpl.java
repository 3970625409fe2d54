/*
 * Concrete binding for the sign-up screen. It maps the inflated layout's views to the typed fields
 * of ActivitySignUpBinding and tracks whether a rebind is pending. The public constructor lets
 * ViewDataBinding.mapBindings collect views into a nine-slot array, and the private constructor
 * casts each slot to its field type. Dirty state lives in mDirtyFlags, which is guarded by
 * synchronized blocks. invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it. The view model is stored but is not bound to any view, so a rebind
 * only resets the flags.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel;

public class SignUpBindingImpl extends ActivitySignUpBinding {

    /**
     * null here because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout rootContainer;

    // 2 - state variables
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, and
        // these ids fill slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_register_view, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.register_library_list, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.register_fields_list, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.accept_terms_and_conditions, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.register_button, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.footerLogin, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_validate_code, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loadingView, 8);
    }

    // 1 - constructor
    public SignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 passed here is the array size: one root slot plus the eight ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot filled for that id. For example, register_button is
        // registered as 5, so bindings[5] is cast to ButtonView. Changing a slot number without
        // changing its cast would throw ClassCastException here.
        super(bindingComponent, root, 0
                , (CheckBoxTermsAndConditions) bindings[4]
                , (NestedScrollView) bindings[1]
                , (FragmentContainerView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (NotTouchableLoadingView) bindings[8]
                , (ButtonView) bindings[5]
                , (RecyclerView) bindings[3]
                , (SpinnerWithTitle) bindings[2]
        );
        // Slot 0 holds the layout's top-level view, so the root is cast to ConstraintLayout.
        this.rootContainer = (ConstraintLayout) bindings[0];
        // Clears the tag that data binding uses while mapping, so the root tag set next is the
        // only one left.
        this.rootContainer.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so executeBindings runs once
        // after construction.
        invalidateAll();
    }

    // 6 - binding fields methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable fields are tracked and no change triggers a
        // rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit used here. The initial value of -1L also reads as dirty, so
            // hasPendingBindings is true from the start.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1L, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel viewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested, because no view
        // reads it.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the work is just clearing the flags so that hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.viewModel and returns false for every other id. A value of the wrong
        // type for that id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
