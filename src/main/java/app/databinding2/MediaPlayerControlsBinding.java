/*
 * Wires the media player's control views to a MediaPlayerViewModel through click listeners. Each
 * of five views gets a ClickHandler with an id from 1 to 5. ClickHandler calls onClick here, which
 * maps the id to previous, rewind, play-pause, forward or next on the view model current at click
 * time. No view-model data is observed, so the only binding work is installing the listeners on
 * the full-rebind pass marked by bit 0x2.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel;

/**
 * Controlador de los botones del reproductor de Media.
 */
public class MediaPlayerControlsBinding extends MediaPlayerBinding implements
        ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the play-pause background id to slot 6; slots 0 to 5 hold the root layout and the other
     * image views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with all bits set; invalidateAll at the end of the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener previousListener;
    private final View.OnClickListener forwardListener;
    private final View.OnClickListener nextListener;
    private final View.OnClickListener rewindListener;
    private final View.OnClickListener playPauseListener;

    static {
        viewsWithIds.put(es.velvitro.eleo.R.id.play_pause_background, 6);
    }

    public MediaPlayerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, one past the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private MediaPlayerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the local field count: nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2]);
        // Clears the binding tags left on the mapped views.
        imageViewBack.setTag(null);
        imageViewPlayPause.setTag(null);
        this.imageViewRepeat.setTag(null);
        constraintLayout.setTag(null);
        imageViewShuffle.setTag(null);
        this.imageViewCover.setTag(null);
        setRootTag(root);
        // listeners
        previousListener = new ClickHandler(this, 1);
        forwardListener = new ClickHandler(this, 4);
        nextListener = new ClickHandler(this, 5);
        rewindListener = new ClickHandler(this, 2);
        playPauseListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit and discards any other pending bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // localize variables for thread safety
        MediaPlayerViewModel viewModel2 = mViewModel;

        // A null view model or an id outside 1 to 5 makes the click do nothing.
        switch (sourceId) {
            case 1: {
                if (viewModel2 != null) { viewModel2.previous(); }
            }
            break;
            case 2: {
                if (viewModel2 != null) { viewModel2.rewind(); }
            }
            break;
            case 3: {
                if (viewModel2 != null) { viewModel2.playPause(); }
            }
            break;
            case 4: {
                if (viewModel2 != null) { viewModel2.forward(); }
            }
            break;
            case 5: {
                if (viewModel2 != null) { viewModel2.next(); }
            }
            break;
        }
    }


    @Override
    public void setViewModel(@Nullable MediaPlayerViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // Bit 0x1 triggers no view change in executeBindings; clicks pick up the new model
            // through mViewModel.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is taken and cleared under the lock, so bits set meanwhile are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // For example, a mask of 0x1 left by setViewModel skips this block; only 0x2 from
        // invalidateAll installs the five listeners.
        if ((dirtyFlags & 0x2) != 0) {
            imageViewBack.setOnClickListener(forwardListener);
            imageViewPlayPause.setOnClickListener(nextListener);
            imageViewRepeat.setOnClickListener(playPauseListener);
            imageViewShuffle.setOnClickListener(previousListener);
            imageViewCover.setOnClickListener(rewindListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel id; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((MediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
