/*
 * Holds direct references to the views of a book-club detail layout and a BookClubViewModel slot,
 * for subclasses that supply the view model wiring. The constructor receives every view already
 * resolved and passes the root view, component and observable-slot count up to ViewDataBinding.
 * setViewModel is left abstract, and getViewModel only reads back what a subclass stored.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public abstract class BookClubDetailBinding extends ViewDataBinding {

    public final View viewBackground;
    public final View viewHeader;
    public final View viewFooter;
    public final View viewDivider;

    public final AppCompatImageView imageIcon;
    public final AppCompatImageView imageAvatar;
    public final AppCompatImageView imageDelete;
    public final AppCompatImageView imageShare;

    public final AppCompatTextView textTitle;
    public final AppCompatTextView textSubtitle;

    public final View viewTop;
    public final View viewBottom;
    public final View viewSeparator;
    public final View viewRoot;

    protected BookClubViewModel mViewModel;

    /**
     * Each view argument is stored as is into the matching final field, so these references stay
     * fixed for the life of the binding. localFieldCount tells the base class how many observable
     * slots to reserve.
     */
    protected BookClubDetailBinding(Object bindingComponent, View view, int localFieldCount,
                                    View viewBackground, View viewHeader, View viewFooter, View viewDivider,
                                    AppCompatImageView imageIcon, AppCompatImageView imageAvatar,
                                    AppCompatImageView imageDelete, AppCompatImageView imageShare,
                                    AppCompatTextView textTitle, AppCompatTextView textSubtitle,
                                    View viewTop, View viewBottom, View viewSeparator, View viewRoot) {
        super(bindingComponent, view, localFieldCount);
        this.viewBackground = viewBackground;
        this.viewHeader = viewHeader;
        this.viewFooter = viewFooter;
        this.viewDivider = viewDivider;
        this.imageIcon = imageIcon;
        this.imageAvatar = imageAvatar;
        this.imageDelete = imageDelete;
        this.imageShare = imageShare;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
        this.viewSeparator = viewSeparator;
        this.viewRoot = viewRoot;
    }

    public abstract void setViewModel(BookClubViewModel viewModel);

    /**
     * Returns mViewModel. Nothing in this class assigns it, so it stays null until a subclass's
     * setViewModel stores a value.
     */
    public BookClubViewModel getViewModel() {
        return mViewModel;
    }
}
