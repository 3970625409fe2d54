package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

/**
 * Holds left, center and right frame containers. It has no bound variables, so no setter is
 * declared.
 */
public abstract class FragmentMainItemBinding extends ViewDataBinding {

    public final FrameLayout leftContainer;

    public final FrameLayout centerContainer;

    public final FrameLayout rightContainer;

    protected FragmentMainItemBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        FrameLayout leftContainer,
        FrameLayout centerContainer,
        FrameLayout rightContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
    }

    /**
     * Inflates the fragment_main_item layout.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent view to which the inflated view will be attached.
     * @param attachToRoot Whether the created view should be attached to the root view.
     * @return The new binding.
     */
    public static FragmentMainItemBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the fragment_main_item layout.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent view to which the inflated view will be attached.
     * @param attachToRoot Whether the created view should be attached to the root view.
     * @param component The data binding component.
     * @return The new binding.
     */
    @Deprecated
    public static FragmentMainItemBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, Object component) {
        // The static layout id ties this binding to fragment_main_item. Renaming the layout
        // requires changing it here.
        return (FragmentMainItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_item, root, attachToRoot, component);
    }
}
