/*
 * Shows one followed-author item from an ItemFollowedAuthorViewModel. A card background, an image
 * and a title text each come from their own LiveData. The binding observes those three LiveData in
 * local slots 0 to 2. A change in any slot, or a new view model, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears the bits and refreshes only the views
 * whose mask intersects them. It re-reads each needed LiveData from the current view model.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

public class ItemFollowedAuthorBinding4 extends ItemFollowedAuthorBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x10, so
     * hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout3;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.clMain, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivSelected, 5);
    }
    public ItemFollowedAuthorBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFollowedAuthorBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match the LiveData registered in slots 0, 1 and 2. Slots 4 and 5
        // are found by id, so only the tagged views below have their tags cleared.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is part of every mask in executeBindings, so
                // the first pass sets all three views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateLiveDataRegistration. The unchecked cast
                // assumes each slot holds the LiveData type registered there.
                return onChangeBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeColorBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackground(androidx.lifecycle.LiveData<java.lang.Integer> BackgroundValue
            , int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the image dirty with
        // 0x1. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorBackground(androidx.lifecycle.LiveData<java.lang.Integer> ColorBackgroundValue
            , int fieldId) {
        // Same rule, with bit 0x2 for the card background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(androidx.lifecycle.LiveData<java.lang.String> NameValue
            , int fieldId) {
        // Same rule, with bit 0x4 for the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemFollowedAuthorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model makes every LiveData be fetched
            // and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemFollowedAuthorViewModel viewModel = this.mViewModel;
        java.lang.Integer BackgroundValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> Background = null;
        java.lang.Integer ColorBackgroundValue = null;
        java.lang.String NameValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ColorBackground = null;
        androidx.lifecycle.LiveData<java.lang.String> Name = null;

        // Worked example: if only the name LiveData changed, dirtyFlags is 0x4. Since 0x4 & 0x1c
        // is nonzero, the title is refreshed. Since 0x4 & 0x19 and 0x4 & 0x1a are zero, the image
        // and card keep their values.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Background
                        Background = viewModel.getBackground();
                    }
                    // Moves the slot-0 observer to the LiveData just read. With no view model this
                    // is null, and the previous observer is dropped.
                    updateLiveDataRegistration(0, Background);


                if (Background != null) {
                    // read viewModel.Background.getValue()
                    BackgroundValue = Background.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ColorBackground
                        ColorBackground = viewModel.getColorBackground();
                    }
                    updateLiveDataRegistration(1, ColorBackground);


                if (ColorBackground != null) {
                    // read viewModel.ColorBackground.getValue()
                    ColorBackgroundValue = ColorBackground.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Name
                        Name = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, Name);


                if (Name != null) {
                    // read viewModel.Name.getValue()
                    NameValue = Name.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The card adapter receives the LiveData object itself, which is null when no view
            // model is set.
            LiveDataBindingsKt.bindCardBackground(this.cardView, ColorBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // BackgroundValue is null when there is no view model or the LiveData holds no value
            // yet.
            LiveDataBindingsKt.bindImageResource(this.imageView, BackgroundValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null name is passed to setText as null.
            TextViewBindingAdapter.setText(this.titleText, NameValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Background
        flag 1 (0x2L): ColorBackground
        flag 2 (0x4L): Name
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the view model untouched.
        if (BR.viewModel == variableId) {
            setViewModel((ItemFollowedAuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
