/*
 * Binds the book-club list screen by giving its recycler view the adapter held by
 * BookClubViewModel. No LiveData is observed, so the adapter is re-read only when setViewModel
 * sets 0x1 or invalidateAll sets 0x2. executeBindings then passes the adapter to
 * setRecyclerAdapter.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RecordAdapter;
import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public class BookClubListBinding2 extends BookClubListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 view model replaced, 0x2 full invalidate; the mask 0x3 used in executeBindings
     * covers both.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public BookClubListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BookClubListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable slots, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateLiveDataRegistration, so no field change can require a
        // rebind.
        return false;
    }


    @Override
    public void setViewModel(@Nullable BookClubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookClubViewModel ViewModel = this.mViewModel;
        // Stays null when there is no view model, and that null is still passed to
        // setRecyclerAdapter.
        RecordAdapter adapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModel != null) {
                    // getAdapter is a plain getter, not LiveData. A different adapter inside the
                    // same view model is only picked up after setViewModel or invalidateAll.
                    adapter = ViewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BookClubViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
