/*
 * Binds the bookshelf list screen, where the RecyclerView takes its adapter and item animator from
 * a BookshelfViewModel and gets a divider drawable. An included empty-state layout is bound as a
 * child. Three dirty bits drive executeBindings: 0x1 when the included layout reports a change,
 * 0x2 when the view model is set, and 0x4 for a full invalidation. Invalidation, pending checks,
 * the lifecycle owner and each binding pass are forwarded to the included binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import animators.BookshelfItemAnimator;
import app.bookshelf.list.LoanListAdapter;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel;

public class BookshelfFragmentBinding extends BookshelfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the view_sleeping layout inside the root (slot 0) at slot 3, which the
        // constructor casts to TextOnlyBinding.
        sIncludes.setIncludes(0, new String[] {"view_sleeping"}, new int[] {3}, new int[] {R.layout.view_sleeping});
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.loadingView, 4);
    }

    private long mDirtyFlags = -1L;

    public BookshelfFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BookshelfFragmentBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The app bar slot may be empty, in which case the toolbar binding passed on is null. The
        // local field count of 1 matches the single case in onFieldChange.
        super(bindingComponent, root, 1, bindings[2] != null ? ToolbarAppBarBinding.bind((android.view.View)bindings[2]) : null, (androidx.constraintlayout.widget.ConstraintLayout)bindings[0], (TextOnlyBinding) bindings[3], (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.container.setTag(null);
        setContainedBinding(this.emptyView);
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included layout.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewSleeping((TextOnlyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewSleeping(TextOnlyBinding ViewSleeping, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Forwarded so the included layout observes its data with the same lifecycle owner as this
        // screen.
        emptyView.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public void setViewModel(BookshelfViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        BookshelfViewModel viewModel = mViewModel;
        LoanListAdapter viewModelGetAdapter = null;
        BookshelfItemAnimator customAnimator = null;

        // Both the view-model bit 0x2 and the full bit 0x4 fall under mask 0x6, so either one
        // refreshes the adapter and animator. With a null view model both stay null, and null is
        // passed on.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // viewModel.getAdapter()
                viewModelGetAdapter = viewModel.getAdapter();
                // viewModel.getCustomAnimator()
                customAnimator = viewModel.getCustomAnimator();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.databinding.LiveDataBindingsKt.setRecyclerAdapter(this.rvList, viewModelGetAdapter);
            app.databinding.LiveDataBindingsKt.bindItemAnimator(this.rvList, customAnimator);
        }
        // Only a full invalidation adds the divider. For example, setViewModel alone leaves flags
        // at 0x2, and 0x2 & 0x4 is 0, so this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            app.databinding.LiveDataBindingsKt.addDividerDecoration(this.rvList, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rvList.getContext(), R.drawable.line_divider));
        }


        // trigger child bindings
        ViewDataBinding.executeBindingsOn(emptyView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BookshelfViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
