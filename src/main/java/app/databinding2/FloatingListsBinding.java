/*
 * Connects a search field and a record list to a FloatingListsViewModel. The list is bound to the
 * model's records LiveData, and every text change in the search input is forwarded to the model's
 * onTextChanged. setViewModel, the observed LiveData and invalidateAll only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes a snapshot of those
 * bits and refreshes just the parts they cover.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel;

public class FloatingListsBinding extends FloatingListViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the loading view is found by id, at slot 3. Slots 0 to 2 (root, search input,
        // record list) are filled from the layout's binding tags, hence 4 slots.
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 3);
    }
    private final android.widget.RelativeLayout mboundView0;
    private TextChangeListener textListener;

    private long mDirtyFlags = -1L;
    public FloatingListsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FloatingListsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the records LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[3]
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordsView.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 passes both masks in executeBindings, so a full
                // pass refreshes the list and the text watcher anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FloatingListsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed, and
        // requestRebind schedules executeBindings. Bit 0x2 makes that pass rebind both the list
        // and the listener.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecords((androidx.lifecycle.LiveData<java.util.List<velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecords(androidx.lifecycle.LiveData<java.util.List<velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel>> ViewModelRecords, int fieldId) {
        // Only a BR._all change sets bit 0x1. Returning true lets the base class schedule a
        // rebind, which re-reads records without touching the text watcher.
        if (fieldId == es.velvitro.eleo.BR._all) {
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
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel> recordsValue = null;
        FloatingListsViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.util.List<velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel>> viewModelRecords = null;
        TextChangeListener viewModelOnTextChangedJavaLangObjectIntInt = null;

        // Example: after setViewModel the snapshot is 0x2, which passes this 0x7 test and the 0x6
        // test below. After a records change it is 0x1, which passes only this one.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.getRecords();
                }
                // Moves observation to the current LiveData, or stops observing when it is null.
                // Updates arrive only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelRecords);


                if (viewModelRecords != null) {
                    // read viewModel.records.getValue()
                    recordsValue = viewModelRecords.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onTextChanged
                    viewModelOnTextChangedJavaLangObjectIntInt = (((textListener == null) ? (textListener = new TextChangeListener()) : textListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.databinding.LiveDataBindingsKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, viewModelOnTextChangedJavaLangObjectIntInt, null, null);
        }
    }
    // Listener Stub Implementations
    public static class TextChangeListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private FloatingListsViewModel value;
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
        public TextChangeListener setValue(FloatingListsViewModel value) {
            this.value = value;
            // Returning null instead of this means a missing model installs no watcher at all.
            return value == null ? null : this;
        }
    }
    /**
     * flag mapping
     *   flag 0 (0x1L): viewModel.records
     *   flag 1 (0x2L): viewModel
     *   flag 2 (0x4L): null
     * total flags: 3
     */

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type here throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FloatingListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
