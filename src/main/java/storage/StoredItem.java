package storage;

import app.catalog.CatalogItem;

/**
 * A record the user has marked, kept under the record id of the catalogue item it came from.
 */
public class StoredItem {

    private final String bookId;

    public StoredItem(CatalogItem item) {
        this.bookId = item.getRecordId();
    }

    public String getBookId() {
        return bookId;
    }
}
