/*
 * Binds the active-challenges screen: it puts a click listener on the floating button at slot 2,
 * gives the view model's adapter to the list at slot 1 and drives the included view_sleeping
 * layout held in emptyState. Setters, invalidateAll and change callbacks only set bits in
 * mDirtyFlags and call requestRebind. executeBindings later takes those bits and updates just the
 * views whose bits are set. Clicks come back through onClick, which reads the view model at click
 * time. The included binding is invalidated, queried, given the lifecycle owner and rebound
 * together with this one.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickHandler;

public class ActiveChallengesBinding2 extends ActiveChallengesBinding implements ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at slot 0 contains the view_sleeping include, and its binding lands at slot 3
        // of the five-slot array that mapBindings fills.
        sIncludes.setIncludes(0,
            new String[] {"view_sleeping"},
            new int[] {3},
            new int[] {es.velvitro.eleo.R.layout.view_sleeping});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id rather than by binding tag: loading_view goes to slot 4.
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActiveChallengesBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root and returns an Object array indexed by slot, and the private
        // constructor casts each slot to the field type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActiveChallengesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included emptyState binding, which onFieldChange
        // handles as local field id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (TextOnlyBinding) bindings[3]
            );
        // views
        this.challengesButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.challengesList.setTag(null);
        // Makes this binding the container of the included one, so the child is rebound as part of
        // this binding.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Queues the first bind, which attaches the click listener and sets the list adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers a full bind, because both checks in executeBindings, the 0x4
                // check and the 0x6 check, include that bit.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the adapter again; the click listener, which only
            // the 0x4 bit guards, is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner for any LiveData it
        // observes.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the included emptyState; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSleepingView((TextOnlyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSleepingView(TextOnlyBinding SleepingView, int fieldId) {
        // Only property id 0 marks it dirty with bit 0x1; executeBindings has no branch for that
        // bit beyond the executeBindingsOn call it makes on every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy and clears it under the lock, so bits that another thread sets while this
        // pass runs stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getAdapter()
        challenges.list.ChallengeListAdapter viewModelGetAdapter = null;
        // viewModel
        velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel viewModel = this.mViewModel;

        // 0x6 matches both a new view model (0x2) and a full invalidate (0x4); with a null view
        // model the adapter stays null and null is handed to the list.
        if ((dirtyFlags & 0x6L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.getAdapter()
                viewModelGetAdapter = viewModel.getAdapter();
            }
        }
        // Only on a full invalidate: mCallback1 is the same instance for the life of the binding,
        // so it is not set again when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.challengesButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.databinding.LiveDataBindingsKt.setRecyclerAdapter(this.challengesList, viewModelGetAdapter);
        }
        // Runs the included binding's pending work on every pass, whatever the flags hold.
        executeBindingsOn(emptyState);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel viewModel = this.mViewModel;



        // sourceId is not checked; a click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onClickAddChallenge()
            viewModel.onClickAddChallenge();
        }
    }
    /* flag mapping
        flag 0 (0x1L): emptyState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled; for any other id nothing is stored and false is
        // returned.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
