/*
 * Concrete data binding for a user list item: it shows the list's item count, follower count,
 * privacy label and name in four text views, fills a records view, and toggles several views'
 * visibility from an ItemUserListViewModel whose values are LiveData. setViewModel and each
 * LiveData change set bits in mDirtyFlags and request a rebind; executeBindings then takes and
 * clears those bits, reads and re-registers only the LiveData whose bits are set, and pushes the
 * results to the matching views before running the included header binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.content.res.Resources;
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
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemUserListBinding extends UserListsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes the single include: slot 0 (the root) contains the view_empty_lists layout,
        // whose binding lands in slot 6 of the bindings array; the size 8 matches the count passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_empty_lists"},
            new int[] {6},
            new int[] {es.velvitro.eleo.R.layout.view_empty_lists});
        sViewsWithIds = new SparseIntArray();
        // clInfo has an id but no binding expression, so it is registered here to land in slot 7
        // of the bindings array.
        sViewsWithIds.put(es.velvitro.eleo.R.id.clInfo, 7);
    }

    public ItemUserListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array: tagged views by their tag index,
        // clInfo at slot 7 and the included layout's binding at slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemUserListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching localFieldId values 0 to 10 in
        // onFieldChange; the array casts must follow the parameter order of the superclass
        // constructor, which is why slot 7 comes first.
        super(bindingComponent, root, 11
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (RecyclerRecordsView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (CardLayoutBinding) bindings[6]
            );
        // The layout-assigned tags were only needed by mapBindings to find these views, so they
        // are cleared once the views are stored.
        this.rootLayout.setTag(null);
        this.recordsView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        // Marks this binding as the container of the header binding, so the header's rebind
        // requests are routed through this binding.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones initial flags are replaced by the
        // invalidation bit and a first full bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the catch-all bit: every mask in executeBindings includes it, so one
                // full pass recomputes each value and re-registers each LiveData.
                mDirtyFlags = 0x1000L;
        }
        // The included header keeps its own dirty flags, so it has to be invalidated separately.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set, or if the included header still has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemUserListViewModel ViewModel) {
        // A new model sets bit 0x800, which is in every recompute mask except the header's, so the
        // next pass fetches each LiveData from the new model and re-registers it in place of the
        // old model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Lets anything observing this binding as an Observable learn that the viewModel variable
        // changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings
        // (1 to 10), with 0 used for the header; returning true asks the base class to schedule a
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((CardLayoutBinding) object, fieldId);
            case 1 :
                return onVisibilityRecordsChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onNavigateContentDescriptionChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onRecordsChanged((LiveData<List<RecordAdapterModel>>) object, fieldId);
            case 4 :
                return onVisibilityFollowersChanged((LiveData<Integer>) object, fieldId);
            case 5 :
                return onVisibilityEmptyViewChanged((LiveData<Integer>) object, fieldId);
            case 6 :
                return onPrivateChanged((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onFollowersChanged((LiveData<Integer>) object, fieldId);
            case 8 :
                return onElementsChanged((LiveData<Integer>) object, fieldId);
            case 9 :
                return onVisibilityPrivateChanged((LiveData<Integer>) object, fieldId);
            case 10 :
                return onNameChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot's bit, 1 shifted left by the slot number, only for fieldId 0; for
     * example the followers LiveData in slot 7 sets 0x80. Any other fieldId returns false and
     * leaves the flags unchanged.
     */
    private boolean onHeaderChanged(CardLayoutBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityRecordsChanged(LiveData<Integer> VisibilityRecords, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNavigateContentDescriptionChanged(LiveData<String> NavigateContentDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRecordsChanged(LiveData<List<RecordAdapterModel>> Records, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityFollowersChanged(LiveData<Integer> VisibilityFollowers, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityEmptyViewChanged(LiveData<Integer> VisibilityEmptyView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40; in executeBindings this selects only the block that rereads the private
     * flag and replaces the privacy label in countText.
     */
    private boolean onPrivateChanged(LiveData<Boolean> Private, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFollowersChanged(LiveData<Integer> Followers, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onElementsChanged(LiveData<Integer> Elements, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityPrivateChanged(LiveData<Integer> VisibilityPrivate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, which only the name block's mask 0x1c00 picks up, so just dateText's
     * text is rewritten.
     */
    private boolean onNameChanged(LiveData<String> Name, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemUserListViewModel viewModel = this.mViewModel;
        // Initialized here because the name block assigns it only when the LiveData is non-null.
        String viewModelNameGetValue = null;
        LiveData<Integer> viewModelVisibilityRecords;
        String viewModelNavigateContentDescriptionGetValue;
        LiveData<List<RecordAdapterModel>> viewModelRecords;
        LiveData<Integer> viewModelVisibilityFollowers;
        LiveData<Integer> viewModelVisibilityEmptyView;
        String privacyText;
        String followersQuantityText;
        String elementsQuantityText;
        LiveData<Integer> viewModelVisibilityPrivate;

        // 0x1ffe covers bits 1 to 12, everything but the header bit; when no other bit is set, the
        // else branch nulls all locals and none of the view updates below run, since none of their
        // masks includes bit 0.
        if ((dirtyFlags & 0x1ffeL) != 0) {
            // Each block's mask is its own slot bit plus 0x800 (model replaced) and 0x1000
            // (invalidate all), and the same mask guards the matching view update below, so a
            // local left null here is never pushed to a view. For example, when only the records
            // LiveData fires, dirtyFlags is 0x8, only the 0x1808 block and bindRecords run, and
            // the other views keep their contents.
            if ((dirtyFlags & 0x1802L) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityRecords = viewModel.getVisibilityRecords();
                } else {
                    viewModelVisibilityRecords = null;
                }
                // Re-registering each time the block runs keeps slot 1 observing whichever
                // LiveData the current model returns, or nothing when the model is null.
                updateLiveDataRegistration(1, viewModelVisibilityRecords);
                if (viewModelVisibilityRecords != null) {
                    Integer viewModelVisibilityRecordsGetValue = viewModelVisibilityRecords.getValue();
                }
            } else {
                viewModelVisibilityRecords = null;
            }

            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<String> viewModelNavigateContentDescription;
                if (viewModel != null) {
                    viewModelNavigateContentDescription = viewModel.getNavigateContentDescription();
                } else {
                    viewModelNavigateContentDescription = null;
                }
                updateLiveDataRegistration(2, viewModelNavigateContentDescription);
                if (viewModelNavigateContentDescription != null) {
                    viewModelNavigateContentDescriptionGetValue = viewModelNavigateContentDescription.getValue();
                } else {
                    viewModelNavigateContentDescriptionGetValue = null;
                }
            } else {
                viewModelNavigateContentDescriptionGetValue = null;
            }

            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    viewModelRecords = viewModel.getRecords();
                } else {
                    viewModelRecords = null;
                }
                updateLiveDataRegistration(3, viewModelRecords);
                if (viewModelRecords != null) {
                    List<RecordAdapterModel> viewModelRecordsGetValue = viewModelRecords.getValue();
                }
            } else {
                viewModelRecords = null;
            }

            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityFollowers = viewModel.getVisibilityFollowers();
                } else {
                    viewModelVisibilityFollowers = null;
                }
                updateLiveDataRegistration(4, viewModelVisibilityFollowers);
                if (viewModelVisibilityFollowers != null) {
                    Integer viewModelVisibilityFollowersGetValue = viewModelVisibilityFollowers.getValue();
                }
            } else {
                viewModelVisibilityFollowers = null;
            }

            if ((dirtyFlags & 0x1820L) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityEmptyView = viewModel.getVisibilityEmptyView();
                } else {
                    viewModelVisibilityEmptyView = null;
                }
                updateLiveDataRegistration(5, viewModelVisibilityEmptyView);
                if (viewModelVisibilityEmptyView != null) {
                    Integer viewModelVisibilityEmptyViewGetValue = viewModelVisibilityEmptyView.getValue();
                }
            } else {
                viewModelVisibilityEmptyView = null;
            }

            long privateFlags = dirtyFlags & 0x1840L;
            if (privateFlags != 0) {
                LiveData<Boolean> viewModelPrivate;
                if (viewModel != null) {
                    viewModelPrivate = viewModel.getPrivate();
                } else {
                    viewModelPrivate = null;
                }
                updateLiveDataRegistration(6, viewModelPrivate);
                // safeUnbox turns a missing model, LiveData or value into false, so in those cases
                // countText shows the LISTS_PUBLIC string.
                boolean viewModelPrivateGetValue = safeUnbox(viewModelPrivate != null ? viewModelPrivate.getValue() : null);
                if (privateFlags != 0) {
                    // records which of the two private/public branches was taken
                    dirtyFlags |= viewModelPrivateGetValue ? 0x4000L : 0x2000L;
                }
                Resources countTextResources;
                int privacyStringId;
                if (viewModelPrivateGetValue) {
                    countTextResources = countText.getResources();
                    privacyStringId = es.velvitro.eleo.R.string.LISTS_PRIVATE;
                } else {
                    countTextResources = countText.getResources();
                    privacyStringId = es.velvitro.eleo.R.string.LISTS_PUBLIC;
                }
                privacyText = countTextResources.getString(privacyStringId);
            } else {
                privacyText = null;
            }

            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<Integer> viewModelFollowers;
                if (viewModel != null) {
                    viewModelFollowers = viewModel.getFollowers();
                } else {
                    viewModelFollowers = null;
                }
                updateLiveDataRegistration(7, viewModelFollowers);
                Integer viewModelFollowersGetValue;
                if (viewModelFollowers != null) {
                    viewModelFollowersGetValue = viewModelFollowers.getValue();
                } else {
                    viewModelFollowersGetValue = null;
                }
                subtitleText.getResources().getQuantityString(es.velvitro.eleo.R.plurals.LISTS_FOLLOWERS, safeUnbox(viewModelFollowersGetValue), safeUnbox(viewModelFollowersGetValue));
                // The count is both the plural selector and the format argument; a null count
                // unboxes to 0, so 0 followers pick the current locale's plural form for 0 and
                // format as 0, while 1 picks the form for one.
                followersQuantityText = subtitleText.getResources()
                        .getQuantityString(es.velvitro.eleo.R.plurals.LISTS_FOLLOWERS, safeUnbox(viewModelFollowersGetValue), safeUnbox(viewModelFollowersGetValue));
            } else {
                followersQuantityText = null;
            }

            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<Integer> viewModelElements;
                if (viewModel != null) {
                    viewModelElements = viewModel.getElements();
                } else {
                    viewModelElements = null;
                }
                updateLiveDataRegistration(8, viewModelElements);
                Integer viewModelElementsGetValue;
                if (viewModelElements != null) {
                    viewModelElementsGetValue = viewModelElements.getValue();
                } else {
                    viewModelElementsGetValue = null;
                }
                titleText.getResources().getQuantityString(es.velvitro.eleo.R.plurals.LISTS_ITEMS, safeUnbox(viewModelElementsGetValue), safeUnbox(viewModelElementsGetValue));
                // titleText receives the item count text, built with the same
                // count-as-quantity-and-argument scheme as the followers text.
                elementsQuantityText = titleText.getResources()
                        .getQuantityString(es.velvitro.eleo.R.plurals.LISTS_ITEMS, safeUnbox(viewModelElementsGetValue), safeUnbox(viewModelElementsGetValue));
            } else {
                elementsQuantityText = null;
            }

            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    viewModelVisibilityPrivate = viewModel.getVisibilityPrivate();
                } else {
                    viewModelVisibilityPrivate = null;
                }
                updateLiveDataRegistration(9, viewModelVisibilityPrivate);
                if (viewModelVisibilityPrivate != null) {
                    Integer viewModelVisibilityPrivateGetValue = viewModelVisibilityPrivate.getValue();
                }
            } else {
                viewModelVisibilityPrivate = null;
            }

            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<String> viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                } else {
                    viewModelName = null;
                }
                updateLiveDataRegistration(10, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
        } else {
            // Reached when no bit other than the header's is set; every view update below is then
            // skipped, so these nulls only satisfy definite assignment.
            viewModelNameGetValue = null;
            followersQuantityText = null;
            elementsQuantityText = null;
            viewModelVisibilityRecords = null;
            viewModelNavigateContentDescriptionGetValue = null;
            viewModelVisibilityPrivate = null;
            viewModelRecords = null;
            viewModelVisibilityFollowers = null;
            viewModelVisibilityEmptyView = null;
            privacyText = null;
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // bindRecords and bindVisibility are passed the LiveData object itself rather than a
            // value read in this method.
            LiveDataBindingsKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.recordsView, viewModelVisibilityRecords);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, elementsQuantityText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, followersQuantityText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.subtitleText, viewModelVisibilityFollowers);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.countText, privacyText);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.countText, viewModelVisibilityPrivate);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelNameGetValue);
        }
        // The content description is applied only when the build SDK level is 4 or higher.
        if (((dirtyFlags & 0x1804L) != 0) && (getBuildSdkInt() >= 4)) {
                this.dateText.setContentDescription(viewModelNavigateContentDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // The visibility of the included empty-lists layout follows visibilityEmptyView and is
            // applied to the header binding's root view.
            LiveDataBindingsKt.bindVisibility(this.headerBinding.getRoot(), viewModelVisibilityEmptyView);
        }
        // Runs the header's own pending bindings after this binding's views are updated, on every
        // pass, including passes caused only by header changes.
        executeBindingsOn(this.headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): visibilityRecords
        flag 2 (0x4L): navigateContentDescription
        flag 3 (0x8L): records
        flag 4 (0x10L): visibilityFollowers
        flag 5 (0x20L): visibilityEmptyView
        flag 6 (0x40L): private
        flag 7 (0x80L): followers
        flag 8 (0x100L): elements
        flag 9 (0x200L): visibilityPrivate
        flag 10 (0x400L): name
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemUserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
