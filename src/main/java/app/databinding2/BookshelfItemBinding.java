/*
 * Holds typed references to every view of the bookshelf item layout, together with the
 * BookshelfItemViewModel it shows, for code that fills or reacts to one list item. The static
 * inflate methods inflate item_bookshelf through the data binding runtime and return the binding
 * built for it. The constructor sets every view field once, and the view model field is left to
 * subclasses through the abstract setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

public abstract class BookshelfItemBinding extends ViewDataBinding {

    public final CircleFillProgress circleProgress;
    public final AppCompatTextView authorText;
    public final ConstraintLayout bottomLayout;
    public final View bottomDivider;
    public final ButtonView renewButton;
    public final LinearLayoutCompat detailsView;
    public final AppCompatTextView dateText;
    public final AppCompatTextView countText;
    public final ConstraintLayout coverLayout;
    public final AppCompatImageView downloadIcon;
    public final AppCompatImageView downloadButton;
    public final AppCompatImageView lockIcon;
    public final ImageButton returnButton;
    public final ConstraintLayout infoLayout;
    public final ProgressBar loadingBar;
    public final ConstraintLayout overlayLayout;
    public final AppCompatTextView pageText;
    public final AppCompatTextView progressText;
    public final View separator;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView statusText;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout itemLayout;
    /**
     * Not assigned in this class, so it stays null unless a subclass assigns it; getViewModel
     * returns it as is.
     */
    protected BookshelfItemViewModel mViewModel;

    /**
     * Arguments are positional and many share a type, so swapping two text views or two layouts
     * still compiles but binds the wrong view. The parameter order also differs from the field
     * order above.
     */
    protected BookshelfItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleFillProgress circleProgress, ConstraintLayout itemLayout,
        ConstraintLayout infoLayout, LinearLayoutCompat detailsView,
        ConstraintLayout coverLayout, AppCompatTextView titleText,
        AppCompatTextView authorText, AppCompatImageView downloadButton,
        View separator, AppCompatTextView pageText,
        AppCompatTextView statusText, ImageButton returnButton,
        ConstraintLayout overlayLayout, ConstraintLayout bottomLayout,
        AppCompatImageView downloadIcon, AppCompatImageView statusIcon,
        AppCompatTextView sizeText, AppCompatTextView dateText,
        View bottomDivider, AppCompatImageView lockIcon,
        ProgressBar loadingBar, ButtonView renewButton,
        AppCompatTextView progressText, AppCompatTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgress = circleProgress;
        this.itemLayout = itemLayout;
        this.infoLayout = infoLayout;
        this.detailsView = detailsView;
        this.coverLayout = coverLayout;
        this.titleText = titleText;
        this.authorText = authorText;
        this.downloadButton = downloadButton;
        this.separator = separator;
        this.pageText = pageText;
        this.statusText = statusText;
        this.returnButton = returnButton;
        this.overlayLayout = overlayLayout;
        this.bottomLayout = bottomLayout;
        this.downloadIcon = downloadIcon;
        this.statusIcon = statusIcon;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.bottomDivider = bottomDivider;
        this.lockIcon = lockIcon;
        this.loadingBar = loadingBar;
        this.renewButton = renewButton;
        this.progressText = progressText;
        this.countText = countText;
    }

    public abstract void setViewModel(BookshelfItemViewModel viewModel);

    /**
     * Uses the default binding component. With attachToRoot true the inflated view is added to
     * root; otherwise root only supplies layout parameters.
     */
    public static BookshelfItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookshelfItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The cast requires the binding created for item_bookshelf to be a BookshelfItemBinding;
        // any other class throws ClassCastException here.
        return (BookshelfItemBinding)
        ViewDataBinding.inflateInternal(inflater, R.layout.item_bookshelf, root, attachToRoot,
            component);
    }

    public BookshelfItemViewModel getViewModel() {
        return mViewModel;
    }
}
