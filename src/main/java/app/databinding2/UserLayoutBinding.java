/*
 * Binds the user account screen to a UserAccountViewModel: the user name, the last-login text and
 * its visibility, and the menu list adapter. Three LiveData values are observed in slots 0 to 2
 * and set bits 1, 2 and 4 of mDirtyFlags. A new view model sets 8 and invalidateAll sets 16.
 * executeBindings takes and clears the flags and updates each view only when one of its inputs
 * changed. When present, the toolbar slot is wrapped in its own ToolbarAppBarBinding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import app.ui.menu.UserAccountMenuAdapter;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

/**
 * Binding for the user account layout.
 */
public class UserLayoutBinding extends UserAccountBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // 16 is in every mask in executeBindings, so this single bit forces a full rebind.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration: 0 is the user name, 1 the last-login
        // visibility and 2 the last-login text. Other slots report no change.
        if (localFieldId == 0) {
            return onChangeUserName((LiveData<String>) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeVisibilityLastLogin((LiveData<Integer>) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeLastLogin((LiveData<String>) object, fieldId);
    }

    private boolean onChangeUserName(LiveData<String> userName, int fieldId) {
        // Any fieldId other than 0 is not a value change and is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeVisibilityLastLogin(LiveData<Integer> visibilityLastLogin, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeLastLogin(LiveData<String> lastLogin, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override

    public void setViewModel(UserAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 makes the next pass re-fetch every LiveData and the adapter from the new view
            // model.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags under the lock leaves changes made during this pass for
            // the next rebind.
            this.mDirtyFlags = 0L;
        }
        UserAccountViewModel viewModel = this.mViewModel;
        LiveData<String> userName = null;
        LiveData<Integer> visibilityLastLogin = null;
        LiveData<String> lastLogin = null;
        String name = null;
        String subtitle = null;
        UserAccountMenuAdapter adapter = null;
        // 0x1F covers all five bits; with none set, no view model getter is called.
        if ((dirtyFlags & 0x1F) != 0) {
            // 0x19 = 16 | 8 | 1. For example, a lastLogin emission sets bit 4, and 4 & 0x19 = 0,
            // so the name is not re-read.
            if ((dirtyFlags & 0x19) != 0) {
                userName = viewModel != null ? viewModel.getUserName() : null;
                updateLiveDataRegistration(0, userName);
                name = userName != null ? userName.getValue() : null;
            }
            if ((dirtyFlags & 0x1A) != 0) {
                visibilityLastLogin = viewModel != null ? viewModel.getVisibilityLastLogin() : null;
                // Registering in slot 1 routes later emissions to onChangeVisibilityLastLogin.
                updateLiveDataRegistration(1, visibilityLastLogin);
                if (visibilityLastLogin != null) {
                    visibilityLastLogin.getValue();
                }
            }
            // 0x18 = 16 | 8. The adapter is a plain value, fetched only on invalidation or a new
            // view model.
            if ((dirtyFlags & 0x18) != 0) {
                adapter = viewModel != null ? viewModel.getAdapterMenu() : null;
            }
            if ((dirtyFlags & 0x1C) != 0) {
                lastLogin = viewModel != null ? viewModel.getLastLogin() : null;
                updateLiveDataRegistration(2, lastLogin);
                // A missing view model, LiveData or value leaves subtitle null before it is
                // formatted.
                subtitle = lastLogin != null ? lastLogin.getValue() : null;
                this.nameText.getResources().getString(es.velvitro.eleo.R.string.STRING_INFO_LAST_ACCESS, subtitle, subtitle);
                // The last-login value fills both format arguments of STRING_INFO_LAST_ACCESS,
                // read from nameText's resources. The formatted string replaces the raw value.
                subtitle = this.nameText.getResources().getString(es.velvitro.eleo.R.string.STRING_INFO_LAST_ACCESS, subtitle, subtitle);
            }
        }
        if ((dirtyFlags & 0x1C) != 0) {
            // nameText receives the formatted last-login string, while subtitleText below receives
            // the user name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, subtitle);
        }
        if ((dirtyFlags & 0x1A) != 0) {
            // nameText's visibility follows visibilityLastLogin, passed as the LiveData rather
            // than its value.
            LiveDataBindingsKt.bindVisibility(this.nameText, visibilityLastLogin);
        }
        if ((dirtyFlags & 0x18) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0x19) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, name);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.user_photo, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.cvMenu, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 7);
    }

    public UserLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 8 slots; 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 4 is the toolbar include. When it is absent from the inflated tree, the toolbar
        // binding is null. 3 is the number of observable LiveData slots.
        super(bindingComponent, root, 3, objArr[4] != null ? ToolbarAppBarBinding.bind((View) objArr[4]) : null, (ConstraintLayout) objArr[0], (ConstraintLayout) objArr[6], (AppCompatTextView) objArr[2], (NotTouchableLoadingView) objArr[7], (RecyclerView) objArr[3], (AppCompatTextView) objArr[1], (CircleUserPhoto) objArr[5]);
        // Every bit is set until invalidateAll below narrows the flags to 16.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings read to locate the bound views.
        this.accountLayout.setTag(null);
        this.nameText.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((UserAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
