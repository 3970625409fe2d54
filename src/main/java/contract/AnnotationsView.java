package contract;

import android.view.View;

import highlight.Highlight;

/** The list of a book's notes or bookmarks, as its presenter drives it. */
public interface AnnotationsView {

    /** The member asked for the options of a mark (edit, delete). */
    void onItemLongClick(View view, int position, Highlight item);

    void showEmptyState();

    void hideEmptyState();
}
