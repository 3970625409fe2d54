/*
 * Declares the title, counter, indicator and container views of view_more_option_item for a
 * subclass to bind. There is no variable, so callers set these views directly. The static inflate
 * and bind helpers pass DataBindingUtil's default component on to their deprecated overloads,
 * which give the layout id to ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.eleo.R;

/**
 * Base binding of view_more_option_item: an option row of the "more" menu with its title,
 * counter and indicator. It has no variables.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    /**
     * The final view fields are set once by the constructor from the views a subclass has mapped,
     * and are never reassigned.
     */
    public final AppCompatTextView counterView;

    public final ConstraintLayout layout;

    public final View indicatorView;

    public final AppCompatTextView titleView;

    protected LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView counterView,
            ConstraintLayout layout,
            View indicatorView,
            AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counterView = counterView;
        this.layout = layout;
        this.indicatorView = indicatorView;
        this.titleView = titleView;
    }

    /**
     * With attachToRoot false, root only lends its layout parameters, and the new view is not
     * added to it.
     */
    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<LayoutBinding>inflateInternal(inflater, R.layout.view_more_option_item, root, attachToRoot,
                component);
    }

    public static LayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the row is inflated detached and takes no layout parameters from
        // a parent.
        return ViewDataBinding.<LayoutBinding>inflateInternal(inflater, R.layout.view_more_option_item, null, false,
                component);
    }

    public static LayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBinding bind(View view, Object component) {
        // The cast holds when the view was inflated from view_more_option_item, since the binding
        // class is chosen by that layout id.
        return (LayoutBinding) ViewDataBinding.bind(component, view, R.layout.view_more_option_item);
    }
}
