/*
 * Binds an RSS record-detail fragment: a title text, a RecyclerRecordsView of records, a close
 * image, a separator, a loading view and an included layout. Four LiveData values from the view
 * model drive it: the title, the records, the records view's visibility and the included layout's
 * visibility. Each has its own dirty bit, and there are further bits for the included binding, a
 * new view model and a full refresh. onFieldChange, setViewModel and invalidateAll set bits.
 * executeBindings snapshots them and, for each LiveData, re-registers the observer and rebinds
 * only the views that the set bits affect.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel;

public class RecordRssDetailBinding extends FragmentChildRssLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are seven slots; view_sleeping_binding is included directly inside the root (slot
        // 0) and lands in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0
            , new String[] {"view_sleeping_binding"}
            , new int[] {3}
            , new int[] {es.velvitro.eleo.R.layout.view_sleeping_binding});
        // Found by id: slot 4 is the close image, 5 the separator and 6 the loading view. Slots 1
        // (title) and 2 (records view) are found by binding tag instead, and the constructor
        // clears those tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.imageClose, 4);
        viewsWithIds.put(es.velvitro.eleo.R.id.lineSeparate, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public RecordRssDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private RecordRssDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (AppCompatImageView) bindings[4]
            , (View) bindings[5]
            , (NotTouchableLoadingView) bindings[6]
            , (RecyclerRecordsView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (ButtonListBinding) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the lookup tags on the root, the records view and the title, then registers the
        // included binding as a child.
        this.recordsView.setTag(null);
        this.title.setTag(null);
        setContainedBinding(this.includedContent);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit 0x40, so the first pass
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask of executeBindings (0x61, 0x62, 0x68 and 0x70), so a full
                // refresh re-reads all four LiveData values.
                dirtyFlags = 0x40L;
        }
        // The included binding has its own flags and must be invalidated separately.
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding or the included one still has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeVisibilityEmpty((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSleeping((ButtonListBinding) object, fieldId);
            case 3 :
                return onChangeVisibilityElements((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x4 is in no mask of executeBindings, so an included-binding change only schedules a
     * pass, in which executeBindingsOn updates that binding.
     */
    private boolean onChangeSleeping(ButtonListBinding Sleeping, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibilityElements(LiveData<Integer> VisibilityElements, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> Records, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibilityEmpty(LiveData<Integer> VisibilityEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable RecordRssDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
        // property id of the view model variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Snapshot and clear under the lock, so bits set during this pass trigger another pass
        // rather than being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Integer viewModelVisibilityElementsGetValue = null;
        String viewModelTitleGetValue = null;
        Integer viewModelVisibilityEmptyElementsGetValue = null;
        LiveData<Integer> viewModelVisibilityElements = null;
        LiveData<String> viewModelTitle = null;
        LiveData<Integer> viewModelVisibilityEmptyElements = null;
        LiveData<List<RecordAdapterModel>> viewModelRecords = null;
        List<RecordAdapterModel> viewModelRecordsGetValue = null;
        RecordRssDetailViewModel viewModel = this.mViewModel;

        // Mask 0x61 is the title (0x1) plus a new view model (0x20) plus a full refresh (0x40).
        // Example: the title LiveData emits and onChangeTitle sets 0x1. 0x1 & 0x61 = 0x1 runs this
        // block, while 0x1 & 0x62, 0x68 and 0x70 are all 0, so only the title is rebound.
        if ((dirtyFlagsLocal & 0x61L) != 0) {
            // read viewModel != null
            boolean viewModelNotNull = false;
            // read viewModel != null ? viewModel.getTitle() : null
            LiveData<String> viewModelTitleViewModelNullableTitle = null;
            // read viewModel != null
            viewModelNotNull = (viewModel) != (null);
            // read viewModel != null ? viewModel.getTitle() : null


            if (viewModelNotNull) {
                    // read viewModel.getTitle()
                    viewModelTitleViewModelNullableTitle = viewModel.getTitle();

                    viewModelTitle = viewModelTitleViewModelNullableTitle;
                }
            // Moves observer slot 0 to the current title LiveData; passing null when there is no
            // view model drops the old observer.
            updateLiveDataRegistration(0, viewModelTitle);


            // Unlike the other three values, the title is applied as the LiveData's current value,
            // so it is read here; a null LiveData leaves the text null.
            if (viewModelTitle != null) {
                // read viewModel.getTitle().getValue()
                viewModelTitleGetValue = viewModelTitle.getValue();
            }
        }
        // Mask 0x62 is the empty-elements visibility (0x2), a new view model or a full refresh.
        if ((dirtyFlagsLocal & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVisibilityEmptyElements()
                        viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                    }
            updateLiveDataRegistration(1, viewModelVisibilityEmptyElements);


            if (viewModelVisibilityEmptyElements != null) {
                // read viewModel.getVisibilityEmptyElements().getValue()
                viewModelVisibilityEmptyElementsGetValue = viewModelVisibilityEmptyElements.getValue();
            }
        }
        // Mask 0x68 is the records-view visibility (0x8), a new view model or a full refresh. It
        // registers in slot 3 because slot 2 is the included binding.
        if ((dirtyFlagsLocal & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVisibilityElements()
                        viewModelVisibilityElements = viewModel.getVisibilityElements();
                    }
            updateLiveDataRegistration(3, viewModelVisibilityElements);


            if (viewModelVisibilityElements != null) {
                // read viewModel.getVisibilityElements().getValue()
                viewModelVisibilityElementsGetValue = viewModelVisibilityElements.getValue();
            }
        }
        // Mask 0x70 is the records (0x10), a new view model or a full refresh.
        if ((dirtyFlagsLocal & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRecords()
                        viewModelRecords = viewModel.getRecords();
                    }
            updateLiveDataRegistration(4, viewModelRecords);


            if (viewModelRecords != null) {
                // read viewModel.getRecords().getValue()
                viewModelRecordsGetValue = viewModelRecords.getValue();
            }
        }
        if ((dirtyFlagsLocal & 0x70L) != 0) {
            // The records adapter and both visibility adapters receive the LiveData itself,
            // possibly null, not its value.
            LiveDataBindingsKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlagsLocal & 0x68L) != 0) {
            // This targets the same view as the records binding above but drives only its
            // visibility.
            LiveDataBindingsKt.bindVisibility(this.recordsView, viewModelVisibilityElements);
        }
        if ((dirtyFlagsLocal & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
        if ((dirtyFlagsLocal & 0x62L) != 0) {
            // Drives the visibility of the included layout's root view.
            LiveDataBindingsKt.bindVisibility(this.includedContent.getRoot(), viewModelVisibilityEmptyElements);
        }
        // The included binding executes last, after this binding's own views are set.
        executeBindingsOn(includedContent);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecordRssDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
