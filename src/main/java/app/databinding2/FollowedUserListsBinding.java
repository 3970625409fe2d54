/*
 * Binds a followed-lists screen to its view model. Two recycler views get their adapters from the
 * view model, and the list and the included empty-lists card (headerBinding) follow two
 * LiveData<Integer> visibility values. Two views send clicks back to the view model. setViewModel,
 * invalidateAll and the LiveData observers reached through onFieldChange set dirty bits;
 * executeBindings snapshots and clears those bits under the lock, then reads and applies only the
 * values whose bits are set. The two included layouts are contained bindings, so pending checks,
 * the lifecycle owner and each bind pass are passed on to them.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.authors.list.FollowedAuthorsAdapter;
import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import records.RecordAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel;

public class FollowedUserListsBinding extends FragmentFollowedUserListsBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Ten binding slots in all. The view in slot 1 hosts the view_sleeping include, stored in
        // slot 7, and the view in slot 2 hosts view_empty_lists, stored in slot 6; mapBindings
        // uses this to fill the array that the private constructor casts.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new String[]{"view_sleeping"}, new int[]{7}, new int[]{es.velvitro.eleo.R.layout.view_sleeping});
        INCLUDES.setIncludes(2, new String[]{"view_empty_lists"}, new int[]{6}, new int[]{es.velvitro.eleo.R.layout.view_empty_lists});
        // These two views are found by their ids instead of by binding tags, and they land in
        // slots 8 and 9.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.tvAuthorsElements, 8);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.loading_view, 9);
    }

    private final View.OnClickListener clickListenerOne;
    private final View.OnClickListener clickListenerTwo;
    /**
     * Bits of pending work: 0x1 to 0x8 match local ids 0 to 3, 0x10 marks a new view model and
     * 0x20 a full rebind. The starting value of -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1;

    public FollowedUserListsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private FollowedUserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable ids, 0 to 3, that onFieldChange dispatches on;
        // each cast must match the slot layout fixed by INCLUDES and VIEWS_WITH_IDS.
        super(bindingComponent, root, 4
                , (CardLayoutBinding) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (TextOnlyBinding) bindings[7]
                , (NotTouchableLoadingView) bindings[9]
                , (LinearLayoutCompat) bindings[2]
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[4]
                , (PaginationRecyclerView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[3]
        );
        // Registers the includes as contained bindings of this one, which ties them to its bind
        // cycle.
        this.setContainedBinding(this.headerBinding);
        // Clears the tags that inflation used to mark bound views.
        this.contentLayout.setTag(null);
        this.setContainedBinding(this.sleepingView);
        this.scrollView.setTag(null);
        this.scrollView.setTag(null);
        this.listView.setTag(null);
        this.paginatedList.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListenerOne = new ClickHandler(this, 1);
        this.clickListenerTwo = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone is enough, because every mask in executeBindings
            // includes it, so the next pass re-reads every value.
            dirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        sleepingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so anyone waiting on this binding waits on
        // them too.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (sleepingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 3 are the ones passed to updateLiveDataRegistration in executeBindings; an
        // unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeSleepingBinding((TextOnlyBinding) object, fieldId);
            case 1:
                return onChangeVisibilityEmptyViewAuthors((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeEmptyListsBinding((CardLayoutBinding) object, fieldId);
            case 3:
                return onChangeVisibilityAuthors((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSleepingBinding(TextOnlyBinding SleepingBinding, int fieldId) {
        // Only field id 0 sets the bit and reports a change; any other id returns false, so no
        // rebind follows. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityEmptyViewAuthors(LiveData<Integer> VisibilityEmptyViewAuthors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyListsBinding(CardLayoutBinding EmptyListsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityAuthors(LiveData<Integer> VisibilityAuthors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the includes observe their own LiveData on the same lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        sleepingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                FollowedUserListsViewModel viewModel = mViewModel;

                // The view model is read at click time, so a click before setViewModel, or after
                // it is set to null, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToAuthors();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                FollowedUserListsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToAuthors();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(FollowedUserListsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every view-model value, since masks 0x30, 0x32
            // and 0x38 all include it.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that bits set by observers during this pass
            // stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer visibilityAuthorsGetValue = null;
        Integer visibilityEmptyViewAuthorsGetValue = null;
        FollowedUserListsViewModel viewModel = mViewModel;
        LiveData<Integer> visibilityAuthors = null;
        RecordAdapter adapterViewModelAdapterRecord = null;
        LiveData<Integer> visibilityEmptyViewAuthors = null;
        FollowedAuthorsAdapter adapterViewModelGetAdapterFollowedAuthors = null;

        // 0x3a is the union of the three masks below. A value stays null when its bits are clear
        // or when the view model is null.
        if ((dirtyFlags & 0x3aL) != 0) {

            // The adapters depend only on the view model, so only 0x10 or a full rebind (0x20)
            // fetches them again.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    adapterViewModelAdapterRecord = viewModel.getAdapter();
                }

                if (viewModel != null) {
                    // read viewModel.adapterFollowedAuthors
                    adapterViewModelGetAdapterFollowedAuthors = viewModel.getAdapterFollowedAuthors();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityEmptyViewAuthors
                    visibilityEmptyViewAuthors = viewModel.getVisibilityEmptyViewAuthors();
                }
                // Re-registering under local id 1 moves the observer to the current LiveData, and
                // its emissions come back as onFieldChange(1) with bit 0x2. Example: a new value
                // sets only 0x2, so the next pass matches 0x32 but not 0x30 or 0x38, and only the
                // card's visibility is rebound.
                updateLiveDataRegistration(1, visibilityEmptyViewAuthors);

                if (visibilityEmptyViewAuthors != null) {
                    // read viewModel.visibilityEmptyViewAuthors.getValue()
                    visibilityEmptyViewAuthorsGetValue = visibilityEmptyViewAuthors.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityAuthors
                    visibilityAuthors = viewModel.getVisibilityAuthors();
                }
                // Same scheme with local id 3 and bit 0x8, for the list's visibility.
                updateLiveDataRegistration(3, visibilityAuthors);

                if (visibilityAuthors != null) {
                    // read viewModel.visibilityAuthors.getValue()
                    visibilityAuthorsGetValue = visibilityAuthors.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The LiveData itself is passed, not the value read from it above.
            LiveDataBindingsKt.bindVisibility(this.headerBinding.getRoot(), visibilityEmptyViewAuthors);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            LiveDataBindingsKt.setRecyclerAdapter(this.listView, adapterViewModelGetAdapterFollowedAuthors);
            LiveDataBindingsKt.setRecyclerAdapter(this.paginatedList, adapterViewModelAdapterRecord);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            LiveDataBindingsKt.bindVisibility(this.listView, visibilityAuthors);
        }
        // The listeners hold no view-model state, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.listView.setOnClickListener(this.clickListenerTwo);
            this.subtitleView.setOnClickListener(this.clickListenerOne);
        }
        // The includes are bound in the same pass, after this binding's own views.
        executeBindingsOn(headerBinding);
        executeBindingsOn(sleepingView);
    }
    /* flag mapping
        flag 0 (0x1L): sleeping
        flag 1 (0x2L): visibilityEmptyViewAuthors
        flag 2 (0x4L): emptyLists
        flag 3 (0x8L): visibilityAuthors
        flag 4 (0x10L): viewModel
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false without storing the value.
        if (BR.viewModel == variableId) {
            setViewModel((FollowedUserListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
