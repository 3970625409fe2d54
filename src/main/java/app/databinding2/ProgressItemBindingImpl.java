/*
 * Fills a challenge progress row from a plain ChallengeProgress object: its name becomes the
 * title, its image URL the thumbnail and its progress the indicator value. No field of the model
 * is observed, so the row only changes when setViewModel is called again or the binding is
 * invalidated. The dirty mask uses 0x1 for a new model and 0x2 for a full invalidation, and both
 * fall inside the single 0x3 mask that executeBindings checks. A progress of 85 or more shows the
 * badge and the extra icon.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;
import bj.ChallengeProgress;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public class ProgressItemBindingImpl extends ItemIconProgressBaseBinding {

        /**
         * No includes; only the icon view is located by id, in slot 6.
         */
        private static final ViewDataBinding.IncludedLayouts includes = null;
        private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon, 6);
    }

    private long dirtyFlags;

    private final ConstraintLayout root;

    /**
     * Held only here because the base class receives no field for slots 4 and 5.
     */
    private final ImageView iconView;

    private final LinearProgressIndicator progressIndicator;

    public ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 for the root, 1 to 5 for tagged views and 6 for the id-mapped icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    private ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this binding is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            );
        // All bits set for the moment; invalidateAll below narrows the mask to 0x2 and schedules
        // the first bind.
        this.dirtyFlags = -1L;
        this.badgeText.setTag(null);
        this.thumbnail.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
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
            // 0x2 lies inside the 0x3 mask checked in executeBindings, so a full invalidation
            // re-applies every view.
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
    public void setViewModel(ChallengeProgress progressModel) {
        // Stored before the rebind is scheduled so executeBindings reads the new model.
        this.mViewModel = progressModel;
        synchronized(this) {
            // A new model sets 0x1, which also passes the 0x3 mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a model set during binding triggers another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChallengeProgress progressModel = this.mViewModel;
        // With a null model these defaults apply: progress 0, null image URL and name, and a false
        // threshold flag.
        int progressModelEspecificProps = 0;
        java.lang.String progressModelRewardImageUrl = null;
        java.lang.String progressModelRewardName = null;
        boolean progressModelConsumedGreaterEqualScore85 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (progressModel != null) {
                    // read progressModel.getProgress()
                    progressModelEspecificProps = progressModel.getProgress();
                    // read progressModel.getImageUrl()
                    progressModelRewardImageUrl = progressModel.getImageUrl();
                    // read progressModel.getName()
                    progressModelRewardName = progressModel.getName();
                }


                // read progressModel.getProgress() >= 85
                progressModelConsumedGreaterEqualScore85 = (progressModelEspecificProps) >= (85);
        }
        // All five views depend on the same model, so they share one mask and are always updated
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

                LiveDataBindingsKt.setVisibleOrGone(this.badgeText, progressModelConsumedGreaterEqualScore85);
                // The URL is passed even when null, as happens when no model is set.
                LiveDataBindingsKt.loadThumbnailUrl(this.thumbnail, progressModelRewardImageUrl);
                LiveDataBindingsKt.setVisibleOrGone(this.iconView, progressModelConsumedGreaterEqualScore85);
                // The indicator gets the raw progress value with no scaling.
                this.progressIndicator.setProgress(progressModelEspecificProps);
                TextViewBindingAdapter.setText(this.titleText, progressModelRewardName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((ChallengeProgress) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
