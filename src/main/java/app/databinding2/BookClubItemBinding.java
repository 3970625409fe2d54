/*
 * Binds one book-club row to an ItemBookClubViewModel: the title LiveData fills the title text,
 * and the records LiveData is passed on to the records view. Pending work is kept as bits in
 * dirtyFlags. setViewModel, the two LiveData change handlers and invalidateAll each set a bit and
 * request a rebind. executeBindings later reads and clears those bits to decide which of the two
 * values to re-read, and it re-registers a LiveData whenever its part is refreshed, so later
 * emissions come back through onFieldChange.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.databinding.LiveDataBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public class BookClubItemBinding extends ItemBookClubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-work bits: 0x1 title changed, 0x2 records changed, 0x4 view model replaced, 0x8 full
     * invalidate. The starting all-ones value is overwritten with 0x8 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public BookClubItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BookClubItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the two observed slots: 0 for the title LiveData and 1 for the
        // records LiveData.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (RecyclerRecordsView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        rootLayout.setTag(null);
        recordsView.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings refresh both title and records, because 0x8 lies inside
        // both the 0xd and 0xe masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0: {
                // localFieldId is the slot given to updateLiveDataRegistration; any other slot
                // returns false and requests nothing.
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
            // Only a whole-value notification, field id 0, marks the title dirty; a true result
            // tells the base class a rebind is needed.
            if (fieldId != 0) { return false; }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelRecords(LiveData<List<RecordAdapterModel>> ViewModelRecords, int fieldId) {
            if (fieldId != 0) { return false; }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }


    @Override
    public void setViewModel(@Nullable ItemBookClubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while views are updated sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleGet = null;
        ItemBookClubViewModel ViewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle = null;
        androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> ViewModelRecords = null;
        java.util.List<RecordAdapterModel> viewModelRecordsGetValue = null;
        java.lang.String viewModelTitleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means title changed, model replaced or full invalidate. Example: a records
            // emission sets only 0x2; 0x2 & 0xd is 0, so the title is left alone, while 0x2 & 0xe
            // is nonzero and the records are re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    ViewModelTitle = ViewModel != null ? ViewModel.getTitle() : null;
                // Registers the current title LiveData in slot 0, replacing the one from an
                // earlier model; with no model titleGet stays null and the text is cleared.
                updateLiveDataRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    viewModelTitleGetValue = ViewModelTitle.getValue();
                }

                    titleGet = viewModelTitleGetValue;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    ViewModelRecords = ViewModel != null ? ViewModel.getRecords() : null;
                updateLiveDataRegistration(1, ViewModelRecords);

                if (ViewModelRecords != null) {
                    viewModelRecordsGetValue = ViewModelRecords.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The binding adapter receives the LiveData object itself rather than its current
            // value.
            LiveDataBindingsKt.bindRecords(this.recordsView, ViewModelRecords);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and the value is
        // ignored.
        if (BR.viewModel == variableId) {
            setViewModel((ItemBookClubViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
