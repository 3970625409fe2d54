/*
 * Abstract base for the followed-author item binding. It holds public final references to the root
 * layout, card, image, selectable circle and title text, plus the view model that a concrete
 * subclass stores through setViewModel. The static bind methods return the binding for an already
 * inflated view of R.layout.item_followed_author_result.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

public abstract class ItemFollowedAuthorBinding3 extends ViewDataBinding {
    /**
     * Protected so a subclass's setViewModel can store the value that getViewModel returns.
     */
    protected ItemFollowedAuthorViewModel mViewModel;

    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final SelectableCircle selectableCircle;
    public final AppCompatTextView titleText;

     protected ItemFollowedAuthorBinding3(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , CardView cardView
        , AppCompatImageView imageView
        , SelectableCircle selectableCircle
        , AppCompatTextView titleText
        ) {
            super( bindingComponent,  root, localFieldCount);
            this.rootLayout = rootLayout;
        
            this.cardView = cardView;
        
            this.imageView = imageView;
        
            this.selectableCircle = selectableCircle;
        
            this.titleText = titleText;
    }

    /**
     * Uses DataBindingUtil's default binding component.
     */
    public static ItemFollowedAuthorBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowedAuthorBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the data binding library which binding to create for the view; the
        // result is cast to this type.
        return (ItemFollowedAuthorBinding3)ViewDataBinding.bind(bindingComponent, view, 
R.layout.item_followed_author_result);
    }
    public abstract void setViewModel(@Nullable ItemFollowedAuthorViewModel viewModel);

    public ItemFollowedAuthorViewModel getViewModel() {
        return mViewModel;
    }
}
