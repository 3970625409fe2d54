/*
 * Binds the favorites layout to a FavoritesViewModel and keeps it current from four LiveData
 * values: item count, empty-state visibility, list visibility and the record list. Each change
 * sets one bit in mDirtyFlags. executeBindings snapshots and clears the bits, re-reads and
 * re-registers only the LiveData whose bits call for it, then updates the title, action button,
 * list and included header. The header binding is invalidated, checked, given the lifecycle owner
 * and executed alongside this one. A click on the action button calls the model's
 * notifyOnEmptyRequest.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.databinding.LiveDataBindingsKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;

public class FragmentFavoritesBinding2  extends FragmentFavoritesBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight slots in total. The included header layout goes into slot 5 under the
        // root at index 0 and is bound as its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[]{"view_sleeping_binding"},
            new int[]{5},
            new int[]{es.velvitro.eleo.R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor.
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvListName, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 7);
    }

    @NonNull
    private final View.OnClickListener clickCallback;
    /**
     * The bits are 0x1 count, 0x2 empty visibility, 0x4 header, 0x8 list visibility, 0x10 records,
     * 0x20 view model and 0x40 full invalidation. The field starts as all ones, and the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentFavoritesBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentFavoritesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers five observed fields, indices 0 to 4 in onFieldChange. The toolbar slot is
        // bound into its own binding only when present, and null is passed when that slot is
        // empty.
        super(bindingComponent, root, 5
            , bindings[4] != null ? ToolbarAppBarBinding.bind((View) bindings[4]) : null
            , (AppCompatButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (NotTouchableLoadingView) bindings[7]
            , (RecyclerRecordsView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (ButtonListBinding) bindings[5]
        );
        this.actionButton
            .setTag(null);
        this.container
            .setTag(null);
        this.favoritesList
            .setTag(null);
        this.titleText
            .setTag(null);
        // Links the header to this binding so that its rebind requests are handled through this
        // one.
        setContainedBinding(this.headerLayout);
        setRootTag(root);
        // Built before invalidateAll so that the first pass (bit 0x40) has a listener to attach to
        // the action button.
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside every mask in executeBindings, so the next pass re-reads all four
            // LiveData and reattaches the click listener.
            this.mDirtyFlags = 0x40L;
        }
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, even when this binding's own flags are
        // clear.
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings.
        // Indices 0, 1, 3 and 4 are LiveData, and 2 is the header binding.
        switch (localFieldId) {
            case 0 :
                return onElementsCountChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onVisibilityEmptyChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onSleepingBindingChanged((ButtonListBinding) object, fieldId);
            case 3 :
                return onVisibilityElementsChanged((LiveData<Integer>) object, fieldId);
            case 4 :
                return onRecordsChanged((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onElementsCountChanged(LiveData<Integer> LiveData, int fieldId) {
        // Only fieldId 0, a change to the observed object as a whole, sets the bit; other property
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityEmptyChanged(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSleepingBindingChanged(ButtonListBinding SleepingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 lies outside mask 0x7b, so this bit only schedules a pass. The header itself
                // is refreshed by executeBindingsOn at the end.
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityElementsChanged(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecordsChanged(LiveData<List<RecordAdapterModel>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that the header's own LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<Integer> elementsCount = null;
        String countFormatted = null;
        LiveData<Integer> visibilityEmpty = null;
        LiveData<Integer> visibilityElements = null;
        FavoritesViewModel viewModel = this.mViewModel;
        LiveData<List<RecordAdapterModel>> records = null;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes arriving during the pass
            // set fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7b is every bit except the header's. For example, setViewModel sets 0x20, which is in
        // all four inner masks, so every LiveData is re-read. A records change sets only 0x10, so
        // only the 0x70 branch runs and the title is left alone.
        if ((dirtyFlags & 0x7bL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.elements
                        elementsCount = viewModel.getElements();
                    }
                    // Re-registering moves the observer to the current LiveData, or drops it when
                    // there is none.
                    updateLiveDataRegistration(0, elementsCount);
                    // safeUnbox turns a null model, LiveData or value into 0, so the title then
                    // shows the zero form of the plural. With a count of 3, the 3 picks the plural
                    // form and is also its format argument.
                    int countInt = ViewDataBinding.safeUnbox(elementsCount != null ? elementsCount.getValue() : null);

                    countFormatted = titleText.getResources().getQuantityString(es.velvitro.eleo.R.plurals.LISTS_ITEMS, countInt, new Object[]{countInt});
                    countFormatted = titleText.getResources().getQuantityString(es.velvitro.eleo.R.plurals.LISTS_ITEMS, countInt, new Object[]{countInt});
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibilityEmptyElements
                        visibilityEmpty = viewModel.getVisibilityEmptyElements();
                    }
                    updateLiveDataRegistration(1, visibilityEmpty);
                    Integer visibilityEmptyInt = visibilityEmpty != null ? visibilityEmpty.getValue() : null;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibilityElements
                        visibilityElements = viewModel.getVisibilityElements();
                    }
                    updateLiveDataRegistration(3, visibilityElements);
                    Integer visibilityElementsInt = visibilityElements != null ? visibilityElements.getValue() : null;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.records
                        records = viewModel.getRecords();
                    }
                    updateLiveDataRegistration(4, records);
                    java.util.List<velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel> recordsList = records != null ? records.getValue() : null;
                }
        }
        // The click callback never changes, so only full invalidation attaches it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionButton.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            LiveDataBindingsKt.bindVisibility(this.actionButton, visibilityEmpty);
            // The header's visibility follows the same empty-state value as the action button.
            LiveDataBindingsKt.bindVisibility(this.headerLayout.getRoot(), visibilityEmpty);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            LiveDataBindingsKt.bindRecords(this.favoritesList, records);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            LiveDataBindingsKt.bindVisibility(this.favoritesList, visibilityElements);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, countFormatted);
        }
        // Runs the header's pending bindings in this same pass, after this layout's own views.
        ViewDataBinding.executeBindingsOn(headerLayout);
    }

    /**
     * Ignores the how code and the view. With no model set, a click does nothing.
     */
    @Override
    public final void onClick(int how, View view) {
        boolean viewModelJavaLangObjectNull = false;

        FavoritesViewModel viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.notifyOnEmptyRequest();
        }
    }
    @Override
    public void setViewModel(@Nullable FavoritesViewModel viewModel) {
        // The model is stored before the bit is set, so the pass started by requestRebind reads
        // the new model. Bit 0x20 makes that pass reload all four LiveData from it.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
