/*
 * Binds one ranking row to a RankingItemViewModel by copying its name, position and points into
 * three text views. Setting the view model marks bit 0x1 and invalidateAll marks bit 0x2, and both
 * call requestRebind. When the rebind later runs, executeBindings takes and clears the bits under
 * the binding's lock and writes the texts if either bit was set. The avatar, badge and date views
 * are mapped into the parent binding but get no values here.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingItemViewModel;

/** One ranking row: the member's name, place and points from its RankingItemViewModel. */
public class GamificationRankingItemsBinding extends RankingItemBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * layout, so these six ids take slots 1 to 6, which is why the array size passed below is 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.avatarImage, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.badgeImage, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.nameText, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.rankText, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.pointsText, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.dateText, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * the flags to the full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public GamificationRankingItemsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private GamificationRankingItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are followed, so onFieldChange has
        // nothing to handle and always answers false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // The root layout's tag was only needed by mapBindings to find it, so it is cleared here;
        // setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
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
    public void setViewModel(RankingItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((RankingItemViewModel) variable);
            return true;
        }
        return false;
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
        RankingItemViewModel viewModel = mViewModel;
        // Either a new view model (0x1) or a full rebind (0x2) leads here. A null view model skips
        // the writes, so the texts keep what they showed before.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            nameText.setText(viewModel.getName());
            rankText.setText(viewModel.getPosition());
            pointsText.setText(viewModel.getPoints());
        }
    }
}
