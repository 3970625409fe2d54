/*
 * Shows a record's non-hidden bookmarks in a RecyclerView. The constructor loads them from the
 * BookmarkEventBus, onBindViewHolder fills each row with title, chapter label and position, and
 * clicks reach the OnBookmarkClickListener with the bookmark under that row. updateBookmarks
 * reloads the whole list, while removeBookmark drops one entry with an item-removed notification.
 * setFontSize stores a size that new holders receive and every bind applies, then posts a full
 * refresh.
 */
package media.adapter;

import domain.AudioChapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import events.BookmarkItem;
import events.BookmarkEventBus;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.media.presenter.adapter.model.ExoBookmarkViewHolder;

import presenters.BookmarkActionListener;

/**
 * Adapter usado en el diálogo para mostrar la lista de bookmarks
 */
public class BookmarkListAdapter extends RecyclerView.Adapter<ExoBookmarkViewHolder> {

    private final List<AudioChapter> chapters;
    private final BookmarkActionListener presenter;
    private List<BookmarkItem> bookmarks;
    private OnBookmarkClickListener listener;
    /**
     * Resolved on the first getValue, which happens in the constructor's loadBookmarks call.
     */
    private kotlin.Lazy<BookmarkEventBus> storage = di.ServiceLocator.lazy(BookmarkEventBus.class);
    private RecyclerView recyclerView;
    /**
     * Stays 0 until setFontSize is called; new holders and every bind use the current value.
     */
    private int fontSize;

    /**
     * @param presenter listener que se pasa a cada ViewHolder
     * @param chapters lista de capitulos
     * @param recordId id del recurso
     */
    public BookmarkListAdapter(BookmarkActionListener presenter, String recordId, List<AudioChapter> chapters) {
        this.presenter = presenter;
        this.chapters = chapters;
        loadBookmarks(recordId);
    }

    /**
     * Carga los bookmarks no ocultos del recurso
     *
     * @param recordId id del recurso
     */
    private void loadBookmarks(String recordId) {
        // The same list instance is reused on reload, so bookmarks is never null after
        // construction and getItemCount can rely on it.
        if (bookmarks == null) {
            bookmarks = new ArrayList<>();
        } else {
            bookmarks.clear();
        }
        List<BookmarkItem> bookmarkItems = storage.getValue().getBookmarks(recordId);
        for (BookmarkItem bookmark : bookmarkItems) {
           if (!bookmark.isHidden())
                bookmarks.add(bookmark);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final ExoBookmarkViewHolder holder, final int position) {
        final BookmarkItem item = bookmarks.get(position);
        holder.setHighlighted(fontSize);
        // A holder already tagged with this same item is left as is, apart from its highlight size.
        if (holder.itemView.getTag() != item) {
            holder.itemView.setTag(item);

            // The position is read at click time rather than captured at bind, so after
            // removeBookmark shifts rows a click still maps to the bookmark now shown; clicks on
            // rows with NO_POSITION, such as one being removed, are ignored.
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    onItemClick(current, v);
                }
            });
            holder.setTitle(item.getTitle());

            if (chapters != null && chapters.size() > 0) {
                String label;

                // An index past the end falls back to the last chapter: with 3 chapters and index
                // 5, the label is the name of chapters.get(2).
                if (chapters.size() > item.getChapterIndex()) {
                    label = chapters.get(item.getChapterIndex()).getName();
                } else {
                    label = chapters.get(chapters.size() - 1).getName();
                }
                holder.setChapter(label);
            } else {
                // Without chapters the label is the formatted string filled with the raw chapter
                // index.
                holder.setChapter(String.format(holder.itemView.getContext().getString(R.string.STRING_CHAPTER_READ_FORMAT), item.getChapterIndex()));
            }
            holder.setPosition(item.getPosition());
        }
    }

    public void setFontSize(int textSize) {
        this.fontSize = textSize;
        // recyclerView is set only in onAttachedToRecyclerView, so this needs the adapter attached
        // first; the refresh runs later, when the posted task executes.
        recyclerView.post(this::notifyDataSetChanged);
    }

    public void updateBookmarks(String recordId) {
        loadBookmarks(recordId);
        notifyDataSetChanged();
    }

    @Override
    public ExoBookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_media_bookmarks_list_item, parent, false);
        return new ExoBookmarkViewHolder(view, fontSize, this.presenter);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder only comes back for the same
        // position, which lets the tag check in onBindViewHolder skip rebinding when the item
        // there is unchanged.
        return position;
    }

    private void onItemClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onBookmarkClick(bookmarks.get(position));
        }
    }

    /**
     * Define el listener de clicks sobre los bookmarks
     *
     * @param listener OnBookmarkClickListener
     */
    public void setOnBookmarkClickListener(OnBookmarkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Remueve un item de la lista
     *
     * @param bookmarkItem BookmarkItem
     */
    public void removeBookmark(BookmarkItem bookmarkItem) {
        // Only the first bookmark whose id equals the given one is removed, compared with equals
        // rather than by reference; an id not in the list changes nothing.
        for (int i = 0; i < getItemCount(); i++) {
            if (bookmarkItem.getId().equals(bookmarks.get(i).getId())) {
                bookmarks.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Listener de clicks sobre un bookmark de la lista
     */
    public interface OnBookmarkClickListener {
        public void onBookmarkClick(BookmarkItem bookmarkItem);
    }
}
