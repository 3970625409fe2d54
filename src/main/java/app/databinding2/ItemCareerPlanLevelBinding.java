/*
 * Binds a level row to a Level: the title text gets the level's title, and the steps text gets the
 * completed and total steps joined by a slash. setViewModel marks bit 0x1 and invalidateAll marks
 * bit 0x2, and each schedules a rebind. executeBindings clears the bits under the lock and
 * rewrites both texts whenever either bit was set.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bj.Level;
import es.velvitro.eleo.BR;

/**
 * The level row's binding: the title, and the steps done of the level's steps ("2/4").
 */
public class ItemCareerPlanLevelBinding extends LevelItemBinding {

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemCareerPlanLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so mapBindings finds the three views by their binding tags: the
        // root at slot 0, the title at slot 1 and the steps text at slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemCareerPlanLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.stepsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((Level) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable Level viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Level level = mViewModel;
        // Runs on a new level (0x1) or a full rebind (0x2). A null level writes null to both texts
        // and empties them. Otherwise the steps text joins the two counts, so 2 completed of 4
        // shows "2/4".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, level != null ? level.getTitle() : null);
            TextViewBindingAdapter.setText(stepsText, level != null ? level.getCompletedSteps() + "/" + level.getTotalSteps() : null);
        }
    }
}
