/*
 * Binds one badge group row. The view model supplies the BadgeAdapter for the badges list and a
 * LiveData<Integer> string resource id for the title. Local field 0 observes that LiveData and
 * sets bit 1 on change; setViewModel sets bit 2 and invalidateAll sets 4. executeBindings
 * re-registers the observer and reloads the title when any of the three bits is set, but replaces
 * the adapter only on bit 2 or 4, so a title change does not reset the list.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import badges.BadgeAdapter;
import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel;

public class ItemBadgeGroupBinding extends ItemBadgesGroupBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The start guideline is found by id at index 3; the root, title and list are tagged at
        // indices 0, 1 and 2.
        sparseIntArray.put(es.velvitro.eleo.R.id.guideline_start, 3);
    }

    public ItemBadgeGroupBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeNameCategory(LiveData<Integer> liveData, int fieldId) {
        // Only fieldId 0 counts; any other property id returns false without marking the binding
        // dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls inside both masks used in executeBindings, 7 and 6, so a full pass sets both
            // the adapter and the title.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNameCategory((LiveData) object, fieldId);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ItemBadgeGroupViewModel itemBadgeGroupViewModel) {
        this.mViewModel = itemBadgeGroupViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleRes;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemBadgeGroupViewModel itemBadgeGroupViewModel = this.mViewModel;
        // Mask 7 is 1|2|4, covering a title change, a new model or a full invalidation.
        long changedFlags = dirtyFlags & 7;
        BadgeAdapter badgeAdapter = null;
        // With nothing changed, titleRes stays 0 and is never applied, because the later checks
        // use the same flags.
        if (changedFlags == 0) {
            titleRes = 0;
        } else {
            // The adapter is re-read only on bit 2 or 4. For example, flags 1 give 1 & 6 = 0, so
            // badgeAdapter stays null, and it isn't applied either.
            long modelFlags = dirtyFlags & 6;
            if (!(modelFlags == 0 || itemBadgeGroupViewModel == null)) {
                badgeAdapter = itemBadgeGroupViewModel.getAdapter();
            }
            LiveData<Integer> nameCategory = itemBadgeGroupViewModel != null ? itemBadgeGroupViewModel.getNameCategory() : null;
            // Moves the observer to the current model's LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, nameCategory);
            // safeUnbox turns a null Integer into 0, so a missing model or value yields a titleRes
            // of 0.
            titleRes = ViewDataBinding.safeUnbox(nameCategory != null ? nameCategory.getValue() : null);
        }
        if ((dirtyFlags & 6) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.badgesList, badgeAdapter);
        }
        if (changedFlags != 0) {
            // setText(int) loads titleRes as a string resource id.
            this.badgesTitle.setText(titleRes);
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

    private ItemBadgeGroupBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the name LiveData.
        super(bindingComponent, view, 1, (Guideline) bindings[3], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgesList.setTag(null);
        this.badgesTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemBadgeGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
