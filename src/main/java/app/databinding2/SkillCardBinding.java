/*
 * Binds a tablet skill card that shows two skill entries side by side, each fed by its own
 * ItemViewModel. setOnItemClickListener and setOnItemLongClickListener store the models and set
 * bits 0x4 and 0x2. executeBindings reads each model's completed count, total, percentage, name
 * and icon description, then builds count text such as "3/5 " plus a singular or plural resource
 * string. It writes the results into a progress circle and three text views per entry. The
 * included skill_detail binding, held as presenter, is invalidated, checked and executed together
 * with this card.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;
import careerplan.ItemViewModel;
import careerplan.SkillIconInfo;

public class SkillCardBinding extends SkillsItemTabletBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots. skill_detail is included inside the view in slot 9, and its binding sits in
        // slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(9, new String[]{"skill_detail"},
            new int[]{10},
            new int[]{es.velvitro.eleo.R.layout.skill_detail});
        // Views with ids but no expressions take slots 11 to 17. Slots 0 to 10 hold the root, the
        // bound views and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.skillCard, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.selected, 12);
        sViewsWithIds.put(es.velvitro.eleo.R.id.skillCard2, 13);
        sViewsWithIds.put(es.velvitro.eleo.R.id.selected2, 14);
        sViewsWithIds.put(es.velvitro.eleo.R.id.indicator_1, 15);
        sViewsWithIds.put(es.velvitro.eleo.R.id.indicator_2, 16);
        sViewsWithIds.put(es.velvitro.eleo.R.id.skill_loading, 17);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public SkillCardBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SkillCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The one local field is the included skill_detail binding, watched as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (ProgressCircleAnimatedView) bindings[1]
                , (ProgressCircleAnimatedView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (CareerPlanBinding5) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (ProgressBar) bindings[17]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.textTitle.setTag(null);
        this.textDescription.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressCircle.setTag(null);
        this.progressCircleSmall.setTag(null);
        this.textPoints.setTag(null);
        this.textLevel.setTag(null);
        // Registers presenter as a child, so its changes set bit 0x1 here.
        setContainedBinding(this.presenter);
        this.cardProgress.setTag(null);
        this.textProgress.setTag(null);
        this.textCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8L is 0x8, the rebind-all bit, which both refresh masks 0xa and 0xc contain.
                mDirtyFlags = 8L;
        }
        // Also invalidates presenter, so a full rebind reaches the included layout.
        presenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (presenter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSkillDetail((CareerPlanBinding5) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkillDetail(CareerPlanBinding5 SkillDetail, int fieldId) {
        // A change in presenter only sets 0x1. No refresh mask includes that bit, but
        // executeBindings always ends by running presenter's own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnItemClickListener(@androidx.annotation.Nullable ItemViewModel OnItemClickListener) {
        // Bit 0x4 refreshes only the views fed by this model (mask 0xc), leaving the other entry
        // as it was.
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnItemLongClickListener(@androidx.annotation.Nullable ItemViewModel OnItemLongClickListener) {
        // Bit 0x2 refreshes the second set of views under mask 0xa.
        this.mOnItemLongClickListener = OnItemLongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onItemLongClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock; setters that run during the pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel onItemLongClickListener = mOnItemLongClickListener;
        ItemViewModel onItemClickListener = mOnItemClickListener;
        int progress = 0;
        java.lang.String iconDescription = null;
        java.lang.String title = null;
        java.lang.String pointsCount = null;
        java.lang.String concatProgress = null;
        int progress1 = 0;
        java.lang.String iconDescription1 = null;
        java.lang.String title1 = null;
        java.lang.String pointsCount1 = null;
        java.lang.String concatLevel1 = null;
        // Mask 0xa means the long-click model changed or a full rebind is due. A null model leaves
        // points, total and progress at 0 and title and icon at null, giving "0/0 " with the
        // plural string and "0/0 0%".
        if ((dirtyFlags & 0xaL) != 0) {
            int points = 0;
            int totalSteps = 0;
            SkillIconInfo icon = null;
            if (onItemLongClickListener != null) {
                // read onItemLongClickListener.points
                points = onItemLongClickListener.getCompleted();
                // read onItemLongClickListener.progress
                progress = onItemLongClickListener.getPercentage();
                // read onItemLongClickListener.totalSteps
                totalSteps = onItemLongClickListener.getTotal();
                // read onItemLongClickListener.title
                title = onItemLongClickListener.getName();
                // read onItemLongClickListener.icon
                icon = onItemLongClickListener.getIconInfo();
            }
            java.lang.String description = (points) + "/";
            // Exactly one step picks the singular resource; any other total, including 0, picks
            // the plural.
            boolean totalStepsIsOne1 = (totalSteps) == (1);
            if(dirtyFlags != 0) {
                if(totalStepsIsOne1) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read onItemLongClickListener.icon.description
            if (icon != null) {
                iconDescription = icon.getDescription();
            }
            // Example: points 3, total 5 and progress 60 give descriptionCount "3/5 ", pointsCount
            // "3/5 " followed by CAREER_PLANS_CONTENTS, and concatProgress "3/5 60%".
            java.lang.String descriptionCount = (description) + (totalSteps) + " ";
            java.lang.String pointsString;
            if(totalStepsIsOne1) {
                    // The resources come from textLevel, the view that will show this text.
                    pointsString = textLevel.getResources().getString(es.velvitro.eleo.R.string.CAREER_PLANS_CONTENT);
            }
            else {
                    pointsString = textLevel.getResources().getString(es.velvitro.eleo.R.string.CAREER_PLANS_CONTENTS);
            }
            pointsCount = (descriptionCount) + (pointsString);
            concatProgress = (descriptionCount) + (progress) + "%";
        }
        // Same steps for the click model under mask 0xc. It uses String.valueOf instead of direct
        // concatenation, which yields the same text.
        if ((dirtyFlags & 0xcL) != 0) {
            int points1 = 0;
            int totalSteps1 = 0;
            SkillIconInfo icon1 = null;
            if (onItemClickListener != null) {
                // read onItemClickListener.progress
                progress1 = onItemClickListener.getPercentage();
                // read onItemClickListener.icon
                icon1 = onItemClickListener.getIconInfo();
                // read onItemClickListener.totalSteps
                totalSteps1 = onItemClickListener.getTotal();
                // read onItemClickListener.title
                title1 = onItemClickListener.getName();
                // read onItemClickListener.points
                points1 = onItemClickListener.getCompleted();
            }
            java.lang.String progressString1 = String.valueOf(progress1);
            boolean totalStepsIsOne = (totalSteps1) == (1);
            java.lang.String totalStepsString = String.valueOf(totalSteps1);
            java.lang.String description1 = String.valueOf(points1) + "/";
            if((dirtyFlags & 0xcL) != 0) {
                if(totalStepsIsOne) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read onItemClickListener.icon.description
            if (icon1 != null) {
                iconDescription1 = icon1.getDescription();
            }
            java.lang.String pointsString1;
            // Example: points 2, total 1 and progress 50 give "2/1 " plus CAREER_PLANS_CONTENT for
            // textPoints, and "2/1 50%" as its content description.
            if(totalStepsIsOne) {
                    pointsString1 = textPoints.getResources().getString(es.velvitro.eleo.R.string.CAREER_PLANS_CONTENT);
            }
            else {
                    pointsString1 = textPoints.getResources().getString(es.velvitro.eleo.R.string.CAREER_PLANS_CONTENTS);
            }
            java.lang.String descriptionCount1 = (description1) + (totalStepsString) + " ";
            pointsCount1 = (descriptionCount1) + (pointsString1);
            concatLevel1 = (descriptionCount1) + (progressString1) + "%";
        }
        // Click-model values go to textTitle (icon description), progressCircle, textPoints and
        // textProgress (name).
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, iconDescription1);
            this.progressCircle.setPercentage(progress1);
            TextViewBindingAdapter.setText(this.textPoints, pointsCount1);
            TextViewBindingAdapter.setText(this.textProgress, title1);
            // The content description is set only when the build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.textPoints.setContentDescription(concatLevel1);
            }
        }
        // Long-click model values go to textDescription (icon description), progressCircleSmall,
        // textLevel and textCount (name).
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.textDescription, iconDescription);
            this.progressCircleSmall.setPercentage(progress);
            TextViewBindingAdapter.setText(this.textLevel, pointsCount);
            TextViewBindingAdapter.setText(this.textCount, title);
            if(getBuildSdkInt() >= 4) {
                this.textLevel.setContentDescription(concatProgress);
            }
        }
        // Runs presenter's pending bindings on every pass, whatever bits were set.
        executeBindingsOn(presenter);
    }
    // dirty flag: 0x1 presenter, 0x2 selectedSkill, 0x4 skill, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the two listener ids are accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.onItemClickListener == variableId) {
            setOnItemClickListener((ItemViewModel) variable);
        }
        else if (BR.onItemLongClickListener == variableId) {
            setOnItemLongClickListener((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
