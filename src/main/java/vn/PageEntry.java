package vn;

/**
 * One piece of a PDF as the library lends it: its place among the pieces, the id it is fetched by,
 * the first page it holds (counted over the whole book) and how many pages it holds. A PDF
 * downloaded whole is one piece from page 0.
 */
public class PageEntry {
    private final int index;
    private final String entryId;
    private final long offset;
    private final long length;

    public PageEntry(int index, String entryId, long offset, long length) {
        this.index = index;
        this.entryId = entryId;
        this.offset = offset;
        this.length = length;
    }

    public int getIndex() {
        return index;
    }

    public String getEntryId() {
        return entryId;
    }

    public long getOffset() {
        return offset;
    }

    public long getLength() {
        return length;
    }
}
