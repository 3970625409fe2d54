/*
 * Binds the points information screen to a PointsMoreInformationViewModel that exposes six
 * LiveData strings, each shown in one text view. setModel sets the model bit and requests a
 * rebind. Each LiveData change reaches onFieldChange under its local field id, 0 to 5, and sets
 * that source's bit. executeBindings takes and clears the flags, then re-fetches and re-registers
 * only the LiveData whose own bit, the model bit or the full-rebind bit is set, and writes their
 * current values.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel;

public class PointsMoreInformationBinding2 extends PointsMoreInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These five views are found by id into slots 7 to 11. Slots 1 to 6 are the text views
        // found through binding tags, and slot 0 is the scroll view root, twelve slots in all.
        sViewsWithIds.put(R.id.imageClose, 7);
        sViewsWithIds.put(R.id.iconInfoPara2, 8);
        sViewsWithIds.put(R.id.iconInfoPara3, 9);
        sViewsWithIds.put(R.id.iconInfoPara4, 10);
        sViewsWithIds.put(R.id.iconInfoPara5, 11);
    }

    // one bit per observed LiveData (0x1..0x20), 0x40 for the model, 0x80 for a full rebind
    private long mDirtyFlags = -1L;

    public PointsMoreInformationBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * The 6 passed to the parent sizes the table of observed fields, one entry per registration id
     * 0 to 5 used in executeBindings.
     */
    private PointsMoreInformationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (NestedScrollView) bindings[0], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6]);
        // The root and the six text views were located through binding tags, which are cleared now
        // that the references are held.
        this.mScrollView.setTag(null);
        this.mTitleText.setTag(null);
        this.mBodyText.setTag(null);
        this.mPointsText.setTag(null);
        this.mLevelText.setTag(null);
        this.mLabelFirst.setTag(null);
        this.mLabelSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Every mask in executeBindings includes 0x80, so the
            // next pass fetches and writes all six values.
            this.mDirtyFlags = 0x80L;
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
        // localFieldId is the registration id passed to updateLiveDataRegistration, so case n
        // handles the LiveData registered as n. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToConsume((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelToBorrow((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelSubTitle((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelToComment((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelToValue((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelToConsume(LiveData<String> viewModelToConsume, int fieldId) {
        // A LiveData observer reports fieldId 0, so only that value sets the bit. Returning true
        // tells ViewDataBinding to schedule a rebind; the other five handlers follow the same rule
        // with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToBorrow(LiveData<String> viewModelToBorrow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubTitle(LiveData<String> viewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToComment(LiveData<String> viewModelToComment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToValue(LiveData<String> viewModelToValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable PointsMoreInformationViewModel Model) {
        // Sets bit 0x40, which every mask in executeBindings includes. Replacing the model
        // therefore re-fetches all six LiveData and moves each registration to the new model's
        // objects.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners on this binding that the model variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that lands during this pass sets a
            // new bit for the next pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String valueText = null;
        String titleText = null;
        String toConsume = null;
        String toBorrow = null;
        String toComment = null;
        String subTitle = null;
        LiveData<String> viewModelToConsume = null;
        LiveData<String> viewModelToBorrow = null;
        LiveData<String> viewModelSubTitle = null;
        LiveData<String> viewModelToComment = null;
        LiveData<String> viewModelTitle = null;
        LiveData<String> viewModelToValue = null;
        PointsMoreInformationViewModel model = mModel;

        // 0xff covers all eight bits, so this block runs whenever anything is dirty; each inner
        // test then narrows to one LiveData.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: if only the borrow LiveData changed, the flags are 0x2. Then 0x2 & 0xc1 is
            // 0 and 0x2 & 0xc2 is 2, so only the second block fetches and re-registers, and only
            // mPointsText is written below.
            if ((dirtyFlags & 0xc1L) != 0) {
                viewModelToConsume = model != null ? model.getToConsume() : null;

                // Registering the current object, or null when there is no model, replaces
                // whatever was observed in slot 0. An observer left from a previous model is
                // therefore dropped.
                updateLiveDataRegistration(0, viewModelToConsume);
                // A null model or LiveData leaves the string null, which clears the bound text.
                toConsume = viewModelToConsume != null ? viewModelToConsume.getValue() : null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                viewModelToBorrow = model != null ? model.getToBorrow() : null;

                updateLiveDataRegistration(1, viewModelToBorrow);
                toBorrow = viewModelToBorrow != null ? viewModelToBorrow.getValue() : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                viewModelSubTitle = model != null ? model.getSubTitle() : null;

                updateLiveDataRegistration(2, viewModelSubTitle);
                subTitle = viewModelSubTitle != null ? viewModelSubTitle.getValue() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                viewModelToComment = model != null ? model.getToComment() : null;

                updateLiveDataRegistration(3, viewModelToComment);
                toComment = viewModelToComment != null ? viewModelToComment.getValue() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                viewModelTitle = model != null ? model.getTitle() : null;

                updateLiveDataRegistration(4, viewModelTitle);
                titleText = viewModelTitle != null ? viewModelTitle.getValue() : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                viewModelToValue = model != null ? model.getToValue() : null;

                updateLiveDataRegistration(5, viewModelToValue);
                valueText = viewModelToValue != null ? viewModelToValue.getValue() : null;
            }
        }

        // Writes use the same masks as the reads, so a text view is touched only when its source
        // was fetched in this pass. subTitle goes to mTitleText and the title to mBodyText.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, subTitle);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mBodyText, titleText);
        }
        // toBorrow feeds mPointsText, toConsume feeds mLevelText, toValue feeds mLabelFirst and
        // toComment feeds mLabelSecond.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mPointsText, toBorrow);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mLevelText, toConsume);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.mLabelFirst, valueText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mLabelSecond, toComment);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false without changing the model.
        if (BR.model == variableId) {
            setModel((PointsMoreInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
