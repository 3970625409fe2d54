/*
 * Binds a catalog banner item to a CatalogBannerItemViewModel: the image view follows the model's
 * imageUrl LiveData, the title text follows its title LiveData, and a click on the image calls the
 * model's onClick. setViewModel, invalidateAll and the LiveData change hooks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose bits are set. Registration slots 0 and 1 tie each
 * observed LiveData to its case in onFieldChange.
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

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel;

@SuppressWarnings("unused")
public class CatalogBannerItemBinding2 extends CatalogBannerItemBinding implements callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the card container is found by ID. Index 3 places it after the root (0) and the two
        // views with binding expressions (1 and 2), giving the four slots used in the constructor.
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_image, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    public CatalogBannerItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 4 views, indexed by the layout's
        // binding tags and the numbers in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CatalogBannerItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData registration slots, matching ids 0 and 1 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // These views were located through binding tags, and clearing the tags afterwards leaves
        // the tag free for other use.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new callback.ClickHandler(this, 1);
        // Sets the full-refresh bit, so the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already satisfies every mask in
            // executeBindings (0xd, 0xe and 0x8).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable CatalogBannerItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes both the image and title branches re-read the new model's LiveData.
            // The listener branch is skipped, since 0x4 & 0x8 is 0, and the listener reads
            // mViewModel itself at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers are registration slots: 0 is imageUrl and 1 is title. Returning
                // true tells the library that a rebind is needed.
                return onChangeViewModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.LiveData<String> ViewModelImageUrl, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleLiveDataValue = null;

        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // views are updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CatalogBannerItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = imageUrl (0x1) | viewModel (0x4) | full (0x8). For example, a title-only
            // change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.imageUrl()
                    if (viewModel != null) {
                        // read viewModel.imageUrl()
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
                    // Re-registering with null when there is no model replaces the slot's previous
                    // LiveData, so data from a dropped model is no longer observed.
                    updateLiveDataRegistration(0, viewModelImageUrl);


                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl().getValue()
                        viewModelImageUrlLiveDataValue = viewModelImageUrl.getValue();
                    }
            }
            // 0xe = title (0x2) | viewModel (0x4) | full (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.title()
                    if (viewModel != null) {
                        // read viewModel.title()
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title().getValue()
                        viewModelTitleLiveDataValue = viewModelTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter receives the LiveData object itself, not the unwrapped value read above.
            app.databinding.LiveDataBindingsKt.bindImageUrl(this.imageView, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full refresh (0x8), because it never changes.
            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        CatalogBannerItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Skips the call when no model is set, so a click before a model is assigned does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl()
        flag 1 (0x2L): viewModel.title()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout does not declare
        // that variable.
        if (BR.viewModel == variableId) {
            setViewModel((CatalogBannerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
