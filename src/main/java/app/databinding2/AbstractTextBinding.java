/*
 * Holds the views of a text layout (three text views and an included toolbar binding) as public
 * final fields that a concrete subclass fills through the protected constructor. The constructor
 * hands the binding component, root view and observed-field count to ViewDataBinding, then stores
 * each reference as given.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chapterText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondText;
    /**
     * This field holds the binding of an included layout rather than a view, so its children are
     * reached through it.
     */
    @NonNull
    public final ToolbarBinding textContent;

    protected AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView chapterText
        , androidx.appcompat.widget.AppCompatTextView firstText
        , androidx.appcompat.widget.AppCompatTextView secondText
        , ToolbarBinding textContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterText = chapterText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.textContent = textContent;
    }



}
