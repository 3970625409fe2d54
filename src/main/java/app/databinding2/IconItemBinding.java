/*
 * Binds one career plan level row from a CareerPlanLevel. The level string is shown in the title
 * text, and the icon string is passed to loadThumbnailUrl for the icon view. The first image and
 * the icon go to CareerPlanRecordItemBinding, while the root and title text stay private here.
 * setViewModel sets bit 0x1 and requests a rebind. executeBindings clears the flags and updates
 * both views whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import xi.CareerPlanLevel;

public class IconItemBinding extends CareerPlanRecordItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 3 is the view passed to the parent as its second image.
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView titleText;

    /**
     * mapBindings fills four slots: 0 is the root, 1 the first image and 2 the title text, both
     * from binding tags, and 3 the icon by id.
     */
    public IconItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (ImageView) bindings[3]);
        this.icon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // Sets this binding as the root view's tag so it can be found from the view, then
        // schedules the first bind pass.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable CareerPlanLevel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CareerPlanLevel viewModel = this.mViewModel;
        String viewModelLevelValue = null;
        String viewModelIcon = null;

        // With a null model both strings stay null, so the title is cleared and null reaches
        // loadThumbnailUrl. For example, flags of 0x2 after construction with no model give 0x2 &
        // 0x3 = 2, so both views are still written.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelLevelValue = viewModel.getLevel();

            viewModelIcon = viewModel.getIcon();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindingsKt.loadThumbnailUrl(this.icon, viewModelIcon);
            TextViewBindingAdapter.setText(this.titleText, viewModelLevelValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CareerPlanLevel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
