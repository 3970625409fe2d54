/*
 * Abstract binding for a hold list row. It exposes nineteen views as final public fields and keeps
 * a protected view model slot. The static inflate methods build the binding for
 * R.layout.item_hold. The subclass passes the views through the constructor and implements
 * setViewModel, and getViewModel returns whatever the subclass has stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel;

/**
 * Abstract binding for a hold row with sixteen fixed views and a nullable HoldItemViewModel that
 * subclasses bind.
 */
public abstract class HoldItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass stores a model. getViewModel hands it back unchanged, so callers must
     * handle null.
     */
    @Nullable
    protected HoldItemViewModel mViewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;
    @NonNull
    public final AppCompatTextView fourthLabel;
    @NonNull
    public final AppCompatTextView fifthLabel;
    @NonNull
    public final AppCompatTextView sixthLabel;
    @NonNull
    public final ButtonView actionButton;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final SelectableImageView selectableImage;
    @NonNull
    public final AppCompatTextView footerText;
    /** The row's swipe container: its end state shows the secondary action. */
    @NonNull
    public final MotionLayout swipeLayout;
    @NonNull
    public final AppCompatCheckBox selectionCheckBox;
    @NonNull
    public final ButtonView secondaryActionButton;

    /**
     * Each parameter is stored once into its matching final field, so the view references cannot
     * change for the binding's life. _localFieldCount goes to ViewDataBinding to size its table of
     * observed fields.
     */
    protected HoldItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon
            , AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel, AppCompatTextView sixthLabel, ButtonView actionButton, AppCompatTextView detailText, SelectableImageView selectableImage, AppCompatTextView footerText
            , MotionLayout swipeLayout, AppCompatCheckBox selectionCheckBox, ButtonView secondaryActionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.selectableImage = selectableImage;
        this.footerText = footerText;
        this.swipeLayout = swipeLayout;
        this.selectionCheckBox = selectionCheckBox;
        this.secondaryActionButton = secondaryActionButton;
    }

    @NonNull
    public static HoldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component, which
        // is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HoldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the row takes root's layout parameters but is not added to it,
        // so the list can attach the row itself later. With attachToRoot true the inflated view is
        // added to root at once.
        return (HoldItemBinding) inflateInternal(inflater, R.layout.item_hold, root, attachToRoot, component);
    }

    /**
     * Implementations decide whether a new model triggers a rebind. This class only declares the
     * field they write to.
     */
    public abstract void setViewModel(@Nullable HoldItemViewModel ViewModel);

    /**
     * Returns the stored reference as is; it may be null.
     */
    public HoldItemViewModel getViewModel() {
        return mViewModel;
    }
}
