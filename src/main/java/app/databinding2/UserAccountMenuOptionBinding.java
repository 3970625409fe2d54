/*
 * Binds one row of the account menu to UserAccountMenuOptionViewModel: a title and an icon from
 * two LiveData streams, plus separator and next-arrow switches read once per bind. setViewModel
 * and the LiveData callbacks set dirty bits and request a rebind. executeBindings reads whatever
 * the bits select, re-registers observers in local slots 0 (title) and 1 (icon) and applies
 * visibility. A row with the separator flag set becomes a divider: the divider shows and the title
 * and icon are hidden.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel;

public class UserAccountMenuOptionBinding extends AccountMenuOptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public UserAccountMenuOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found by tag: 0 root, 1 icon, 2 title, 3 arrow, 4 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserAccountMenuOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (android.view.View) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.arrowImage.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and appears in every mask below (0xd, 0xe, 0xc),
                // so everything rebinds.
                dirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable UserAccountMenuOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 forces the title, the icon and the separator and arrow flags to be re-read,
            // since every mask includes it.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot ids mirror the updateLiveDataRegistration calls, 0 for the title and 1 for
                // the icon; other ids report no change.
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitle = null;
        boolean viewModelIsSeparator = false;
        boolean viewModelIsNextButtonVisible = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        java.lang.Integer viewModelIconValue = null;
        int arrowImageandroidxDatabindingViewDataBindingSafeUnboxViewModelIsNextButtonVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsSeparatorViewVISIBLEViewGONE = 0;
        int titleTextandroidxDatabindingViewDataBindingSafeUnboxViewModelIsSeparatorViewGONEViewVISIBLE = 0;

        // dirty bits: 0x1 title, 0x2 icon, 0x4 view model, 0x8 invalidate all
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd combines title 0x1, model 0x4 and all 0x8.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }

                    // Observing the title stream makes a later value call onChangeViewModelTitle;
                    // registering null drops the old observer in slot 0.
                    updateLiveDataRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // The value read here is discarded; the title LiveData itself is handed to
                        // bindTextResource below.
                        viewModelTitle.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelIcon = viewModel.getIcon();
                    }

                    updateLiveDataRegistration(1, viewModelIcon);

                    if (viewModelIcon != null) {
                        viewModelIconValue = viewModelIcon.getValue();
                    }
                }
                // 0xc is model 0x4 plus all 0x8. isNextButtonVisible and isSeparator are plain
                // values, not observed, so they refresh only when the model is set or everything
                // is invalidated. A null model leaves both false.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        viewModelIsNextButtonVisible = viewModel.isNextButtonVisible();
                        viewModelIsSeparator = viewModel.isSeparator();
                    }
                    if(viewModelIsNextButtonVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                    if(viewModelIsSeparator) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    // For example, separator true with next button false gives arrow GONE, divider
                    // VISIBLE, and icon and title GONE.
                    arrowImageandroidxDatabindingViewDataBindingSafeUnboxViewModelIsNextButtonVisibleViewVISIBLEViewGONE = (viewModelIsNextButtonVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
                    viewModelIsSeparatorViewVISIBLEViewGONE = (viewModelIsSeparator) ? android.view.View.VISIBLE : android.view.View.GONE;
                    titleTextandroidxDatabindingViewDataBindingSafeUnboxViewModelIsSeparatorViewGONEViewVISIBLE = (viewModelIsSeparator) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The boxed icon value is passed as is and may be null.
            app.databinding.LiveDataBindingsKt.bindImageResource(this.iconImage, viewModelIconValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.iconImage.setVisibility(titleTextandroidxDatabindingViewDataBindingSafeUnboxViewModelIsSeparatorViewGONEViewVISIBLE);
            this.arrowImage.setVisibility(arrowImageandroidxDatabindingViewDataBindingSafeUnboxViewModelIsNextButtonVisibleViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelIsSeparatorViewVISIBLEViewGONE);
            this.titleText.setVisibility(titleTextandroidxDatabindingViewDataBindingSafeUnboxViewModelIsSeparatorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // bindTextResource receives the title LiveData object rather than its value; it is
            // null when the model is null.
            app.databinding.LiveDataBindingsKt.bindTextResource(this.titleText, viewModelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws for a value of another type; any other variable id returns false
            // without storing anything.
            setViewModel((UserAccountMenuOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
