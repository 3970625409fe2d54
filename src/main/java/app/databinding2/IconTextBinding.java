/*
 * Binding base for a small layout with an icon, a title text and their container. The constructor
 * stores the three views it is given in final fields and passes the root, component and
 * observable-slot count to ViewDataBinding, with no variables to bind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final AppCompatTextView title;

    protected IconTextBinding(Object bindingComponent, View view, int localFieldCount,
                              AppCompatImageView icon, ConstraintLayout container,
                              AppCompatTextView title) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
