/*
 * Binds a screen to a PurchaseSuggestionsViewModel and manages one included layout, emptyState, as
 * a child binding. The view model's adapter goes to the suggestions list. The suggest button gets
 * a ClickHandler that forwards each tap, with the tapped view, to onClickAddSuggestion.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also act on emptyState,
 * so the child is refreshed, reported and run together with this binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel;

public class PurchaseSuggestionsBinding extends PurchaseSuggestFragmentBinding  implements callback.ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 9 slots, and the included layout sits at slot 4 of root slot 0. That slot
        // holds a binding rather than a view, which is why bindings[4] is cast to
        // ButtonListBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"view_sleeping_binding"}
            , new int[] {4}
            , new int[] {es.velvitro.eleo.R.layout.view_sleeping_binding});
        // The views found by ID take slots 3 and 5 to 8. Slots 0 to 2 come from binding tags, and
        // slot 4 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.gradient, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.bottom, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_error_view, 8);
    }
    /**
     * Created once in the constructor with callback id 1. onClick ignores the id because this is
     * the only listener.
     */
    @Nullable
    private final android.view.View.OnClickListener addSuggestionClickListener;

    /**
     * Bits: 0x1 means the included binding reported a change (field 0), 0x2 means a new view model
     * and 0x4 means a full refresh. The value is -1L until invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public PurchaseSuggestionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PurchaseSuggestionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the included emptyState binding, which onFieldChange handles as field 0.
        // Slot 3 is wrapped with ToolbarAppBarBinding.bind and gives null when the view is absent.
        super(bindingComponent, root, 1
                , (bindings[3] != null ? ToolbarAppBarBinding.bind((android.view.View) bindings[3]) : null)
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[8]
                , (ButtonListBinding) bindings[4]
                , (android.view.View) bindings[5]
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.suggestButton.setTag(null);
        this.contentLayout.setTag(null);
        // Makes this binding the parent of emptyState, so the child's pending work is carried out
        // through this binding's passes.
        setContainedBinding(this.emptyState);
        this.suggestionsList.setTag(null);
        setRootTag(root);
        addSuggestionClickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so a full refresh also reaches the views inside the
        // included layout.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings is where the
        // child gets executed.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSleepingViewChanged((ButtonListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSleepingViewChanged(ButtonListBinding sleepingView, int fieldId) {
        // Sets 0x1, which no mask in executeBindings tests. It still makes a pass pending, and
        // that pass always runs executeBindingsOn(emptyState).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child observes its LiveData under the same lifecycle.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable PurchaseSuggestionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 falls in mask 0x6, so the adapter is re-read; the listener branch needs 0x4 and
            // does not rerun.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel viewModel = mViewModel;
        app.suggestions.SuggestionsAdapter viewModelAdapter = null;

        // Mask 0x6 = 0x2 | 0x4. The adapter is not observed, so it updates only with a new view
        // model or a full refresh. A null view model passes a null adapter.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        // The listener is installed only on a full refresh, since it depends on no data.
        if ((dirtyFlags & 0x4L) != 0) {

            this.suggestButton.setOnClickListener(addSuggestionClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.databinding.LiveDataBindingsKt.setRecyclerAdapter(this.suggestionsList, viewModelAdapter);
        }
        // Runs the child's pending bindings after this binding's own, on every pass regardless of
        // which bits were set.
        executeBindingsOn(emptyState);
    }


    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Reads mViewModel at tap time and does nothing when it is null.
        boolean viewModelNonNull = mViewModel != null;
        if (viewModelNonNull) {
            mViewModel.onClickAddSuggestion(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((PurchaseSuggestionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
