/*
 * Holds final references to the views of the dialog_select_cover layout together with a bindable
 * SelectCoverViewModel. Instances come from the static inflate methods, which hand the layout to
 * the data binding library. A concrete subclass supplies setViewModel and decides which views the
 * model drives.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

public abstract class DialogSelectCoverBinding extends ViewDataBinding {
    @NonNull
    public final ButtonView primaryButton;

    @NonNull
    public final ButtonView secondaryButton;

    @NonNull
    public final ConstraintLayout coverContainer;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final RecyclerRecordsView coversList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @Bindable
    protected SelectCoverViewModel mViewModel;

    /**
     * Each view argument is stored as given, so a subclass must pass them in this signature's
     * order; _localFieldCount tells the base class how many observable fields the subclass will
     * track.
     */
    protected DialogSelectCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ButtonView primaryButton, ButtonView secondaryButton, ConstraintLayout coverContainer,
                                       AppCompatImageView coverImage, LinearLayoutCompat contentLayout, RecyclerRecordsView coversList,
                                       AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.coverContainer = coverContainer;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.coversList = coversList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Declared here so callers can set the model through this base type without knowing the
     * subclass; null is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable SelectCoverViewModel viewModel);

    @NonNull
    public static DialogSelectCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, which stays null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSelectCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_select_cover into root, attaching it only when attachToRoot is true, and
        // returns the binding the library creates for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_cover, root, attachToRoot, component);
    }

    /**
     * Returns the last model stored by the subclass, or null before one is set.
     */
    public SelectCoverViewModel getViewModel() {
        return mViewModel;
    }
}
