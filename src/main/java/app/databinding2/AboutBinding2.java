/*
 * Binds the about screen layout to an AboutViewModel. The constructor takes the mapped views,
 * keeps the root, version label and build label, wires a ClickHandler with id 1 back to this
 * class, and calls invalidateAll to schedule the first pass. executeBindings acts only when the
 * value 2 is set in mDirtyFlags, which invalidateAll sets. It then attaches the click callback,
 * fills the version label from a string resource and hides the build label. A click routed through
 * onClick calls clickVersion on the current view model, if one is set.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.about.AboutViewModel;

public class AboutBinding2 extends AboutBinding implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback2;

    private long mDirtyFlags = -1;
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final AppCompatTextView versionLabel;

    @androidx.annotation.NonNull
    private final AppCompatTextView buildLabel;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the image view is found by id, at index 3; indices 0 to 2 come from the views'
        // binding tags.
        sparseIntArray.put(es.velvitro.eleo.R.id.imageView, 3);
    }

    public AboutBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // The count 4 sizes the array that mapBindings fills, and the private constructor reads
        // indices 0 to 3 from it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending bits with 2, the only bit
            // executeBindings tests, so the next pass redoes every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        AboutViewModel aboutViewModel = this.mViewModel;
        boolean shouldClick = false;
        boolean hasModel = aboutViewModel != null;
        if (hasModel) {
            shouldClick = true;
        }
        if (shouldClick) {
            aboutViewModel.clickVersion();
        }
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable AboutViewModel aboutViewModel) {
        this.mViewModel = aboutViewModel;
        synchronized (this) {
            // Setting bit 1 keeps hasPendingBindings true until the next executeBindings clears
            // the flags.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made during the pass marks
            // a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            versionLabel.setOnClickListener(this.mCallback2);
            // Formats the version string resource with a fixed argument; the adapter's setText
            // skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(versionLabel, versionLabel.getResources().getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION, "5.1.11"));
            // Passing false gives the build label the hidden state of setVisibleOrGone.
            LiveDataBindingsKt.setVisibleOrGone(buildLabel, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private AboutBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object[] bindings) {
        // Index 3 is the image view handed to the superclass; a local field count of 0 matches
        // onFieldChange never tracking anything.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings matched on.
        this.rootLayout.setTag(null);
        this.versionLabel = (AppCompatTextView) bindings[1];
        this.versionLabel.setTag(null);

        this.buildLabel = (AppCompatTextView) bindings[2];
        this.buildLabel.setTag(null);

        setRootTag(view);
        // Created before invalidateAll, so the first executeBindings attaches a non-null listener.
        this.mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and leaves state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
