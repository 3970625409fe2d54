/*
 * Declares the chapter text, content text, divider and root layout of search_word_item_layout,
 * plus the SearchWordItemViewModel that a subclass binds. The static inflate and bind helpers
 * create or attach the binding for that layout. Each overload without a component passes
 * DataBindingUtil's default component to a deprecated overload, which gives the layout id to
 * ViewDataBinding.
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
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordItemViewModel;

/**
 * Base binding of search_word_item_layout: one result of a search in the book (chapter and
 * text) with its divider, bound to the result's view model.
 */
public abstract class SearchWordBindingBase extends ViewDataBinding {

    public final AppCompatTextView chapterText;

    public final ConstraintLayout rootLayout;

    public final View lineDivider;

    public final AppCompatTextView textContent;

    /**
     * Holds the value last passed to setModel, which the subclass assigns. getModel reads it back
     * and returns null before it is set.
     */
    protected SearchWordItemViewModel mViewModel;

    protected SearchWordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView chapterText,
            ConstraintLayout rootLayout,
            View lineDivider,
            AppCompatTextView textContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterText = chapterText;
        this.rootLayout = rootLayout;
        this.lineDivider = lineDivider;
        this.textContent = textContent;
    }

    /**
     * The layout's variable is named model, so the accessors are setModel and getModel, while the
     * value itself is stored in mViewModel.
     */
    public abstract void setModel(SearchWordItemViewModel model);

    public SearchWordItemViewModel getModel() {
        return mViewModel;
    }

    public static SearchWordBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters, and the new row is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchWordBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<SearchWordBindingBase>inflateInternal(inflater, R.layout.search_word_item_layout, root, attachToRoot,
                component);
    }

    public static SearchWordBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchWordBindingBase inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the row is inflated detached and takes no layout parameters from
        // a parent.
        return ViewDataBinding.<SearchWordBindingBase>inflateInternal(inflater, R.layout.search_word_item_layout, null, false,
                component);
    }

    public static SearchWordBindingBase bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchWordBindingBase bind(View view, Object component) {
        // The cast holds when the view was inflated from search_word_item_layout, since the
        // binding class is chosen by that layout id.
        return (SearchWordBindingBase) ViewDataBinding.bind(component, view, R.layout.search_word_item_layout);
    }
}
