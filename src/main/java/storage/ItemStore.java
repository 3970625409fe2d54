package storage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's marked records, one per record id in the order they were saved; a later save of
 * the same record replaces the earlier one.
 */
public class ItemStore {

    private final Map<String, StoredItem> items = new LinkedHashMap<>();

    public synchronized void clear() {
        items.clear();
    }

    public synchronized void save(StoredItem item) {
        items.put(item.getBookId(), item);
    }

    /** The marked record of that id, or null when the user has not marked it. */
    public synchronized StoredItem findFavorite(String bookId) {
        return items.get(bookId);
    }
}
