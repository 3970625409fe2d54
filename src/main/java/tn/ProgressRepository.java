package tn;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import books.BookRecord;
import download.ResourceStore;
import vn.PageEntry;

/**
 * Where the member stands in each PDF, kept on the device: the page last read and the book's page
 * count; and the pieces a streamed PDF is lent in (the first page and page count of each, stored as
 * they become known). A PDF downloaded whole is one piece.
 */
public class ProgressRepository {

    private final SharedPreferences prefs;
    private final ResourceStore store;

    public ProgressRepository(Context context) {
        this.prefs = context.getSharedPreferences("pdf_progress", Context.MODE_PRIVATE);
        this.store = new ResourceStore(context);
    }

    public int getPageCount(String bookId) {
        return prefs.getInt(bookId + ":count", 0);
    }

    /** The page last read, 0-based (it is saved 1-based). */
    public int getSavedPage(String bookId) {
        return Math.max(0, prefs.getInt(bookId + ":page", 1) - 1);
    }

    public void saveProgress(String bookId, int page, int pageCount) {
        prefs.edit().putInt(bookId + ":page", page).putInt(bookId + ":count", pageCount).apply();
    }

    /** Saves the progress with the piece that holds the page. */
    public void saveEntry(String bookId, int page, int pageCount, String entryId) {
        saveProgress(bookId, page, pageCount);
        prefs.edit().putString(bookId + ":entry", entryId).apply();
    }

    public List<PageEntry> getEntries(String bookId) {
        List<PageEntry> entries = new ArrayList<>();
        BookRecord record = store.findBook(bookId);
        List<String> streams = record != null ? record.getStreams() : new ArrayList<>();
        if (streams.isEmpty()) {
            entries.add(new PageEntry(0, bookId, 0, getPageCount(bookId)));
        } else {
            long offset = 0;
            for (int i = 0; i < streams.size(); i++) {
                String id = streams.get(i);
                offset = prefs.getLong(bookId + ":" + id + ":offset", offset);
                long length = prefs.getLong(bookId + ":" + id + ":length", 0);
                entries.add(new PageEntry(i, id, offset, length));
                offset += length;
            }
        }
        return entries;
    }

    /** The piece holding the page: the last one starting at or before it. */
    public PageEntry getEntry(String bookId, int page) {
        List<PageEntry> entries = getEntries(bookId);
        PageEntry found = entries.get(0);
        for (PageEntry entry : entries) {
            if (entry.getOffset() <= page) found = entry;
        }
        return found;
    }

    public boolean hasPage(String bookId, int page) {
        int count = getPageCount(bookId);
        return count == 0 || page < count;
    }

    /** Fetches the piece holding the page when it is not on the device yet. */
    public void prefetch(String bookId, int page) {
        PageEntry entry = getEntry(bookId, page);
        File file = store.getDownloadedFile(bookId, entry.getEntryId());
        if (file == null && !entry.getEntryId().equals(bookId)) {
            store.downloadBookFile(bookId, entry.getEntryId(), null);
        }
    }
}
