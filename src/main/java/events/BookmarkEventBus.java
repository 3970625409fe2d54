package events;

import java.util.ArrayList;
import java.util.List;

/**
 * The media bookmarks the server has confirmed: a posted cue is added, a deleted one removed.
 */
public class BookmarkEventBus {

    private final List<BookmarkItem> bookmarks = new ArrayList<>();

    public synchronized void add(BookmarkItem item) {
        if (!bookmarks.contains(item)) {
            bookmarks.add(item);
        }
    }

    public synchronized void remove(BookmarkItem item) {
        bookmarks.remove(item);
    }

    /** The bookmarks held now of one media (its record). */
    public synchronized List<BookmarkItem> getBookmarks(String bookId) {
        List<BookmarkItem> found = new ArrayList<>();
        for (BookmarkItem item : bookmarks) {
            if (bookId != null && bookId.equals(item.getBookId())) {
                found.add(item);
            }
        }
        return found;
    }

    /** A copy of the bookmarks held now, so a caller may walk it while results come in. */
    public synchronized List<BookmarkItem> getAll() {
        return new ArrayList<>(bookmarks);
    }
}
