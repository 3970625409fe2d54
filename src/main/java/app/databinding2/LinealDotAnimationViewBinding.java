/*
 * An abstract holder for four image views used by a dot animation, each set by a subclass
 * constructor. The static inflate methods create the binding from the lineal_dot_animation_view
 * layout. The two-argument form uses the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class LinealDotAnimationViewBinding extends ViewDataBinding {

    public final AppCompatImageView dot1;
    public final AppCompatImageView dot2;
    public final AppCompatImageView dot3;
    public final AppCompatImageView dot4;

    protected LinealDotAnimationViewBinding(Object bindingComponent, View root, int localFieldCount,
                                            AppCompatImageView dot1, AppCompatImageView dot2,
                                            AppCompatImageView dot3, AppCompatImageView dot4) {
        // localFieldCount is the number of observable slots that the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
    }

    public static LinealDotAnimationViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinealDotAnimationViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root. The returned object is
        // the binding registered for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lineal_dot_animation_view, root, attachToRoot, component);
    }

}
