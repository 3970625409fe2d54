/*
 * Binds a CatalogItemViewModel to a catalog item layout by observing four LiveData values: title
 * text, cover image visibility, cover image content description and the records list. Each change
 * path sets one bit in mDirtyFlags and asks for a rebind. executeBindings then snapshots the bits,
 * re-reads and re-registers only the LiveData whose bit is set, and pushes the results into the
 * views. Bits 0x1, 0x2, 0x4 and 0x8 match LiveData slots 0 to 3, 0x10 marks a new view model and
 * 0x20 a full invalidation, so the last two force every value to refresh.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

@SuppressWarnings("unchecked")
public class CatalogItemBinding extends CatalogCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public CatalogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the layout's binding tags; both lookup tables are
        // null, so no view is located by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CatalogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 1 the cover image, 2 the title text and 3 the records view;
        // the superclass takes the records view before the title.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1],
                (RecyclerRecordsView) bindings[3], (AppCompatTextView) bindings[2]);
        // Clears the binding tags mapBindings used to find these views, now that they are held in
        // fields.
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.recordsView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first full bind through the 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; a true
        // result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeVisibilityNavigate((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeNavigateContentDescription((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    // field id 0 is reported when the observed value itself changed
    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityNavigate(LiveData<Integer> visibilityNavigate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigateContentDescription(LiveData<String> navigateContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> records, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CatalogItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies anything observing this binding's viewModel property, then queues
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        @Nullable
        List<RecordAdapterModel> localRecords = null;
        String localTitle = null;
        @Nullable
        String navigateContentDescription = null;
        @Nullable
        Integer visibilityNavigate = null;
        LiveData<String> title = null;
        LiveData<Integer> visibilityNavigate1 = null;
        LiveData<String> navigateContentDescription1 = null;
        LiveData<List<RecordAdapterModel>> records = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a LiveData change during binding sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CatalogItemViewModel viewModel = mViewModel;

        // 0x3f covers all six bits; each inner mask joins one value's bit with 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a new title value sets 0x1; 0x1 & 0x31 is nonzero so the title is re-read,
            // while 0x1 & 0x32, 0x34 and 0x38 are zero, so the other three LiveData stay
            // untouched.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                // Re-registering moves observation of slot 0 to the current LiveData; with no view
                // model, null is passed and the slot observes nothing.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    // localTitle stays null when the view model, the LiveData or its value is
                    // null, and setText then receives null.
                    localTitle = title.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    visibilityNavigate1 = viewModel.getVisibilityNavigate();
                }
                updateLiveDataRegistration(1, visibilityNavigate1);
                if (visibilityNavigate1 != null) {
                    visibilityNavigate = visibilityNavigate1.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    navigateContentDescription1 = viewModel.getNavigateContentDescription();
                }
                updateLiveDataRegistration(2, navigateContentDescription1);
                if (navigateContentDescription1 != null) {
                    navigateContentDescription = navigateContentDescription1.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    records = viewModel.getRecords();
                }
                updateLiveDataRegistration(3, records);
                if (records != null) {
                    localRecords = records.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The cover image adapters receive the LiveData objects themselves, not their
            // unwrapped values; the same holds for the records view.
            LiveDataBindingsKt.bindContentDescription(this.coverImage, navigateContentDescription1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.coverImage, visibilityNavigate1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveDataBindingsKt.bindRecords(this.recordsView, records);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, localTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CatalogItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
