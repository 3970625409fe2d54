/*
 * Shows a ChallengeProgress in a card with a thumbnail, a badge, an icon, a progress indicator and
 * a title. setViewModel stores the value, sets dirty bit 0 and requests a rebind. executeBindings
 * later takes a snapshot of the flags, clears them, reads the percentage, cover and status, and
 * derives a completion state that controls whether the badge and icon are visible. setVariable
 * sends the viewModel id to setViewModel, so binding by id and calling the setter directly behave
 * the same. No includes or observed fields are used, so onFieldChange never reports a change.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import bj.ChallengeProgress;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemIconProgressBinding extends ItemIconProgressBaseBinding {
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        NO_INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 6 is the only view located by id. Slots 0 to 5 are tagged views from the layout.
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.icon, 6);
    }
    // views
    private final CardView cardView;
    private final ImageView iconView;
    private final LinearProgressIndicator progressIndicator;

    public ItemIconProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, NO_INCLUDES, VIEWS_WITH_IDS));
    }
    private ItemIconProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no local fields are observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
        );
        this.badgeText.setTag(null);
        this.thumbnail.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.progressIndicator = (LinearProgressIndicator) bindings[5];
        this.progressIndicator.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which the 0x3 mask in executeBindings also covers, so a full
                // invalidation reruns every view update.
                dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public void setViewModel(ChallengeProgress ProgressInfo) {
        this.mViewModel = ProgressInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the pass that reads the new value.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChallengeProgress progressInfo = this.mViewModel;
        // These defaults apply when the progress is null: percentage 0, not complete, and null
        // cover and status passed to the adapters.
        int progressInfoPercentage = 0;
        boolean isComplete = false;
        String progressInfoStatus = null;
        String progressInfoBookCover = null;

        long dirtyFlags_partialMask = dirtyFlags & 0x3L;
        if ((dirtyFlags_partialMask) != 0) {

                    if (progressInfo != null) {
                        // read progressInfo.percentage
                        progressInfoPercentage = progressInfo.getPercentage();
                    // read progressInfo.bookCover
                    progressInfoBookCover = progressInfo.getBookCover();
                    // read progressInfo.status
                    progressInfoStatus = progressInfo.getStatus();
                }

                    // With a percentage of 85 or 92, the badge and icon are shown; with 84 both
                    // are hidden. The check also runs for a null progress, where the default 0
                    // keeps the value false.
                    if (progressInfoPercentage >= 85) {

                        isComplete = true;
                    }
        }
        // Either flag bit triggers the same full set of view updates, with no narrowing per field.
        if ((dirtyFlags_partialMask) != 0) {

            LiveDataBindingsKt.setVisibleOrGone(this.badgeText, isComplete);
            LiveDataBindingsKt.loadThumbnailUrl(this.thumbnail, progressInfoBookCover);
            LiveDataBindingsKt.setVisibleOrGone(this.iconView, isComplete);
            this.progressIndicator.setProgress(progressInfoPercentage);
            TextViewBindingAdapter.setText(this.titleText, progressInfoStatus);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressInfo
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable was not taken here.
        if (BR.viewModel == variableId) {
            setViewModel((ChallengeProgress) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
