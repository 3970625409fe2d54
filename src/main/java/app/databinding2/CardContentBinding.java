/*
 * Abstract holder for a card's icon, container, error description text and included toolbar
 * header, each stored in a public final field by the protected constructor. This class declares no
 * inflate method and no view model variable, so a subclass supplies the views and does any
 * binding.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {
    public final ToolbarBinding layoutEmptyHeader;

    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final AppCompatTextView textDescriptionError;

    protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon,
                                 ConstraintLayout container, AppCompatTextView textDescriptionError, ToolbarBinding layoutEmptyHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.textDescriptionError = textDescriptionError;
        this.layoutEmptyHeader = layoutEmptyHeader;
    }
}
