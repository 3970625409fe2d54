/*
 * Binds a user-lists screen to its view model: a favourites list and its visibility, an adapter
 * for the main list, and two included layouts. It also routes two click listeners back to the
 * model. The dirty bits are 0x1 and 0x8 for the included bindings, 0x2, 0x4 and 0x10 for the
 * observed LiveData, 0x20 for the view model and 0x40 for invalidateAll. Observed changes set
 * their bit through onFieldChange. executeBindings recomputes and applies only the masked values,
 * then flushes both included bindings. Clicks go through onClick, which reads the current view
 * model at click time.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;
import records.RecordAdapter;

public class OwnUserListsBinding extends FragmentOwnUserListsBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Root slots 1 and 2 each contain one included layout, whose bindings are placed in slots
        // 8 and 7.
        sIncludes.setIncludes(1, new String[]{"view_sleeping"}, new int[]{8}, new int[]{R.layout.view_sleeping});
        sIncludes.setIncludes(2, new String[]{"view_empty_lists"}, new int[]{7}, new int[]{R.layout.view_empty_lists});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nvData, 9);
        sViewsWithIds.put(R.id.tvFavoritesElements, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }

    private long mDirtyFlags = -1;

    /**
     * Created once in the constructor, each listener calls back into onClick with its own source
     * id.
     */
    @Nullable
    private final View.OnClickListener mAddListClickListener;
    @Nullable
    private final View.OnClickListener mFavoritesClickListener;

    public OwnUserListsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set; the masks in executeBindings include it, and the
            // click listeners are attached only under it.
            mDirtyFlags = 0x40L;
        }
        // Both included bindings are refreshed too, so their views are redrawn on the next pass.
        includedFooter.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked under the lock first; the included bindings are
        // checked afterwards, outside it.
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Ids 0 and 3 are the included bindings and ids 1, 2 and 4 are LiveData, matching the
        // registration ids used in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeIncludeEmptyLists((CardLayoutBinding) object, fieldId);
            }
            case 1: {
                return onChangeFavoriteRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
            }
            case 2: {
                return onChangeVisibilityFavorites((LiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeIncludeSleeping((TextOnlyBinding) object, fieldId);
            }
            case 4: {
                return onChangeVisibilityEmptyFavorites((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets both included bindings observe LiveData under the same
        // lifecycle.
        includedFooter.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull = false;
        switch (sourceId) {
            case 1: {
                OwnUserListsViewModel viewModel = this.mViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.navigateToFavorites();
                }
                break;
            }
            case 2: {
                OwnUserListsViewModel viewModel = this.mViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickAddList();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable final OwnUserListsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in every recompute mask, so a new model re-reads the adapter and
            // re-registers the three LiveData sources.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OwnUserListsViewModel viewModel = this.mViewModel;
        LiveData<Integer> visibilityEmptyViewFavorites = null;
        RecordAdapter adapter = null;
        LiveData<List<RecordAdapterModel>> favoriteRecords = null;
        LiveData<Integer> visibilityFavorites = null;
        // 0x76 joins every bit that has a recompute block below; the included-binding bits 0x1 and
        // 0x8 are not in it, so those changes alone skip straight to the child flushes.
        if ((dirtyFlags & 0x76L) != 0) {
            // The adapter is a plain value, not observed, so it is re-read only for a new model or
            // a full refresh (0x60).
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    adapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    favoriteRecords = viewModel.getFavoriteRecords();
                }
                // Registration id 1 links this LiveData to onChangeFavoriteRecords through
                // onFieldChange.
                updateLiveDataRegistration(1, favoriteRecords);
                if (favoriteRecords != null) {
                    List<RecordAdapterModel> favoriteRecordsValue = favoriteRecords.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    visibilityFavorites = viewModel.getVisibilityFavorites();
                }
                updateLiveDataRegistration(2, visibilityFavorites);
                if (visibilityFavorites != null) {
                    Integer visibilityFavoritesValue = visibilityFavorites.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    visibilityEmptyViewFavorites = viewModel.getVisibilityEmptyViewFavorites();
                }
                updateLiveDataRegistration(4, visibilityEmptyViewFavorites);
                if (visibilityEmptyViewFavorites != null) {
                    Integer visibilityEmptyViewFavoritesValue = visibilityEmptyViewFavorites.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The included footer's root view follows the empty-favourites visibility, for example
            // after that LiveData fires with flags 0x10.
            LiveDataBindingsKt.bindVisibility(this.includedFooter.getRoot(), visibilityEmptyViewFavorites);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full refresh: the listeners never change and dispatch through the
            // view model at click time.
            this.addButton.setOnClickListener(mAddListClickListener);
            this.subtitleText.setOnClickListener(mFavoritesClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The list receives the LiveData itself rather than its current value.
            LiveDataBindingsKt.bindRecords(this.rvFavorites, favoriteRecords);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.rvFavorites, visibilityFavorites);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerList, adapter);
        }
        // Child bindings are flushed after this binding's own views have been updated.
        ViewDataBinding.executeBindingsOn(this.includedFooter);
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    private boolean onChangeFavoriteRecords(LiveData<List<RecordAdapterModel>> FavoriteRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityFavorites(LiveData<Integer> VisibilityFavorites, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeEmptyLists(CardLayoutBinding IncludeEmptyLists, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeSleeping(TextOnlyBinding IncludeSleeping, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityEmptyFavorites(LiveData<Integer> VisibilityEmptyFavorites, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private OwnUserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field ids, matching the cases in onFieldChange; the included bindings come
        // from slots 8 and 7.
        super(bindingComponent, root, 5
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextOnlyBinding) bindings[8]
                , (CardLayoutBinding) bindings[7]
                , (FloatingActionButton) bindings[6]
                , (NotTouchableLoadingView) bindings[11]
                , (LinearLayoutCompat) bindings[2]
                , (NestedScrollView) bindings[9]
                , (RecyclerRecordsView) bindings[4]
                , (RecyclerView) bindings[5]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Registers both included bindings as children so their changes are tracked together with
        // this binding.
        this.setContainedBinding(this.includedHeader);
        this.setContainedBinding(this.includedFooter);
        this.addButton.setTag(null);
        this.emptyContainer.setTag(null);
        this.rvFavorites.setTag(null);
        this.recyclerList.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // The listeners are final and must be assigned here, before the first pass attaches them
        // under bit 0x40.
        this.mAddListClickListener = new ClickHandler(this, 2);
        this.mFavoritesClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((OwnUserListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
