/*
 * Declares the typed view handles for the word-search screen layout, together with the
 * SearchWordViewModel slot. The views are the search input, the clear and back buttons, the
 * results list, an empty-state text and two dividers. inflate builds the binding from
 * fragment_search_word through ViewDataBinding.inflateInternal and casts it to this type. The
 * protected constructor stores each view once in its public final field. setViewModel is left to
 * the subclass, and getViewModel returns mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel;

@SuppressWarnings("unused")
public abstract class SearchWordBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText searchInput;
    @NonNull
    public final RecyclerView searchResults;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    @NonNull
    public final View divider;
    @NonNull
    public final View bottomDivider;
    // variables
    protected SearchWordViewModel mViewModel;

    /**
     * divider and bottomDivider are both plain View parameters, so swapping them still compiles.
     * Arguments must follow the field order.
     */
    protected SearchWordBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView clearButton, androidx.appcompat.widget.AppCompatImageView backButton, ConstraintLayout searchLayout, androidx.appcompat.widget.AppCompatEditText searchInput, RecyclerView searchResults, androidx.appcompat.widget.AppCompatTextView emptyText, View divider, View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.searchResults = searchResults;
        this.emptyText = emptyText;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
    }

    // Inflate
    @NonNull
    public static SearchWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component to DataBindingUtil's global one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on fragment_search_word producing a binding of this type, and the view
        // is attached to root only when attachToRoot is true.
        return (SearchWordBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_search_word, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable SearchWordViewModel viewModel);

    /**
     * Null while mViewModel is unassigned.
     */
    public SearchWordViewModel getViewModel() {
        return mViewModel;
    }
}
