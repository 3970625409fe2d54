/*
 * Binds the followed-authors detail screen to a FollowedAuthorsDetailViewModel. Setting a view
 * model marks it dirty and schedules a pass, and executeBindings reads four LiveData from it,
 * registers each one for observation and pushes them into the title, the list and the visibility
 * of the action button, top bar and list. Each observed object owns one local field slot: a change
 * arrives in onFieldChange, sets that slot's bit in mDirtyFlags and so limits the next pass to the
 * views that depend on it. The included top bar is invalidated, rebound and checked for pending
 * work together with this binding, and clicks on the action button travel through ClickHandler
 * back to the view model.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public class FollowedAuthorsDetailBinding2 extends FollowedAuthorsDetailBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots in all. The string array names the include that sits inside slot 1,
        // and its binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                1,
                new String[]{"view_sleeping_binding"},
                new int[]{6},
                new int[]{es.velvitro.eleo.R.layout.view_sleeping_binding}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvListName, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 8);
    }

    /**
     * The root at slot 0 is kept only here, while the base class receives slot 1 as its layout.
     */
    private final ConstraintLayout mRoot;
    /**
     * A single listener instance attached to actionButton. ClickHandler forwards its clicks to
     * onClick with source id 1.
     */
    private final View.OnClickListener mCallback;
    /**
     * Pending-work bits: 0x1 elements, 0x2 visibilityEmptyElements, 0x4 the sleeping-binding
     * include, 0x8 visibilityElements, 0x10 records, 0x20 the view model and 0x40 a full
     * invalidation. All bits start set.
     */
    private long mDirtyFlags = -1L;

    public FollowedAuthorsDetailBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private FollowedAuthorsDetailBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Five local field slots, numbered 0 to 4, one for each object that onFieldChange can
        // report. The toolbar binding is built from slot 5 only when that view exists, and
        // otherwise the base field gets null.
        super(
                component,
                view,
                5,
                bindings[5] != null ? ToolbarAppBarBinding.bind((View) bindings[5]) : null,
                (AppCompatButton) bindings[4],
                (ConstraintLayout) bindings[1],
                (NotTouchableLoadingView) bindings[8],
                (RecyclerRecordsView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[7],
                (ButtonListBinding) bindings[6]
        );
        actionButton.setTag(null);
        rootLayout.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        listView.setTag(null);
        titleText.setTag(null);

        // Links the top bar binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(includedTopBar);
        setRootTag(view);

        // This must be created before invalidateAll, because the first pass, driven by bit 0x40,
        // attaches this listener to actionButton.
        mCallback = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is part of every section mask in executeBindings, so it alone selects every
            // section, including the one that attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        // The included top bar keeps its own flags, so it must be invalidated separately.
        includedTopBar.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 3 and 4 match the first argument of the updateLiveDataRegistration calls in
        // executeBindings, and slot 2 reports the ButtonListBinding.
        switch (localFieldId) {
            case 0:
                return onChangeElements((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeVisibilityEmptyElements((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeSleepingBinding((ButtonListBinding) object, fieldId);
            case 3:
                return onChangeVisibilityElements((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // LiveData bindings observe only while a lifecycle owner is set, so the owner is passed on
        // to the top bar's bindings too.
        super.setLifecycleOwner(owner);
        includedTopBar.setLifecycleOwner(owner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // If no view model has been set, a click does nothing.
        FollowedAuthorsDetailViewModel vm = mViewModel;
        boolean booleanVal = vm != null;
        if (booleanVal) {
            vm.notifyOnEmptyRequest();
        }
    }

    @Override
    public void setViewModel(FollowedAuthorsDetailViewModel vm) {
        // The reference is stored before the dirty bit is set, so that the scheduled pass reads
        // the new model.
        mViewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // Snapshot and clear the flags under the lock. A change that arrives during the pass then
        // sets fresh bits, which are kept for the next pass.
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> elements = null;
        java.lang.Integer viewModelGetElementsGetValue = null;
        java.lang.Integer viewModelGetVisibilityElementsGetValue = null;
        java.lang.Integer viewModelGetVisibilityEmptyElementsGetValue = null;
        java.lang.String titleTextAndroidStringPluralsLISTSITEMsViewModelGetElementsGetValue = null;
        java.util.List<RecordAdapterModel> viewModelGetRecordsGetValue = null;
        LiveData<java.util.List<RecordAdapterModel>> records = null;
        LiveData<Integer> visibilityElements = null;
        LiveData<Integer> visibilityEmptyElements = null;
        // Local copy for this pass. A null model leaves every LiveData below null.
        FollowedAuthorsDetailViewModel vm = mViewModel;

        // 0x7b covers every bit except 0x4, so a change that affects only the sleeping binding
        // needs no view-model reads.
        if ((localDirtyFlags & 0x7bL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1: the title is recomputed on a full invalidation, a new
            // view model or a change of elements.
            if ((localDirtyFlags & 0x61L) != 0) {
                if (vm != null) {
                    // read viewModel.elements
                    elements = vm.getElements();
                }
                // Points slot 0 at the current elements LiveData, or at null, so that later value
                // changes come back through onChangeElements.
                updateLiveDataRegistration(0, elements);


                if (elements != null) {
                    // read viewModel.elements.getValue()
                    viewModelGetElementsGetValue = elements.getValue();
                }


                // These calls run only once elements has a value, and that happens before the
                // title is set.
                if (viewModelGetElementsGetValue != null) {
                    titleText.getResources().getQuantityString(es.velvitro.eleo.R.plurals.LISTS_ITEMS, viewModelGetElementsGetValue.intValue(), viewModelGetElementsGetValue);
                    // Example: with elements holding 3, getQuantityString picks the plural form
                    // for 3 and formats 3 into it. A null LiveData or a null value leaves this
                    // string null.
                    titleTextAndroidStringPluralsLISTSITEMsViewModelGetElementsGetValue =
                            titleText.getResources().getQuantityString(es.velvitro.eleo.R.plurals.LISTS_ITEMS, viewModelGetElementsGetValue.intValue(), viewModelGetElementsGetValue);
                }
            }
            // 0x62 uses bit 0x2, the empty-elements visibility, together with the invalidation and
            // view-model bits.
            if ((localDirtyFlags & 0x62L) != 0) {
                if (vm != null) {
                    // read viewModel.visibilityEmptyElements
                    visibilityEmptyElements = vm.getVisibilityEmptyElements();
                }
                // Slot 1 follows the current visibilityEmptyElements LiveData.
                updateLiveDataRegistration(1, visibilityEmptyElements);


                if (visibilityEmptyElements != null) {
                    // read viewModel.visibilityEmptyElements.getValue()
                    viewModelGetVisibilityEmptyElementsGetValue = visibilityEmptyElements.getValue();
                }
            }
            // 0x68 uses bit 0x8, the list visibility.
            if ((localDirtyFlags & 0x68L) != 0) {
                if (vm != null) {
                    // read viewModel.visibilityElements
                    visibilityElements = vm.getVisibilityElements();
                }
                // Slot 3 follows the current visibilityElements LiveData.
                updateLiveDataRegistration(3, visibilityElements);


                if (visibilityElements != null) {
                    // read viewModel.visibilityElements.getValue()
                    viewModelGetVisibilityElementsGetValue = visibilityElements.getValue();
                }
            }
            // 0x70 uses bit 0x10, the records list.
            if ((localDirtyFlags & 0x70L) != 0) {
                if (vm != null) {
                    // read viewModel.records
                    records = vm.getRecords();
                }
                // Slot 4 follows the current records LiveData.
                updateLiveDataRegistration(4, records);


                if (records != null) {
                    // read viewModel.records.getValue()
                    viewModelGetRecordsGetValue = records.getValue();
                }
            }
        }
        // Only a full invalidation attaches the click listener, since mCallback never changes.
        if ((localDirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
        // The LiveData objects themselves, not their values, go to the helpers. The action button
        // and the top bar root share the empty-elements visibility.
        if ((localDirtyFlags & 0x62L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.actionButton, visibilityEmptyElements);
            LiveDataBindingsKt.bindVisibility(this.includedTopBar.getRoot(), visibilityEmptyElements);
        }
        if ((localDirtyFlags & 0x70L) != 0) {
            // The list receives the records LiveData whenever bit 0x40, 0x20 or 0x10 is set.
            LiveDataBindingsKt.bindRecords(this.listView, records);
        }
        if ((localDirtyFlags & 0x68L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.listView, visibilityElements);
        }
        if ((localDirtyFlags & 0x61L) != 0) {
            // This runs whenever the 0x61 section ran, so a null string here clears the title.
            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringPluralsLISTSITEMsViewModelGetElementsGetValue);
        }
        // Rebinds the included top bar in the same pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(includedTopBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar also counts as pending here.
        if (includedTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // field id 0 stands for a change of the whole observed object
    private boolean onChangeElements(LiveData<Integer> ViewModelElements, int fieldId) {
        // Only a whole-object change sets bit 0x1. Returning true asks for a rebind, while any
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityEmptyElements(LiveData<Integer> ViewModelVisibilityEmptyElements, int fieldId) {
        // Same rule as onChangeElements, but for bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSleepingBinding(ButtonListBinding sleepingBinding, int fieldId) {
        // Bit 0x4 appears in no mask in executeBindings, so a pass with only this bit set touches
        // none of this binding's own views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityElements(LiveData<Integer> ViewModelVisibilityElements, int fieldId) {
        // A whole-object change sets bit 0x8, which the 0x68 section reads.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> ViewModelRecords, int fieldId) {
        // A whole-object change sets bit 0x10, which the 0x70 section reads.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((FollowedAuthorsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
