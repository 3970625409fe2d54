/*
 * Binds a CustomBottomListsDialogViewModel to the list dialog layout. executeBindings hands
 * viewModel.getAdapter() to the RecyclerView and, on a full refresh, makes a click on titleText
 * call onClickCreateList. No LiveData is observed, so passes follow only setViewModel (bit 0x1) or
 * invalidateAll (bit 0x2). Both bits match the 0x3 mask that re-reads the adapter, while only 0x2
 * attaches the click listener.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import adapters.DialogListAdapter;
import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

public class CreateListDialogBinding extends CustomBottomListsDialogBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Places the three views known only by id at slots 3 to 5 of the 6-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptSaveList, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.imgClose, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.viewSeparate1, 5);
    }
    private final View.OnClickListener mCallback3;

    public CreateListDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CreateListDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.view.View) bindings[5]
        );
        this.container.setTag(null);
        this.listView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        // Schedules the first pass with 0x2, so both the adapter and the click listener are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites a pending 0x1; 0x2 alone still matches the 0x3 adapter mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no field change ever triggers a rebind.
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        CustomBottomListsDialogViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, because the only handler is created with id 1. Without a view
        // model a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickCreateList();
        }
    }
    @Override
    public void setViewModel(CustomBottomListsDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 matches the 0x3 adapter mask but not the 0x2 listener mask, so a new view model
            // replaces the adapter without reattaching the click listener.
            mDirtyFlags |= 0x1L;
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
        // localize variables for thread safety
        // viewModel
        CustomBottomListsDialogViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.adapter
        DialogListAdapter viewModelAdapter = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the adapter stays null, and setRecyclerAdapter receives null.
        if ((dirtyFlags & 0x3L) != 0 && viewModelJavaLangObjectNull) {


            viewModelAdapter = viewModel.getAdapter();
        }

        if ((dirtyFlags & 0x3L) != 0) {

                LiveDataBindingsKt.setRecyclerAdapter(this.listView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CustomBottomListsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
