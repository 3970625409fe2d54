/*
 * Concrete binding for the media player controls layout. It maps eight views, the root plus seven
 * found by id, and passes them to MediaPlayerBinding2. A MediaPlayerViewModel can be set through
 * setVariable or setViewModel, but no view reads from it here. executeBindings therefore only
 * clears the flags, and invalidateAll sets nothing but the full-rebind bit 0x2.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel;

public class MediaPlayerControlsBinding2 extends MediaPlayerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 come from these ids, matching the casts in the private constructor; slot 0
        // is the root.
        sViewsWithIds.put(R.id.speed_text, 1);
        sViewsWithIds.put(R.id.chapter_button, 2);
        sViewsWithIds.put(R.id.bookmark_button, 3);
        sViewsWithIds.put(R.id.time_constraint, 4);
        sViewsWithIds.put(R.id.background_time, 5);
        sViewsWithIds.put(R.id.temp_button, 6);
        sViewsWithIds.put(R.id.sleep_timer_label, 7);
    }

    private long mDirtyFlags = -1L;

    public MediaPlayerControlsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MediaPlayerControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[5], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[4]);
        this.controlsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable MediaPlayerViewModel ViewModel) {
        // Only stores the reference. No bound expression reads the model, so no dirty bit is set
        // and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so a caller setting an unknown variable can tell it was
        // not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((MediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
