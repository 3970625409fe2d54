package animators;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Item animator of the book lists (bookshelf, history, record copies): adds, removes and moves
 * animate as usual, but a changed item keeps its view holder, so the frequent updates of a row
 * (download progress, status) redraw in place instead of cross-fading a copy of the row.
 */
public class BookshelfItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder,
            List<Object> payloads) {
        return true;
    }
}
