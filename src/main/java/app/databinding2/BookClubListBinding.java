/*
 * Binding base for a book-club list layout: it keeps the one RecyclerView reference handed to its
 * constructor and a BookClubViewModel slot that only a subclass's setViewModel fills, so
 * getViewModel returns null before that.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public abstract class BookClubListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected BookClubViewModel mViewModel;

    protected BookClubListBinding(Object bindingComponent, View view, int localFieldCount,
                                  RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(BookClubViewModel viewModel);

    public BookClubViewModel getViewModel() {
        return mViewModel;
    }
}
