/*
 * Binds one user-group item to an ItemUserGroupViewModel. It shows a name, a user count, an
 * initials badge with a tinted background, a resource-based label, and a RecyclerView with its own
 * adapter and visibility. Six LiveData are observed in local slots 0 to 5, each owning one bit of
 * mDirtyFlags. A new view model sets 0x40 and a full refresh sets 0x80. executeBindings takes the
 * bits under the lock, re-reads and re-registers only the properties whose mask intersects them,
 * then pushes values into the views. The adapter is a plain property, refreshed only with a new
 * view model or a full refresh.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import filters.FilterAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.ItemUserGroupViewModel;

public class ItemUserGroupBinding2 extends ItemUserGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final AppCompatTextView textViewUserCount;

    static {
        sIncludes = null;
        // No views are looked up by id, so all six slots come from binding tags in the layout.
        sViewsWithIds = null;
    }
    public ItemUserGroupBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemUserGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the six LiveData slots. Slot order: 0 is the root, 1 the detail
        // text, 2 the name, 3 the count, 4 the label kept privately here, and 5 the list.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewUserCount = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.textViewUserCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask below, so the first pass fills every view.
                mDirtyFlags = 0x80L;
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
                // Each case maps a slot to its dirty bit: slot n sets bit 1 << n. For example,
                // slot 3, the name, sets 0x8 and slot 5, the initials, sets 0x20.
                return onChangeUserCount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFilterRecyclerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeUsersText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBackgroundColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeInitials((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserCount(androidx.lifecycle.LiveData<java.lang.String> UserCountValue
            , int fieldId) {
        // fieldId 0 is the whole-value change the LiveData reports; any other id is ignored and
        // returns false. The five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterRecyclerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> FilterRecyclerVisibilityValue
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsersText(androidx.lifecycle.LiveData<java.lang.Integer> UsersTextValue
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(androidx.lifecycle.LiveData<java.lang.String> NameValue
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackgroundColor(androidx.lifecycle.LiveData<java.lang.Integer> BackgroundColorValue
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInitials(androidx.lifecycle.LiveData<java.lang.String> InitialsValue
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemUserGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask, so a new view model re-fetches all six LiveData and the
            // adapter.
            mDirtyFlags |= 0x40L;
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
        // Read once after the flags are taken, so every property below comes from the same view
        // model instance.
        ItemUserGroupViewModel viewModel = this.mViewModel;
        java.lang.Integer UsersTextValue = null;
        java.lang.String InitialsValue = null;
        java.lang.Integer FilterRecyclerVisibilityValue = null;
        java.lang.Integer BackgroundColorValue = null;
        java.lang.String UserCountValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> UsersText = null;
        java.lang.String NameValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> FilterRecyclerVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> BackgroundColor = null;
        androidx.lifecycle.LiveData<java.lang.String> UserCount = null;
        androidx.lifecycle.LiveData<java.lang.String> Initials = null;
        androidx.lifecycle.LiveData<java.lang.String> Name = null;
        FilterAdapter FilterAdapter = null;
        int usersTextGetResId = 0;

        // 0xff is the union of all eight bits; the block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.UserCount
                        UserCount = viewModel.getUserCount();
                    }
                    // Registering null when there is no view model drops the previous slot-0
                    // observer.
                    updateLiveDataRegistration(0, UserCount);


                if (UserCount != null) {
                    // read viewModel.UserCount.getValue()
                    UserCountValue = UserCount.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.FilterRecyclerVisibility
                        FilterRecyclerVisibility = viewModel.getFilterRecyclerVisibility();
                    }
                    updateLiveDataRegistration(1, FilterRecyclerVisibility);


                if (FilterRecyclerVisibility != null) {
                    // read viewModel.FilterRecyclerVisibility.getValue()
                    FilterRecyclerVisibilityValue = FilterRecyclerVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.UsersText
                        UsersText = viewModel.getUsersText();
                    }
                    updateLiveDataRegistration(2, UsersText);


                if (UsersText != null) {
                    // read viewModel.UsersText.getValue()
                    UsersTextValue = UsersText.getValue();
                }


                    // read safeUnbox(viewModel.UsersText.getValue())
                    usersTextGetResId = ViewDataBinding.safeUnbox(UsersTextValue);
            }
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.FilterAdapter
                        FilterAdapter = viewModel.getFilterAdapter();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Name
                        Name = viewModel.getName();
                    }
                    updateLiveDataRegistration(3, Name);


                if (Name != null) {
                    // read viewModel.Name.getValue()
                    NameValue = Name.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.BackgroundColor
                        BackgroundColor = viewModel.getBackgroundColor();
                    }
                    updateLiveDataRegistration(4, BackgroundColor);


                if (BackgroundColor != null) {
                    // read viewModel.BackgroundColor.getValue()
                    BackgroundColorValue = BackgroundColor.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Initials
                        Initials = viewModel.getInitials();
                    }
                    updateLiveDataRegistration(5, Initials);


                if (Initials != null) {
                    // read viewModel.Initials.getValue()
                    InitialsValue = Initials.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Mask 0xc0 means the adapter is set only on a full refresh or a view model change,
            // never on a LiveData change alone.
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, FilterAdapter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The visibility adapter receives the LiveData object, which is null without a view
            // model.
            LiveDataBindingsKt.bindVisibility(this.recyclerView, FilterRecyclerVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, NameValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.countText, UserCountValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // detailText gets two separate bindings: tint from bit 0x10 and text from 0x20. Worked
            // example: a new initials value gives dirtyFlags 0x20. Since 0x20 & 0xe0 is nonzero,
            // the text is reset; since 0x20 & 0xd0 is zero, the tint is left alone.
            LiveDataBindingsKt.bindBackgroundTint(this.detailText, BackgroundColor);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, InitialsValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Runs for bits 0x4, 0x40 or 0x80. The count text above uses bit 0x1, so the label and
            // the count refresh independently.
            this.textViewUserCount.setText(usersTextGetResId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): UserCount
        flag 1 (0x2L): FilterRecyclerVisibility
        flag 2 (0x4L): UsersText
        flag 3 (0x8L): Name
        flag 4 (0x10L): BackgroundColor
        flag 5 (0x20L): Initials
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and the view model stays as it
        // was.
        if (BR.viewModel == variableId) {
            setViewModel((ItemUserGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
