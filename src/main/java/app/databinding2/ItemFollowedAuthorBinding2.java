/*
 * Binds a followed-author list item to an ItemFollowedAuthorViewModel whose background,
 * colorBackground and name are LiveData observed through local fields 0, 1 and 2. Each LiveData
 * has its own dirty bit, setModel sets bit 0x8 and invalidateAll sets 0x10. executeBindings splits
 * the work with masks, so a change to one LiveData updates only the view it feeds. The constructor
 * maps five slots, passes typed views to the parent and schedules a full first pass; every access
 * to mDirtyFlags holds the lock on this.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class ItemFollowedAuthorBinding2 extends ItemFollowedAuthorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by view id; slots 0 to 2 are the card, image and name views,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.clMain, 3);
        sViewsWithIds.put(R.id.ivSelected, 4);
    }

    public ItemFollowedAuthorBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length, one past the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFollowedAuthorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the observed fields with local ids 0 to 2, one for each LiveData.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside each of the masks 0x19, 0x1a and 0x1c, so after this call every
                // view is rebound.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local id given to updateLiveDataRegistration, and each maps to
        // its own bit: 0 to 0x1, 1 to 0x2, 2 to 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelColorBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // a fieldId of 0 stands for "all properties"
    private boolean onChangeModelBackground(androidx.lifecycle.LiveData<java.lang.Integer> ModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelColorBackground(androidx.lifecycle.LiveData<java.lang.Integer> ModelColorBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.lifecycle.LiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel Model) {
        // Sets bit 0x8, which is part of every mask, so a new model re-reads and re-registers all
        // three LiveData.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and zeroed together under the lock, so changes made during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> modelBackground = null;
        java.lang.String modelNameGetValue = null;
        java.lang.Integer modelColorBackgroundGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelColorBackground = null;
        java.lang.Integer modelBackgroundGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelName = null;
        velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel model = this.mModel;

        // 0x1f is the union of all five bits, so any pending bit enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the background bit 0x1 plus the model bit 0x8 and the full-invalidate bit
            // 0x10. Example: if only the name changed, dirtyFlags is 0x4 and 0x4 & 0x19 is 0, so
            // this read and the image update are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.background
                        modelBackground = model.getBackground();
                    }
                // Called even with null, so a replaced or missing model stops observing the old
                // LiveData.
                updateLiveDataRegistration(0, modelBackground);


                if (modelBackground != null) {
                    // read model.background.getValue()
                    modelBackgroundGetValue = modelBackground.getValue();
                }
            }
            // 0x1a adds the colorBackground bit 0x2 to 0x8 and 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.colorBackground
                        modelColorBackground = model.getColorBackground();
                    }
                updateLiveDataRegistration(1, modelColorBackground);


                if (modelColorBackground != null) {
                    // read model.colorBackground.getValue()
                    modelColorBackgroundGetValue = modelColorBackground.getValue();
                }
            }
            // 0x1c adds the name bit 0x4 to 0x8 and 0x10; for dirtyFlags 0x4, 0x4 & 0x1c is 0x4,
            // so only this branch runs.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
                updateLiveDataRegistration(2, modelName);


                if (modelName != null) {
                    // read model.name.getValue()
                    modelNameGetValue = modelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the LiveData object itself, while the image binding below passes the
            // unwrapped value.
            app.databinding.LiveDataBindingsKt.bindCardBackground(this.cardView, modelColorBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.databinding.LiveDataBindingsKt.bindImageResource(this.imageView, modelBackgroundGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Uses the same mask as the name read, so the text is set only when the name bit, the
            // model bit or the full-invalidate bit is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.background
        flag 1 (0x2L): model.colorBackground
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.model; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
