/*
 * Binds the user account layout to a UserAccountViewModel. Three LiveData values are observed
 * through registration slots 0 to 2: userName fills subtitleText, visibilityLastLogin drives
 * nameText's visibility, and lastLogin is formatted into nameText's text. The menu adapter is a
 * plain property that is set on recyclerView. setViewModel, invalidateAll and onFieldChange only
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and refreshes only the views whose bits are set.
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
import androidx.recyclerview.widget.RecyclerView;

import app.ui.menu.UserAccountMenuAdapter;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

@SuppressWarnings("unused")
public class UserAccountBinding2 extends UserAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by ID take indices 4 to 7, after the root (0) and the three views with
        // binding expressions (1 to 3). This is why mapBindings is asked for 8 slots.
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.clMain, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.user_photo, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public UserAccountBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 allocates registration slots 0, 1 and 2, matching the cases in onFieldChange. The
        // included app bar is wrapped in its own binding only when it was found; otherwise the
        // base receives null.
        super(bindingComponent, root, 3
                , bindings[4] != null ? ToolbarAppBarBinding.bind((View) bindings[4]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (NotTouchableLoadingView) bindings[7]
                , (RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (CircleUserPhoto) bindings[6]
        );
        // These views carried binding tags for mapBindings, and clearing the tags frees them for
        // other use.
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone is in every mask used by executeBindings (0x19, 0x1a, 0x18 and 0x1c),
            // so a full refresh updates all views.
            mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases are slot numbers from executeBindings: 0 is userName, 1 is visibilityLastLogin and
        // 2 is lastLogin.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityLastLogin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLastLogin((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.LiveData<String> ViewModelUserName, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityLastLogin(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityLastLogin, int fieldId) {
        // Bit 0x2 re-runs only the visibility branch, and the text of nameText is left as it was.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastLogin(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastLogin, int fieldId) {
        // Bit 0x4 re-reads lastLogin and rebuilds the formatted text, but leaves visibility alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        java.lang.String stringFormatViewNameTextResourceStringInfoLastAccessViewModelLastLiveDataValueViewModelLastLiveDataValue = null;
        java.lang.String viewModelUserNameLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLast = null;
        java.lang.Integer viewModelVisibilityLastLoginLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserName = null;
        UserAccountMenuAdapter viewModelAdapterMenu = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityLast = null;
        java.lang.String viewModelLastLiveDataValue = null;


        synchronized (this) {
            // The flags are copied and reset in one locked step, so changes arriving during this
            // pass set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAccountViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = userName (0x1) | viewModel (0x8) | full (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.userName()
                    if (viewModel != null) {
                        // read viewModel.userName()
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName().getValue()
                        viewModelUserNameLiveDataValue = viewModelUserName.getValue();
                    }
            }
            // 0x1a = visibilityLastLogin (0x2) | viewModel (0x8) | full (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.visibilityLastLogin()
                    if (viewModel != null) {
                        // read viewModel.visibilityLastLogin()
                        viewModelVisibilityLast = viewModel.getVisibilityLastLogin();
                    }
                    // Registering null when there is no model replaces whatever LiveData the slot
                    // held before.
                    updateLiveDataRegistration(1, viewModelVisibilityLast);


                    if (viewModelVisibilityLast != null) {
                        // read viewModel.visibilityLastLogin().getValue()
                        viewModelVisibilityLastLoginLiveDataValue = viewModelVisibilityLast.getValue();
                    }
            }
            // 0x18 has no LiveData bit, so the adapter is re-read only when the model is replaced
            // or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {
                    // read viewModel.adapterMenu()
                    if (viewModel != null) {
                        // read viewModel.adapterMenu()
                        viewModelAdapterMenu = viewModel.getAdapterMenu();
                    }
            }
            // 0x1c = lastLogin (0x4) | viewModel (0x8) | full (0x10). The formatted string is
            // rebuilt in the same branch, so it is computed from the value just read.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.lastLogin()
                    if (viewModel != null) {
                        // read viewModel.lastLogin()
                        viewModelLast = viewModel.getLastLogin();
                    }
                    updateLiveDataRegistration(2, viewModelLast);


                    // If the model, the LiveData or its value is missing,
                    // viewModelLastLiveDataValue stays null and is still passed, twice, as both
                    // format arguments of STRING_INFO_LAST_ACCESS below.
                    if (viewModelLast != null) {
                        // read viewModel.lastLogin().getValue()
                        viewModelLastLiveDataValue = viewModelLast.getValue();
                    }


                        // read nameText.getResources().getString(R.string.STRING_INFO_LAST_ACCESS, viewModelLastLiveDataValue, viewModelLastLiveDataValue)
                        stringFormatViewNameTextResourceStringInfoLastAccessViewModelLastLiveDataValueViewModelLastLiveDataValue = nameText.getResources().getString(es.velvitro.eleo.R.string.STRING_INFO_LAST_ACCESS, viewModelLastLiveDataValue, viewModelLastLiveDataValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The visibility adapter receives the LiveData object, not the Integer value read
            // earlier.
            app.databinding.LiveDataBindingsKt.bindVisibility(this.nameText, viewModelVisibilityLast);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // nameText gets both the visibility above and this formatted text. The two depend on
            // different bits (0x2 and 0x4), so either can change without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringFormatViewNameTextResourceStringInfoLastAccessViewModelLastLiveDataValueViewModelLastLiveDataValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Example: a lastLogin-only change (0x4) skips this, since 0x4 & 0x18 is 0.
            app.databinding.LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelAdapterMenu);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // subtitleText shows the raw userName value, which is null when the model or its
            // LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelUserNameLiveDataValue);
        }
    }
    @Override
    public void setViewModel(UserAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 sits in all four masks, so a new model makes every LiveData re-register and
            // the adapter be read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName()
        flag 1 (0x2L): viewModel.visibilityLastLogin()
        flag 2 (0x4L): viewModel.lastLogin()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the layout does not declare
        // it.
        if (BR.viewModel == variableId) {
            setViewModel((UserAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
