/*
 * Binds the word search screen to a SearchWordViewModel: the clear button's visibility, the
 * results list adapter and the empty-state text. Two LiveData values are observed in slots 0 and 1
 * and set bits 1 and 2 of mDirtyFlags. A new view model sets bit 4 and invalidateAll sets bit 8.
 * executeBindings takes and clears the flags, then refreshes each target only when one of its
 * inputs changed.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel;
import search.WordSearchAdapter;

/**
 * Binding for the word search layout.
 */
public class SearchLayoutBinding extends SearchWordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask in executeBindings, so this bit alone forces every view to
            // update.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is visibilityClose and slot 1 is results, matching the ids passed to
        // updateLiveDataRegistration. Any other slot reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeResults((LiveData<String>) object, fieldId);
        }
        return onChangeVisibilityClose((LiveData<Integer>) object, fieldId);
    }

    private boolean onChangeVisibilityClose(LiveData<Integer> visibilityClose, int fieldId) {
        // Only fieldId 0 means the LiveData value changed; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeResults(LiveData<String> results, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override

    public void setViewModel(SearchWordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchWordViewModel viewModel = this.mViewModel;
        LiveData<Integer> visibilityClose = null;
        LiveData<String> results = null;
        WordSearchAdapter adapter = null;
        String str = null;
        // 0xF tests whether any bit is set, so an empty flag set skips all view model reads.
        if ((dirtyFlags & 0xF) != 0) {
            // 0xD = 8 | 4 | 1. For example, a results emission sets only bit 2, and 2 & 0xD = 0,
            // so visibility is left alone.
            if ((dirtyFlags & 0xD) != 0) {
                visibilityClose = viewModel != null ? viewModel.getVisibilityClose() : null;
                // Registering in slot 0 routes later emissions to onChangeVisibilityClose. A null
                // LiveData replaces any earlier registration.
                updateLiveDataRegistration(0, visibilityClose);
                if (visibilityClose != null) {
                    visibilityClose.getValue();
                }
            }
            // 0xC = 8 | 4. The adapter is not observed, so it is fetched only on invalidation or a
            // new view model.
            if ((dirtyFlags & 0xC) != 0) {
                adapter = viewModel != null ? viewModel.getAdapter() : null;
            }
            if ((dirtyFlags & 0xE) != 0) {
                results = viewModel != null ? viewModel.getResults() : null;
                updateLiveDataRegistration(1, results);
                // A null view model, LiveData or value leaves str null, and that null is set as
                // the empty text.
                str = results != null ? results.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xD) != 0) {
            // bindVisibility is given the LiveData object itself, not a value read from it.
            LiveDataBindingsKt.bindVisibility(this.clearButton, visibilityClose);
        }
        if ((dirtyFlags & 0xC) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.searchResults, adapter);
        }
        if ((dirtyFlags & 0xE) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, str);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.close_view, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.et_search, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view_separate, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view_separate2, 7);
    }

    public SearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 8 slots; 4 to 7 come from the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // 2 local fields match the two LiveData slots used in executeBindings.
        super(bindingComponent, root, 2, (ImageView) objArr[1], (AppCompatImageView) objArr[4], (ConstraintLayout) objArr[0], (AppCompatEditText) objArr[5], (RecyclerView) objArr[3], (AppCompatTextView) objArr[2], (View) objArr[6], (View) objArr[7]);
        // Every bit is set until invalidateAll below narrows the flags to 8.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings read to locate the bound views.
        this.clearButton.setTag(null);
        this.searchLayout.setTag(null);
        this.searchResults.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SearchWordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
