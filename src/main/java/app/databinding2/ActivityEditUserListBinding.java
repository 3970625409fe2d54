/*
 * Abstract base binding for the edit-list screen. It holds final references to the toolbar, app
 * bar, scroll view, name and description inputs, public-list switch, thumbnail, loading view and
 * the save, cancel and clear buttons, plus the EditUserListViewModel in mModel. A concrete
 * subclass supplies setModel and the binding logic. Callers get an instance through inflate, which
 * inflates R.layout.activity_edit_user_list through ViewDataBinding.inflateInternal with no
 * parent. The constructor only stores the views it is given, so the subclass must pass them in the
 * declared parameter order.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

public abstract class ActivityEditUserListBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final AppBarLayout appBar;
    @androidx.annotation.NonNull
    public final ButtonView cancelButton;
    @androidx.annotation.NonNull
    public final AppCompatImageButton clearButton;
    @androidx.annotation.NonNull
    public final TextInputEditText descriptionInput;
    @androidx.annotation.NonNull
    public final TextInputLayout descriptionInputLayout;
    @androidx.annotation.NonNull
    public final NotTouchableLoadingView loadingView;
    @androidx.annotation.NonNull
    public final ConstraintLayout nameContainer;
    @androidx.annotation.NonNull
    public final TextInputEditText nameInput;
    @androidx.annotation.NonNull
    public final TextInputLayout nameInputLayout;
    @androidx.annotation.NonNull
    public final ConstraintLayout nameLayout;
    @androidx.annotation.NonNull
    public final SwitchCompat switchPublic;
    @androidx.annotation.NonNull
    public final ButtonView saveButton;
    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final ThumbnailImageView thumbnailView;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvPromptSwitchPublicList;
    /**
     * Returned by getModel; it starts null unless a subclass assigns it.
     */
    protected EditUserListViewModel mModel;

    /**
     * Parameter names don't match the fields: appBarLayout is the NestedScrollView stored in
     * scrollView, and appbar is the AppBarLayout. Each argument is stored as is, with no null
     * check.
     */
    protected ActivityEditUserListBinding(Object bindingComponent, View view, int localFieldCount, ButtonView buttonView, ButtonView btnSave, ConstraintLayout constraintLayout, ConstraintLayout layoutNameLayout, TextInputEditText edtListName, TextInputEditText edtListDescription, AppCompatImageButton btnClearText, ThumbnailImageView thumbnailView, NotTouchableLoadingView loadingView, AppBarLayout appbar, NestedScrollView appBarLayout, SwitchCompat switchPublic, TextInputLayout listNameLayout, TextInputLayout listDescriptionLayout, Toolbar appToolbar, AppCompatTextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.cancelButton = buttonView;
        this.saveButton = btnSave;
        this.nameLayout = constraintLayout;
        this.nameContainer = layoutNameLayout;
        this.nameInput = edtListName;
        this.descriptionInput = edtListDescription;
        this.clearButton = btnClearText;
        this.thumbnailView = thumbnailView;
        this.loadingView = loadingView;
        this.appBar = appbar;
        this.scrollView = appBarLayout;
        this.switchPublic = switchPublic;
        this.nameInputLayout = listNameLayout;
        this.descriptionInputLayout = listDescriptionLayout;
        this.toolbar = appToolbar;
        this.tvPromptSwitchPublicList = textView;
    }

    @androidx.annotation.NonNull
    public static ActivityEditUserListBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Delegates using DataBindingUtil's default component, which is null when none has been
        // installed.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityEditUserListBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable Object component) {
        // Passes a null parent and attachToParent false, so the root is inflated detached and the
        // caller must attach it. The cast relies on the layout's binding being a subclass of this
        // type.
        return (ActivityEditUserListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_edit_user_list, null, false, component);
    }

    /**
     * Implemented by the concrete binding; the argument may be null.
     */
    public abstract void setModel(@androidx.annotation.Nullable EditUserListViewModel editUserListViewModel);

    /**
     * Returns the stored model without triggering any rebinding.
     */
    public EditUserListViewModel getModel() {
        return mModel;
    }
}
