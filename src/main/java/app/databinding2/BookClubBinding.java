/*
 * Binds the book-club fragment layout: it locates the root, an inner container, an app bar, a
 * loading view and three included layouts. It keeps one view-model LiveData, the visibility of
 * empty elements, wired to the visibility of the included content binding's root. Changes arrive
 * as bits in dirtyFlags. setViewModel, invalidateAll and the LiveData or included-binding
 * callbacks routed through onFieldChange each set a bit. executeBindings takes and clears the bits
 * under the lock, then re-reads and rebinds only what those bits cover. Included bindings are
 * invalidated, given the lifecycle owner and executed alongside this one, so hasPendingBindings
 * also asks each of them.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public class BookClubBinding extends FragmentBookClubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are seven binding slots; the three layouts named below are included inside the
        // view at slot 1 and land in slots 3, 4 and 5.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1
            , new String[] {"buttons_ole", "view_book_club", "view_sleeping_binding"}
            , new int[] {3, 4, 5}
            , new int[] {es.velvitro.eleo.R.layout.buttons_ole,
                es.velvitro.eleo.R.layout.view_book_club,
                es.velvitro.eleo.R.layout.view_sleeping_binding});
        // These views are found by id rather than by binding tag: slot 2 is the app bar container
        // and slot 6 the loading view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 6);
    }
    /**
     * Inner container at slot 1, which is the parent of the three included layouts.
     */
    @NonNull
    private final ConstraintLayout rootLayout2;

    /**
     * mapBindings walks the view tree under root once and returns the seven-slot array that the
     * private constructor unpacks.
     */
    public BookClubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private BookClubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches ids 0 to 3 in onFieldChange. Slot 2 holds a plain
        // view that is wrapped with ToolbarAppBarBinding.bind, and null is passed when mapBindings
        // found no app bar.
        super(bindingComponent, root, 4
            , bindings[2] != null ? ToolbarAppBarBinding.bind((View) bindings[2]) : null
            , (BookClubListBinding) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (NotTouchableLoadingView) bindings[6]
            , (BookClubDetailBinding) bindings[3]
            , (ButtonListBinding) bindings[5]
            );
        // Registers each included binding as a child of this one, so that it is tied to this
        // binding's lifecycle.
        setContainedBinding(this.includedHeader);
        // Clears the tag that marked this view for lookup, leaving the view's tag free once
        // mapping is done.
        this.rootLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        setContainedBinding(this.includedDetail);
        setContainedBinding(this.includedContent);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones initial value of dirtyFlags with the single full-refresh bit, so
        // the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; it is part of the 0x31 mask in executeBindings, so
                // a full refresh always re-reads the view model's LiveData.
                dirtyFlags = 0x20L;
        }
        // Included bindings keep their own flags, so each one must be invalidated separately or
        // its views would keep stale values.
        includedDetail.invalidateAll();
        includedHeader.invalidateAll();
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedDetail.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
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
                return onChangeVisibilityEmpty((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewBookClub((BookClubListBinding) object, fieldId);
            case 2 :
                return onChangeButtonsOle((BookClubDetailBinding) object, fieldId);
            case 3 :
                return onChangeSleeping((ButtonListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets one bit and returns true only for field id 0: 0x1 for the visibility
     * LiveData, and 0x2, 0x4 and 0x8 for the three included bindings. The included-binding bits
     * lie outside the 0x31 mask, so they schedule a pass without rebinding the visibility.
     */
    private boolean onChangeViewBookClub(BookClubListBinding ViewBookClub, int fieldId) {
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
    private boolean onChangeButtonsOle(BookClubDetailBinding ButtonsOle, int fieldId) {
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
    private boolean onChangeSleeping(ButtonListBinding Sleeping, int fieldId) {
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
    private boolean onChangeVisibilityEmpty(LiveData<Integer> VisibilityEmpty, int fieldId) {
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedDetail.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable BookClubViewModel ViewModel) {
        this.mViewModel = ViewModel;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
        // property id of the view model variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a change that arrives during the rest of this method
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Integer viewModelVisibilityEmptyElementsGetValue = null;
        LiveData<Integer> viewModelVisibilityEmptyElements = null;
        BookClubViewModel viewModel = this.mViewModel;

        // Mask 0x31 covers the LiveData's own change (0x1), a new view model (0x10) and a full
        // refresh (0x20). Example: setViewModel gives 0x10, and 0x10 & 0x31 = 0x10, so the block
        // runs. A change only in an included binding gives 0x2, and 0x2 & 0x31 = 0, so the block
        // is skipped.
        if ((dirtyFlagsLocal & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVisibilityEmptyElements()
                        viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                    }
            // Moves the slot-0 observer to the current LiveData, or drops it when the view model
            // or its LiveData is null, so an old view model stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelVisibilityEmptyElements);


            if (viewModelVisibilityEmptyElements != null) {
                // read viewModel.getVisibilityEmptyElements().getValue()
                viewModelVisibilityEmptyElementsGetValue = viewModelVisibilityEmptyElements.getValue();
            }
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {
            // The adapter gets the LiveData itself, which may be null, not the value read above.
            LiveDataBindingsKt.bindVisibility(this.includedContent.getRoot(), viewModelVisibilityEmptyElements);
        }
        // Included bindings run last, after this binding's own values are set.
        executeBindingsOn(includedDetail);
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedContent);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BookClubViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
