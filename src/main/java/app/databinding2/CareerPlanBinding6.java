/*
 * Binds a career-plan section card. Four variables (subtitle, progress percent, total count and
 * section) each set their own dirty bit and request a rebind. executeBindings then writes only the
 * changed ones into a divided progress bar, a title, a count text and a list. Bit 5 marks a full
 * invalidation and appears in every mask. No LiveData is observed, so the views change only when a
 * setter or invalidateAll runs, and the view-model setter stores its value without touching the
 * flags.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import bj.CareerPlanSection;
import xi.CareerPlanLevel;
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;

public class CareerPlanBinding6 extends CareerPlanBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // levels and nestedScrollableHost have ids but no expressions. They land in slots 5 and 6
        // and are passed to the superclass as they are.
        sViewsWithIds.put(es.velvitro.eleo.R.id.levels, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.nestedScrollableHost, 6);
    }



    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public CareerPlanBinding6(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: slot 0 is the root ConstraintLayout, slots 1 to 4 are tagged views, and
        // slots 5 and 6 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CareerPlanBinding6(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull
        final Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (velvitro.reader_kotlin.ui.custom.views.NestedScrollableHost) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (velvitro.reader_kotlin.ui.custom.views.DividedProgressBar) bindings[2]
        );
        // The root is kept in its own field because the superclass constructor receives only child
        // views.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.itemsList.setTag(null);
        this.countText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 (0x20) is part of every mask used below (0x24, 0x30, 0x22 and 0x21), so
                // one invalidation rewrites all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0 (0x1) feeds only the progress bar's text, through mask 0x21.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setProgressPercent(int ProgressPercent) {
        this.mProgressPercent = ProgressPercent;
        synchronized(this) {
            // Bit 1 (0x2) feeds only setPercentage, through mask 0x22.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.progressPercent);
        super.requestRebind();
    }
    @Override
    public void setTotalCount(int TotalCount) {
        this.mTotalCount = TotalCount;
        synchronized(this) {
            // Bit 4 (0x10) feeds setDivisions, through mask 0x30. No bit 3 appears in the flag
            // mapping.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.totalCount);
        super.requestRebind();
    }
    @Override
    public void setSection(@Nullable CareerPlanSection Section) {
        this.mSection = Section;
        synchronized(this) {
            // Bit 2 (0x4) matches mask 0x24, which recomputes the title and list visibility and
            // the count text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CareerPlanViewModel ViewModel) {
        // No flag is set and no rebind is requested, and executeBindings never reads this field.
        // Assigning the view model on its own changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during binding
            // triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.mSubtitle;
        int progressPercent = this.mProgressPercent;
        CareerPlanSection section = this.mSection;
        int totalCount = this.mTotalCount;
        java.lang.String sectionSubtitle = null;
        int sectionLevels2 = 0;
        boolean sectionLevelsGetSize0 = false;
        List<bj.Level> sectionLevels = null;

        // A null section leaves sectionLevels null and the size at 0, so the visibility flag is
        // false.
        if ((dirtyFlags & 0x24L) != 0) {
                if (section != null) {
                    // read section.levels
                    sectionLevels = section.getLevels();
                    // read section.subtitle
                    sectionSubtitle = section.getSubtitle();
                }


                // Example: a section with 3 levels gives a size of 3 and a flag of true. An empty
                // list gives 0 and false, the same result as a null section.
                if (sectionLevels != null) {
                    // read section.levels.size()
                    sectionLevels2 = sectionLevels.size();
                }


                // read 0 < section.levels.size()
                sectionLevelsGetSize0 = 0 < sectionLevels2;
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            // The title and the list share one boolean, so they are shown or hidden together.
            app.databinding.LiveDataBindingsKt.setVisibleOrGone(this.titleText, sectionLevelsGetSize0);
            app.databinding.LiveDataBindingsKt.setVisibleOrGone(this.itemsList, sectionLevelsGetSize0);
            // countText shows the section's own subtitle, not the subtitle variable, and a null
            // value is passed through.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, sectionSubtitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The number of divisions comes from totalCount. The percentage and the text follow
            // independently under their own bits.
            this.progressBar.setDivisions(totalCount);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.progressBar.setPercentage(progressPercent);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The progress bar's text comes from the subtitle variable, while countText above uses
            // section.getSubtitle().
            this.progressBar.setText(subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): progressPercent
        flag 2 (0x4L): section
        flag 4 (0x10L): totalCount
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The (int) casts unbox an Integer, so a null or non-Integer argument throws. Any unknown
        // id returns false.
        boolean variableSet = true;
        if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.progressPercent == variableId) {
            setProgressPercent((int) variable);
        }
        else if (BR.totalCount == variableId) {
            setTotalCount((int) variable);
        }
        else if (BR.section == variableId) {
            setSection((CareerPlanSection) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CareerPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
