/*
 * Gives typed references to the fragment_virtual_card views: two images, title, number and owner
 * texts, a dot animation view and a layout guideline. This binding has no view-model variable.
 * inflate supplies the default component and delegates to inflateWithComponent, which has
 * ViewDataBinding inflate the layout and build the concrete binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.virtualcard.view.LinealDotAnimation;

public abstract class FragmentVirtualCardBinding extends ViewDataBinding {

    public final AppCompatImageView cardIcon;
    /**
     * A ConstraintLayout Guideline draws nothing; it only serves as an anchor that other views in
     * the layout can be constrained to.
     */
    public final Guideline cardGuideline;
    public final AppCompatTextView cardTitle;
    /**
     * An app-specific animation view, held as its own type so callers can reach its methods
     * without a cast.
     */
    public final LinealDotAnimation dotAnimation;
    public final AppCompatImageView cardLogo;
    public final AppCompatTextView cardNumber;
    public final AppCompatTextView cardOwner;

    protected FragmentVirtualCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView cardIcon, Guideline cardGuideline, AppCompatTextView cardTitle,
            LinealDotAnimation dotAnimation, AppCompatImageView cardLogo, AppCompatTextView cardNumber,
            AppCompatTextView cardOwner) {

        // Each argument is stored once and unchanged; the values come from the concrete subclass,
        // which maps the inflated views to these parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardIcon = cardIcon;
        this.cardGuideline = cardGuideline;
        this.cardTitle = cardTitle;
        this.dotAnimation = dotAnimation;
        this.cardLogo = cardLogo;
        this.cardNumber = cardNumber;
        this.cardOwner = cardOwner;
    }

    @NonNull
    public static FragmentVirtualCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Passes root and attachToRoot through unchanged with the default component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVirtualCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {

        // If root is null, the card's top-level layout_ attributes are not applied until the view
        // is added to a parent.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_virtual_card, root, attachToRoot, component);
    }
}
