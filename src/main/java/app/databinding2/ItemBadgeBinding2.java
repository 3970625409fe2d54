/*
 * Binds a badge list item's views to eight LiveData properties of its view model. Each LiveData
 * has a local field id from 0 to 7 and a dirty bit from 0x1 to 0x80. The view model uses bit 0x100
 * and invalidateAll uses 0x200. When an observed LiveData changes, its onChange method sets its
 * bit. executeBindings then re-reads and re-registers only the sources whose mask matches and
 * pushes their values into the icon, texts, progress bar and visibilities. Each mask is the
 * source's own bit plus 0x300, so a new view model or a full refresh updates everything.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeViewModel;

public class ItemBadgeBinding2 extends ItemBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, at slot 7; the other views are found through their
        // layout tags and fill slots 1 to 6.
        sViewsWithIds.put(R.id.divider_line, 7);
    }

    private long mDirtyFlags = -1;

    public ItemBadgeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, six tagged views and the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x200 is set, but every mask in executeBindings includes it, so the next
            // pass recomputes all eight sources.
            mDirtyFlags = 0x200L;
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Each case number matches the id passed to updateLiveDataRegistration in
                // executeBindings, for example 3 for the title. The unchecked casts depend on that
                // pairing.
                return onChangeProgress((LiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeVisibilityProgress((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeTimesWon((LiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeTitle((LiveData<String>) object, fieldId);
            }
            case 4: {
                return onChangeDescription((LiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeVisibilityTimesWon((LiveData<Integer>) object, fieldId);
            }
            case 6: {
                return onChangeIcon((LiveData<String>) object, fieldId);
            }
            case 7: {
                return onChangeProgressDesc((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final ItemBadgeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 is part of every mask, so changing the model re-reads and re-registers all
            // eight LiveData sources.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These ints start at 0, so with a null view model the progress maximum and the icon tint
        // passed on are both 0.
        int badgeProgressProgress = 0;
        int iconTintValue = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemBadgeViewModel viewModel = this.mViewModel;
        LiveData<String> description = null;
        String timesWonValue = null;
        LiveData<Integer> visibilityProgress = null;
        String titleValue = null;
        String descriptionValue = null;
        String progressDescValue = null;
        LiveData<String> title = null;
        LiveData<Integer> timesWon = null;
        LiveData<Integer> progress = null;
        LiveData<String> progressDesc = null;
        LiveData<String> icon = null;
        LiveData<Integer> visibilityTimesWon = null;
        // 0x3ff is the union of all ten bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // For example, if only the progress LiveData fired, the flags are 0x1: this block runs
            // and the other blocks are skipped. Their locals stay null, but the apply steps below
            // use the same masks and so never push those nulls.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    progress = viewModel.getProgress();
                    badgeProgressProgress = viewModel.getTotalRange();
                }
                // Moves the observer for id 0 to the current LiveData, or drops it when null, so a
                // later value change reaches onChangeProgress. Doing this on each model change
                // stops the previous model's LiveData from triggering rebinds.
                updateLiveDataRegistration(0, progress);
                if (progress != null) {
                    Integer progressValue = progress.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    visibilityProgress = viewModel.getVisibilityProgress();
                }
                updateLiveDataRegistration(1, visibilityProgress);
                if (visibilityProgress != null) {
                    Integer badgeProgressVisibilityValue = visibilityProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    timesWon = viewModel.getTimesWon();
                }
                updateLiveDataRegistration(2, timesWon);
                Integer timesWonValue2 = null;
                if (timesWon != null) {
                    timesWonValue2 = timesWon.getValue();
                }
                badgeStatus.getResources().getQuantityString(R.plurals.GAMIFICATION_WON_TIMES, ViewDataBinding.safeUnbox(timesWonValue2), timesWonValue2);
                // safeUnbox turns a null count into 0 for choosing the plural form, while the
                // boxed value is passed as the format argument. A count of 3 selects the form for
                // 3 and formats it with 3.
                timesWonValue = badgeStatus.getResources().getQuantityString(R.plurals.GAMIFICATION_WON_TIMES, ViewDataBinding.safeUnbox(timesWonValue2), timesWonValue2);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, title);
                if (title != null) {
                    titleValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    description = viewModel.getDescription();
                }
                updateLiveDataRegistration(4, description);
                if (description != null) {
                    descriptionValue = description.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // The tint is a plain int read together with the icon, so a tint change is
                    // only picked up when bit 0x40, 0x100 or 0x200 is set.
                    iconTintValue = viewModel.getIconTint();
                    icon = viewModel.getIcon();
                }
                updateLiveDataRegistration(6, icon);
                if (icon != null) {
                    icon.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    visibilityTimesWon = viewModel.getVisibilityTimesWon();
                }
                updateLiveDataRegistration(5, visibilityTimesWon);
                if (visibilityTimesWon != null) {
                    Integer visibilityTimesWonValue = visibilityTimesWon.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    progressDesc = viewModel.getProgressDesc();
                }
                updateLiveDataRegistration(7, progressDesc);
                if (progressDesc != null) {
                    progressDescValue = progressDesc.getValue();
                }
            }
        }
        // Each apply step reuses the mask of the source it depends on, so a view is touched only
        // when that source was recomputed in this pass.
        if ((dirtyFlags & 0x340L) != 0) {
            // Receives the icon LiveData itself rather than its current value, together with the
            // tint; the other style arguments are null.
            LiveDataBindingsKt.bindImageStyle(this.badgeIcon, null, icon, null, null, null, null, null, null, iconTintValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.badgeTitle, progressDescValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Both views follow the same visibility source.
            LiveDataBindingsKt.bindVisibility(this.badgeTitle, visibilityProgress);
            LiveDataBindingsKt.bindVisibility(this.badgeProgress, visibilityProgress);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The maximum comes from getTotalRange, which is read under the same 0x301 mask as the
            // progress LiveData.
            LiveDataBindingsKt.bindProgressWithMax(this.badgeProgress, progress, badgeProgressProgress);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.badgePoints, descriptionValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.badgeDate, titleValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.badgeStatus, visibilityTimesWon);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The status view's text and its visibility are updated independently, under bits 0x4
            // and 0x20.
            TextViewBindingAdapter.setText(this.badgeStatus, timesWonValue);
        }
    }

    /**
     * Field 0 means the LiveData's value changed. Setting the bit and returning true asks for a
     * rebind of just the dependent views, and any other field id is ignored. The remaining
     * onChange methods follow the same pattern with their own bits.
     */
    private boolean onChangeProgress(LiveData<Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityProgress(LiveData<Integer> VisibilityProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimesWon(LiveData<Integer> TimesWon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(LiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityTimesWon(LiveData<Integer> VisibilityTimesWon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIcon(LiveData<String> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressDesc(LiveData<String> ProgressDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private ItemBadgeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field ids, one per observed LiveData; the views are taken from their mapped
        // slots.
        super(bindingComponent, root, 8
                , (ConstraintLayout) bindings[0]
                , (View) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[6]
                , (ProgressBar) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeTitle.setTag(null);
        this.badgeProgress.setTag(null);
        this.badgePoints.setTag(null);
        this.badgeDate.setTag(null);
        this.badgeStatus.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Comes last so the first pass, with bit 0x200, finds every view and listener field
        // already assigned.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
