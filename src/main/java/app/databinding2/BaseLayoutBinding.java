/*
 * Holds typed references to one layout's views for subclasses. The protected constructor passes
 * the binding component, root view and local field count to ViewDataBinding, then stores each view
 * it receives in a public final field. Nothing here observes data or binds values.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;

/**
 * Base binding holding the views of a layout with two barriers, a button and an included layout.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final Barrier barrierFirst;
    public final Barrier barrierSecond;
    public final ButtonView buttonView;
    public final ContentGuidelineBinding includedLayout;
    public final AppCompatTextView textView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView firstTextView;
    public final AppCompatTextView secondTextView;
    public final AppCompatImageView imageView;
    public final View separatorView;

    /**
     * Callers must keep this exact parameter order. Neighbouring parameters share types (two
     * Barriers, several AppCompatTextViews), so swapped arguments still compile. _localFieldCount
     * tells the base class how many observable slots the subclass registers.
     */
    protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierFirst, Barrier barrierSecond, ButtonView buttonView, ContentGuidelineBinding includedLayout, AppCompatTextView textView, ConstraintLayout rootLayout, AppCompatTextView firstTextView, AppCompatTextView secondTextView, AppCompatImageView imageView, View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierFirst = barrierFirst;
        this.barrierSecond = barrierSecond;
        this.buttonView = buttonView;
        this.includedLayout = includedLayout;
        this.textView = textView;
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.imageView = imageView;
        this.separatorView = separatorView;
    }
}
