/*
 * Binds the media player screen to a MediaPlayerViewModel and forwards lifecycle, invalidation and
 * rebinding to two included layouts. Changes are recorded as bits in mDirtyFlags under the object
 * lock: 1 for the observed state flow, 2 and 4 for the included bindings, 8 for a new view model
 * and 16 for full invalidation. executeBindings takes and clears those bits, reads the current
 * PlayerUiState, pushes cover, loading and background onto the views, then runs the included
 * bindings. The constructor ends with invalidateAll so that the first pass binds everything.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.LiveDataBindingsKt;
import kotlinx.coroutines.flow.StateFlow;
import velvitro.reader.utils.widgets.DottedSeekBar;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel;

/**
 * Binding for the top-level media player layout and its two included layouts.
 */
public class PlayerLayoutBinding extends MediaPlayerBinding3 {
    /**
     * Records that slots 3 and 4 inside root slot 0 are filled by the buttons and menu-options
     * layouts; the static block fills it in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: bit 16 is part of the mask in executeBindings, so any
            // earlier bits add nothing.
            this.mDirtyFlags = 16L;
        }
        // The included bindings keep their own flags, so they are invalidated separately.
        this.extra.invalidateAll();
        this.menuOptions.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if an included layout is dirty, even when this binding's own flags
        // are zero.
        if (this.extra.hasPendingBindings()) {
            return true;
        }
        if (this.menuOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean didChange = false;
        // localFieldId 0 is the state flow registered in executeBindings; 1 and 2 are the buttons
        // and menu-options bindings. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                didChange = onChangeViewModelState((StateFlow<MediaPlayerViewModel.PlayerUiState>) object, fieldId);
                break;
            case 1:
                didChange = onChangeButtons((MediaPlayerBinding) object, fieldId);
                break;
            case 2:
                didChange = onChangeMenuOptions((MediaPlayerBinding2) object, fieldId);
                break;
        }
        return didChange;
    }

    private boolean onChangeViewModelState(StateFlow<MediaPlayerViewModel.PlayerUiState> viewModelState, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other property ids are ignored and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeButtons(MediaPlayerBinding buttons, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is not in mask 25, so a buttons change alone skips this layout's own view
            // updates.
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeMenuOptions(MediaPlayerBinding2 menuOptions, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Shares one lifecycle owner with both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.extra.setLifecycleOwner(lifecycleOwner);
        this.menuOptions.setLifecycleOwner(lifecycleOwner);
    }

    public void setViewModel(MediaPlayerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means changes that arrive during the
            // pass set fresh bits for the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MediaPlayerViewModel viewModel = this.mViewModel;
        boolean loading = false;
        String coverUrl = null;
        Drawable background = null;
        // Mask 25 is 16 | 8 | 1. For example, setViewModel leaves flags 8, and 8 & 25 = 8, so this
        // block runs. A menu-options change leaves 4, and 4 & 25 = 0, so it is skipped.
        if ((dirtyFlags & 25) != 0) {
            StateFlow<MediaPlayerViewModel.PlayerUiState> state = null;
            MediaPlayerViewModel.PlayerUiState state2 = null;
            if (viewModel != null) {
                state = viewModel.getState();
            }
            // Registers the flow in slot 0 so that later emissions reach onChangeViewModelState. A
            // null state replaces any earlier registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
            if (state != null) {
                state2 = state.getValue();
            }
            // With no view model or no state, the defaults stay (null cover URL, null background,
            // loading false) and are still applied below.
            if (state2 != null) {
                coverUrl = state2.getCoverUrl();
                background = state2.getBackground();
                loading = state2.isLoading();
            }
        }
        if ((dirtyFlags & 25) != 0) {
            LiveDataBindingsKt.loadThumbnailImage(this.cover, coverUrl);
            LiveDataBindingsKt.setVisibleOrGone(this.loadingView, loading);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        // Included layouts bind after this layout's own views on every pass, whatever bits were
        // set.
        executeBindingsOn(this.extra);
        executeBindingsOn(this.menuOptions);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"player_buttons_layout", "player_menu_options"}, new int[]{3, 4}, new int[]{es.velvitro.eleo.R.layout.player_buttons_layout, es.velvitro.eleo.R.layout.player_menu_options});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.toolbar, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.back_button, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.title, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.cardView, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.chapter, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.time_left_chapter, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.player_progress, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.elapsed_time, 12);
        sViewsWithIds.put(es.velvitro.eleo.R.id.total_time, 13);
    }

    public PlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns 14 slots: 0 is the root, 1 and 2 the
        // cover and loading view, 3 and 4 the includes, 5 to 13 the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches localFieldIds 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (AppCompatImageView) bindings[1], (CardView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[6], (NotTouchableLoadingView) bindings[2], (MediaPlayerBinding2) bindings[4], (MediaPlayerBinding) bindings[3], (DottedSeekBar) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[10]);
        // Every bit is set until invalidateAll below replaces the flags with 16.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings read to find these views.
        this.cover.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.menuOptions);
        setContainedBinding(this.extra);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
