/*
 * Binds a cover-thumbnails item layout. The constructor resolves seven view slots from the
 * inflated tree and hands them to ItemListAdapterBinding. After that the binding holds no
 * variables and no expressions, and its dirty-flag word only records whether the first bind pass
 * has run.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class CoverThumbnailsBinding extends ItemListAdapterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sIdsToViewIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so seven slots are needed in all.
        sIdsToViewIds = new SparseIntArray();
        sIdsToViewIds.put(es.velvitro.eleo.R.id.baseCover, 1);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.imgCover3, 2);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.imgCover2, 3);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.imgCover1, 4);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.txtTitle, 5);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.iconBook, 6);
    }

    private long mDirtyFlags = -1L;

    public CoverThumbnailsBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns the views indexed by slot, and the
        // private constructor then casts them.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sIdsToViewIds));
    }

    private CoverThumbnailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(
                component,
                view,
                0,
                (ThumbnailImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[6],
                (ThumbnailImageView) bindings[4],
                (ThumbnailImageView) bindings[3],
                (ThumbnailImageView) bindings[2],
                (AppCompatTextView) bindings[5]
        );
        // Clears the tag that mapBindings used to locate this view, which frees the tag for other
        // use.
        itemLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It stays set until executeBindings runs, which keeps
            // hasPendingBindings true in between.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
