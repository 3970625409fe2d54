/*
 * Binds a layout of several text views, a record list, an action button and an included binding to
 * a view model, keeping the contained headerBinding in step with this one. Twelve LiveData values
 * fill slots 0 and 2 to 12, and slot 1 is headerBinding itself. Each slot has a dirty bit set by
 * onFieldChange; setViewModel adds 8192 and invalidateAll sets 16384. executeBindings copies and
 * clears the flags, then re-reads and re-registers only the values whose mask overlaps them and
 * writes the matching views. Last, it runs the header's own pending bindings. Clicks on the action
 * button reach the view model through onClick.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.content.res.Resources;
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

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import es.velvitro.eleo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

public class UserListDetailBinding extends FragmentUserListDetailBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * The outermost view from slot 0, held apart from rootLayout, which is the slot 1 view holding
     * the include.
     */
    @NonNull
    private final ConstraintLayout rootLayout7;
    /**
     * Created once in the constructor and attached to the action button only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    // One bit per observed value; 0x4000 marks a full rebind.
    private long dirtyFlags = -1L;

    static {
        // Twelve binding slots; the view in slot 1 holds one include, whose binding is placed in
        // slot 10.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(1, new String[]{"view_sleeping_binding"}, new int[]{10},
                new int[]{R.layout.view_sleeping_binding});
        viewsWithIds = new SparseIntArray();
        // Slots 9 and 11 are found by id; slot 9 goes through ToolbarAppBarBinding.bind when
        // present and is null otherwise.
        viewsWithIds.put(R.id.appBarLayout, 9);
        viewsWithIds.put(R.id.loading_view, 11);
    }

    public UserListDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private UserListDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observed slots, matching cases 0 to 12 in onFieldChange.
        super(bindingComponent, root, 13, bindings[9] != null ? ToolbarAppBarBinding.bind((View) bindings[9]) : null, (AppCompatButton) bindings[8], (ConstraintLayout) bindings[1], (NotTouchableLoadingView) bindings[11], (RecyclerRecordsView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (ButtonListBinding) bindings[10]);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.recordListView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.countView.setTag(null);
        this.dateView.setTag(null);
        this.authorView.setTag(null);
        // Links headerBinding as a child of this binding; it is also invalidated, given the
        // lifecycle owner, checked for pending work and executed by the methods below.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // The source id 1 comes back as sourceId in onClick, which has only this one click source
        // and does not inspect it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Slot 1 is the header binding; its bit 2 lies outside the outer mask 32765, so a header-only
     * change re-reads no view-model value and goes straight to executeBindingsOn.
     */
    private boolean onChangeModel(ButtonListBinding Model, int fieldId) {
        // As in every handler here, only fieldId 0 sets the bit; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 9, which executeBindings fills with viewModel.getDescription(); bit 512 is
     * what mask 25088 tests before re-reading it and setting titleView's text.
     */
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeElements(LiveData<Integer> Elements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFollowers(LiveData<Integer> Followers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrivate(LiveData<Boolean> aPrivate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> Records, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectableMode(LiveData<Boolean> SelectableMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 8, which executeBindings fills with viewModel.getTitle(); bit 256 is what
     * mask 24832 tests before re-reading it and setting dateView's text.
     */
    private boolean onChangeDescription(LiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityAddElements(LiveData<Integer> VisibilityAddElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityDescription(LiveData<Integer> VisibilityDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityElements(LiveData<Integer> VisibilityElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityEmptyElements(LiveData<Integer> VisibilityEmptyElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityFollowers(LiveData<Integer> VisibilityFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit lies inside every inner mask from 24577 to 28672, and it is the
            // only bit that attaches the click listener.
            this.dirtyFlags = 16384L;
        }
        // The header is invalidated as well, so the same pass rebinds both bindings fully.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches an updateLiveDataRegistration call in executeBindings, and each
        // bit matches that value's mask; for example, slot 7 sets 128, and mask 24704 is 16384 +
        // 8192 + 128.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityAddElements((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeModel((ButtonListBinding) object, fieldId);
            case 2:
                return onChangeVisibilityElements((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
            case 4:
                return onChangeVisibilityFollowers((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeVisibilityDescription((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangePrivate((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeFollowers((LiveData<Integer>) object, fieldId);
            case 8:
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 9:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 10:
                return onChangeElements((LiveData<Integer>) object, fieldId);
            case 11:
                return onChangeVisibilityEmptyElements((LiveData<Integer>) object, fieldId);
            case 12:
                return onChangeSelectableMode((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header's LiveData observers follow the same lifecycle as this
        // binding's.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // mViewModel is read at click time, so a view model set after the listener was attached is
        // still used; with none set, a click does nothing.
        UserListDetailViewModel userListDetailViewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = userListDetailViewModel != null;
        if (viewModelJavaLangObjectNull) {
            userListDetailViewModel.notifyOnEmptyRequest();
        }
    }

    @Override
    public void setViewModel(@Nullable UserListDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 8192 is in every inner mask, so a new view model makes the next pass re-read and
            // re-register all twelve LiveData values.
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<Integer> VisibilityAddElements;
        LiveData<Integer> VisibilityElements;
        String descriptionViewAndroidStringLISTSITEMSCountViewAndroidStringLISTSITEMSElementsValue;
        LiveData<List<RecordAdapterModel>> Records;
        String dateViewCLEANJavaLangStringTitleValue;
        String titleViewDescriptionValue;
        LiveData<Integer> VisibilityFollowers;
        LiveData<Integer> VisibilityDescription;
        String authorViewCLEANJavaLangStringIfModelPrivateValueAuthorViewGetResourcesGetStringLISTSPRIVATE19282694JavaLangStringAuthorViewGetResourcesGetStringLISTSPUBLIC19284999;
        String countViewAndroidStringLISTSFOLLOWERSCountViewAndroidStringLISTSFOLLOWERSFollowersValue;
        LiveData<Integer> VisibilityEmptyElements;
        LiveData<Boolean> SelectableMode;
        synchronized (this) {
            // Copy-and-clear under the lock; a change arriving during the pass sets bits for the
            // next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserListDetailViewModel viewModel = this.mViewModel;
        // 32765 covers every bit from 1 to 16384 except 2, the header's bit, so a header-only
        // change skips all reads and nulls the locals, and no write below runs.
        if ((32765 & dirtyFlags) != 0) {
            // Each block's mask is 24576 (full rebind plus view model) plus its own value's bit,
            // so flags of 1 open this block alone.
            if ((dirtyFlags & 24577) != 0) {
                if (viewModel != null) {
                    VisibilityAddElements = viewModel.getVisibilityAddElements();
                } else {
                    VisibilityAddElements = null;
                }
                // Points slot 0's observer at the current LiveData; with no view model the null
                // drops the old registration, so an old view model no longer triggers rebinds.
                updateLiveDataRegistration(0, VisibilityAddElements);
                if (VisibilityAddElements != null) {
                    Integer VisibilityAddElementsInt = VisibilityAddElements.getValue();
                }
            } else {
                VisibilityAddElements = null;
            }
            if ((dirtyFlags & 24580) != 0) {
                if (viewModel != null) {
                    VisibilityElements = viewModel.getVisibilityElements();
                } else {
                    VisibilityElements = null;
                }
                updateLiveDataRegistration(2, VisibilityElements);
                if (VisibilityElements != null) {
                    Integer RecordsViewApp_cleanListsVisibilityRecordsViewVisibilityElements = VisibilityElements.getValue();
                }
            } else {
                VisibilityElements = null;
            }
            if ((dirtyFlags & 24584) != 0) {
                if (viewModel != null) {
                    Records = viewModel.getRecords();
                } else {
                    Records = null;
                }
                updateLiveDataRegistration(3, Records);
                if (Records != null) {
                    List<RecordAdapterModel> RecordsViewApp_cleanListsSetupItemsRecordsViewRecords = Records.getValue();
                }
            } else {
                Records = null;
            }
            if ((dirtyFlags & 24592) != 0) {
                if (viewModel != null) {
                    VisibilityFollowers = viewModel.getVisibilityFollowers();
                } else {
                    VisibilityFollowers = null;
                }
                updateLiveDataRegistration(4, VisibilityFollowers);
                if (VisibilityFollowers != null) {
                    Integer countViewAppCleanListsVisibilityCountViewVisibilityFollowers = VisibilityFollowers.getValue();
                }
            } else {
                VisibilityFollowers = null;
            }
            if ((dirtyFlags & 24608) != 0) {
                if (viewModel != null) {
                    VisibilityDescription = viewModel.getVisibilityDescription();
                } else {
                    VisibilityDescription = null;
                }
                updateLiveDataRegistration(5, VisibilityDescription);
                if (VisibilityDescription != null) {
                    Integer titleViewAppCleanListsVisibilityTitleVisibilityDescription = VisibilityDescription.getValue();
                }
            } else {
                VisibilityDescription = null;
            }
            if ((dirtyFlags & 24640) != 0) {
                LiveData<Boolean> ModelPrivate;
                if (viewModel != null) {
                    ModelPrivate = viewModel.getPrivate();
                } else {
                    ModelPrivate = null;
                }
                updateLiveDataRegistration(6, ModelPrivate);
                // A null view model, LiveData or value unboxes to false, which selects the public
                // string.
                boolean ModelPrivateValue = ViewDataBinding.safeUnbox(ModelPrivate != null ? ModelPrivate.getValue() : null);
                if ((dirtyFlags & 24640) != 0) {
                    dirtyFlags |= ModelPrivateValue ? 65536L : 32768L;
                }
                Resources resources;
                int stringId;
                // authorView shows a resource string chosen by the boolean, and the text comes
                // from that view's own resources.
                if (ModelPrivateValue) {
                    resources = this.authorView.getResources();
                    stringId = R.string.LISTS_PRIVATE;
                } else {
                    resources = this.authorView.getResources();
                    stringId = R.string.LISTS_PUBLIC;
                }
                authorViewCLEANJavaLangStringIfModelPrivateValueAuthorViewGetResourcesGetStringLISTSPRIVATE19282694JavaLangStringAuthorViewGetResourcesGetStringLISTSPUBLIC19284999 = resources.getString(stringId);
            } else {
                authorViewCLEANJavaLangStringIfModelPrivateValueAuthorViewGetResourcesGetStringLISTSPRIVATE19282694JavaLangStringAuthorViewGetResourcesGetStringLISTSPUBLIC19284999 = null;
            }
            // Example: the slot 7 LiveData emits, so onFieldChange sets 128; 128 & 32765 and 128 &
            // 24704 are both nonzero, so only this block and the countView text write run.
            if ((dirtyFlags & 24704) != 0) {
                LiveData<Integer> Followers;
                if (viewModel != null) {
                    Followers = viewModel.getFollowers();
                } else {
                    Followers = null;
                }
                updateLiveDataRegistration(7, Followers);
                Integer Followers_;
                if (Followers != null) {
                    Followers_ = Followers.getValue();
                } else {
                    Followers_ = null;
                }
                this.countView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(Followers_), ViewDataBinding.safeUnbox(Followers_));
                // The count both picks the plural form and fills the format argument; a missing
                // value counts as 0, and a value of 3 selects the form for 3 and writes 3.
                countViewAndroidStringLISTSFOLLOWERSCountViewAndroidStringLISTSFOLLOWERSFollowersValue = this.countView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(Followers_), ViewDataBinding.safeUnbox(Followers_));
            } else {
                countViewAndroidStringLISTSFOLLOWERSCountViewAndroidStringLISTSFOLLOWERSFollowersValue = null;
            }
            if ((dirtyFlags & 24832) != 0) {
                LiveData<String> Title;
                if (viewModel != null) {
                    Title = viewModel.getTitle();
                } else {
                    Title = null;
                }
                updateLiveDataRegistration(8, Title);
                if (Title != null) {
                    // This value is written to dateView, not to titleView, by the setter below.
                    dateViewCLEANJavaLangStringTitleValue = Title.getValue();
                } else {
                    dateViewCLEANJavaLangStringTitleValue = null;
                }
            } else {
                dateViewCLEANJavaLangStringTitleValue = null;
            }
            if ((dirtyFlags & 25088) != 0) {
                LiveData<String> Description;
                if (viewModel != null) {
                    Description = viewModel.getDescription();
                } else {
                    Description = null;
                }
                updateLiveDataRegistration(9, Description);
                if (Description != null) {
                    // This value becomes titleView's text, and titleView's visibility comes from
                    // the slot 5 LiveData.
                    titleViewDescriptionValue = Description.getValue();
                } else {
                    titleViewDescriptionValue = null;
                }
            } else {
                titleViewDescriptionValue = null;
            }
            if ((dirtyFlags & 25600) != 0) {
                LiveData<Integer> Elements;
                if (viewModel != null) {
                    Elements = viewModel.getElements();
                } else {
                    Elements = null;
                }
                updateLiveDataRegistration(10, Elements);
                Integer Elements_;
                if (Elements != null) {
                    Elements_ = Elements.getValue();
                } else {
                    Elements_ = null;
                }
                this.descriptionView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(Elements_), ViewDataBinding.safeUnbox(Elements_));
                // The element count uses the same plural scheme, and the result is shown in
                // descriptionView.
                descriptionViewAndroidStringLISTSITEMSCountViewAndroidStringLISTSITEMSElementsValue = this.descriptionView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(Elements_), ViewDataBinding.safeUnbox(Elements_));
            } else {
                descriptionViewAndroidStringLISTSITEMSCountViewAndroidStringLISTSITEMSElementsValue = null;
            }
            // Mask 26624 is 24576 + 2048; its value drives the visibility of the header's root
            // view, not of a view in this layout.
            if ((dirtyFlags & 26624) != 0) {
                if (viewModel != null) {
                    VisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                } else {
                    VisibilityEmptyElements = null;
                }
                updateLiveDataRegistration(11, VisibilityEmptyElements);
                if (VisibilityEmptyElements != null) {
                    Integer headerBindingRootAppCleanListsVisibilityHeaderBindingRootVisibilityEmptyElements = VisibilityEmptyElements.getValue();
                }
            } else {
                VisibilityEmptyElements = null;
            }
            // Mask 28672 is 24576 + 4096; the selectable-mode LiveData is passed whole to the
            // record list below.
            if ((dirtyFlags & 28672) != 0) {
                if (viewModel != null) {
                    SelectableMode = viewModel.getSelectableMode();
                } else {
                    SelectableMode = null;
                }
                updateLiveDataRegistration(12, SelectableMode);
                if (SelectableMode != null) {
                    Boolean RecordsViewApp_cleanListsSelectableModeRecordsViewSelectableModeSelectableMode = SelectableMode.getValue();
                }
            } else {
                SelectableMode = null;
            }
        } else {
            SelectableMode = null;
            descriptionViewAndroidStringLISTSITEMSCountViewAndroidStringLISTSITEMSElementsValue = null;
            countViewAndroidStringLISTSFOLLOWERSCountViewAndroidStringLISTSFOLLOWERSFollowersValue = null;
            VisibilityAddElements = null;
            VisibilityElements = null;
            titleViewDescriptionValue = null;
            Records = null;
            dateViewCLEANJavaLangStringTitleValue = null;
            authorViewCLEANJavaLangStringIfModelPrivateValueAuthorViewGetResourcesGetStringLISTSPRIVATE19282694JavaLangStringAuthorViewGetResourcesGetStringLISTSPUBLIC19284999 = null;
            VisibilityFollowers = null;
            VisibilityDescription = null;
            VisibilityEmptyElements = null;
        }
        // Every write tests the same mask as its read, so a null left by a skipped branch never
        // reaches a view; a null is passed only when the view model or its LiveData is null.
        if ((dirtyFlags & 24577) != 0) {
            // The LiveData object itself, possibly null, is handed to the helper, which decides
            // how to read its value.
            LiveDataBindingsKt.bindVisibility(this.actionButton, VisibilityAddElements);
        }
        // The listener is attached only on a full rebind, and the constructor's invalidateAll
        // makes sure this happens once.
        if ((dirtyFlags & 16384) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 24584) != 0) {
            LiveDataBindingsKt.bindRecords(this.recordListView, Records);
        }
        if ((dirtyFlags & 28672) != 0) {
            LiveDataBindingsKt.bindSelectable(this.recordListView, SelectableMode);
        }
        if ((dirtyFlags & 24580) != 0) {
            LiveDataBindingsKt.bindVisibility(this.recordListView, VisibilityElements);
        }
        if ((dirtyFlags & 24608) != 0) {
            LiveDataBindingsKt.bindVisibility(this.titleView, VisibilityDescription);
        }
        if ((dirtyFlags & 25088) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewDescriptionValue);
        }
        if ((dirtyFlags & 25600) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionViewAndroidStringLISTSITEMSCountViewAndroidStringLISTSITEMSElementsValue);
        }
        if ((dirtyFlags & 24592) != 0) {
            LiveDataBindingsKt.bindVisibility(this.countView, VisibilityFollowers);
        }
        if ((dirtyFlags & 24704) != 0) {
            TextViewBindingAdapter.setText(this.countView, countViewAndroidStringLISTSFOLLOWERSCountViewAndroidStringLISTSFOLLOWERSFollowersValue);
        }
        if ((dirtyFlags & 24832) != 0) {
            TextViewBindingAdapter.setText(this.dateView, dateViewCLEANJavaLangStringTitleValue);
        }
        if ((dirtyFlags & 24640) != 0) {
            TextViewBindingAdapter.setText(this.authorView, authorViewCLEANJavaLangStringIfModelPrivateValueAuthorViewGetResourcesGetStringLISTSPRIVATE19282694JavaLangStringAuthorViewGetResourcesGetStringLISTSPUBLIC19284999);
        }
        // The header's root visibility follows the empty-elements value read in slot 11.
        if ((dirtyFlags & 26624) != 0) {
            LiveDataBindingsKt.bindVisibility(this.headerBinding.getRoot(), VisibilityEmptyElements);
        }
        // Runs after this binding's own writes, so the header's pending changes are applied in the
        // same pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the header counts, so the caller's wait also
        // covers the contained binding.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((UserListDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
