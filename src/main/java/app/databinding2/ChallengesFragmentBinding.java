/*
 * Binds a challenges screen to two view models: the active model's adapter feeds recyclerView and
 * its onClickAddChallenge runs when addButton is tapped, while the history model's adapter feeds
 * paginatedRecyclerView. Each setter stores its model, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings takes the bits under the lock, clears them, and pushes only the adapters
 * whose bit (or the full-rebind bit) is set. The included layout held in adView is observed as
 * local field 0, and invalidation, pending checks, lifecycle owner and bindings are all forwarded
 * to it.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import challenges.list.ChallengeListAdapter;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public class ChallengesFragmentBinding extends ChallengesMainTabletBinding implements ClickHandler.Listener {

    /**
     * The table has 26 slots. The included layout view_sleeping sits inside the view at slot 2,
     * and its binding object is placed in slot 7 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array so that mapBindings can place views
     * found by id. These fill slot 6 and slots 8 to 25; every slot must stay below the size 26
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // This size must equal the count passed to mapBindings in the public constructor, or views
        // mapped to high slots would not fit the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(2,
                new String[] {"view_sleeping"},
                new int[] {7},
                new int[] {es.velvitro.eleo.R.layout.view_sleeping});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.clMain, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptActiveChallenge, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.viewAddChallenge, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.clHistory, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptHistoryChallenge, 12);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivFilterChallenges, 13);
        sViewsWithIds.put(es.velvitro.eleo.R.id.lyHeader, 14);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivIcon, 15);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptName, 16);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvDescription, 17);
        sViewsWithIds.put(es.velvitro.eleo.R.id.lyState, 18);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvDaysRemaining, 19);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivCircleState, 20);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvCreatedBy, 21);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvStartDate, 22);
        sViewsWithIds.put(es.velvitro.eleo.R.id.viewSeparateMonth, 23);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 24);
        sViewsWithIds.put(es.velvitro.eleo.R.id.new_challenge_drawer, 25);
    }
    // views
    private final ConstraintLayout rootLayout5;
    /**
     * Taken from slot 4. It is the only view that receives clickCallback, and that listener is set
     * only when the full-rebind bit is processed.
     */
    private final AppCompatButton addButton;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    // 0x1L: sleeping view, 0x2L: history view model, 0x4L: active view model, 0x8L: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 26-slot array, using the two static
     * tables above. The private constructor then unpacks that array.
     */
    public ChallengesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26,
                sIncludes, sViewsWithIds));
    }
    private ChallengesFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // The value 1 is the number of observed local fields, which here is only the included
        // binding. Argument order must match the parent constructor's parameters slot for slot.
        // Slot 6 is wrapped in a ToolbarAppBarBinding only when a view was found there; otherwise
        // null is passed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (bindings[6] != null) ? ToolbarAppBarBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (TextOnlyBinding) bindings[7]
            , (android.view.View) bindings[23]
            );
        // Drops the tags that the bound views carried so they could be found during mapping.
        // setRootTag then links root to this binding.
        this.rootLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[1];
        this.rootLayout5.setTag(null);
        this.addButton = (AppCompatButton) bindings[4];
        this.addButton.setTag(null);
        this.recyclerView.setTag(null);
        this.paginatedRecyclerView.setTag(null);
        // Registers adView as a child binding of this one, so it follows this binding's rebind
        // cycle.
        setContainedBinding(this.adView);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        // Puts the binding in the full-rebind state, so the first executeBindings pushes both
        // adapters and the click listener even before any model is set.
        invalidateAll();
    }

    /**
     * Overwrites all bits with 0x8 rather than OR-ing it in. 0x8 is part of both adapter masks and
     * the listener mask, so the next pass runs every branch; adView is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        adView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any of this binding's own bits are set, or if the included adView
     * still has unexecuted bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner on to adView so that any LiveData the included layout observes follows
     * this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.adView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included TextOnlyBinding, is observed. Any other id returns false,
     * so no rebind is requested for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSleepingView(((TextOnlyBinding) object), fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 sets bit 0x1 and returns true to schedule a rebind. executeBindings
     * tests no mask containing 0x1; the included layout is refreshed by executeBindingsOn at the
     * end of every pass.
     */
    private boolean onChangeSleepingView(TextOnlyBinding SleepingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A null model is accepted. The next pass then reads no adapter and sets a null adapter on
     * recyclerView, and clicks on addButton are ignored.
     */
    @Override
    public void setActiveViewModel(ActiveChallengesViewModel ActiveViewModel) {
        this.mActiveViewModel = ActiveViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activeViewModel);
        super.requestRebind();
    }
    /**
     * Same sequence as setActiveViewModel but with bit 0x2, which only the history mask 0xa
     * contains.
     */
    @Override
    public void setHistoryViewModel(HistoryChallengesViewModel HistoryViewModel) {
        this.mHistoryViewModel = HistoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.historyViewModel);
        super.requestRebind();
    }

    /**
     * The bits are copied and cleared inside the lock, so a setter that runs during this pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both model fields once into locals, so each branch works with a single consistent
        // value even if a setter runs concurrently.
        HistoryChallengesViewModel historyViewModel = this.mHistoryViewModel;
        ActiveChallengesViewModel activeViewModel = this.mActiveViewModel;
        ChallengeListAdapter historyViewModelAdapter = null;
        ChallengeListAdapter activeViewModelAdapter = null;

        // 0xa is history (0x2) plus full rebind (0x8). For example, if only setHistoryViewModel
        // was called, dirtyFlags is 0x2: this branch runs, 0x2 & 0xc is 0 so the active branch is
        // skipped, and 0x2 & 0x8 is 0 so the listener is not reset.
        if ((dirtyFlags & 0xaL) != 0) {
                if (historyViewModel != null) {
                    // read historyViewModel.adapter
                    historyViewModelAdapter = historyViewModel.getAdapter();
                }


                // read LiveDataBindingsKt.setRecyclerAdapter(paginatedRecyclerView, historyViewModel.adapter)
                LiveDataBindingsKt.setRecyclerAdapter(this.paginatedRecyclerView, historyViewModelAdapter);
        }
        // 0xc is active (0x4) plus full rebind (0x8). A null activeViewModel leaves the adapter
        // null, and null is still passed to setRecyclerAdapter.
        if ((dirtyFlags & 0xcL) != 0) {
                if (activeViewModel != null) {
                    // read activeViewModel.adapter
                    activeViewModelAdapter = activeViewModel.getAdapter();
                }


                // read LiveDataBindingsKt.setRecyclerAdapter(recyclerView, activeViewModel.adapter)
                LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, activeViewModelAdapter);
        }
        // The click listener is fixed for the binding's lifetime, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.addButton.setOnClickListener(this.clickCallback);
        }
        // Runs the included layout's pending bindings on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(adView);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activeViewModel
        ActiveChallengesViewModel activeViewModel = this.mActiveViewModel;
        // activeViewModel != null
        boolean activeViewModelJavaLangObjectNull = false;



        // The model is read into a local once, so a concurrent setter cannot null it out between
        // the check and the call. Taps made before a model is set do nothing, and sourceId is not
        // consulted.
        activeViewModelJavaLangObjectNull = (activeViewModel) != (null);
        if (activeViewModelJavaLangObjectNull) {
            activeViewModel.onClickAddChallenge();
        }
    }

    /**
     * Dispatches on the BR id. Unknown ids return false and leave state untouched. A value of the
     * wrong type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.activeViewModel == variableId) {
            setActiveViewModel((ActiveChallengesViewModel) variable);
        }
        else if (BR.historyViewModel == variableId) {
            setHistoryViewModel((HistoryChallengesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
