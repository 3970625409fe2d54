package highlight;

/**
 * A mark the member made in a book: a highlight of selected text (with its colour and an optional
 * note) or a bookmark of a location. It names the book, the spine item (idRef) and the location in
 * it (a CFI), and how far through the book that is.
 */
public class Highlight {

    private final String id;
    private final String bookId;
    private final String idRef;
    private final String locationCfi;
    private final String selectedText;
    private final String notes;
    private final String color;
    private final Boolean bookmark;
    private final long createDate;
    private final double progress;

    public Highlight(String id, String bookId, String idRef, String locationCfi, String selectedText, String notes,
                     String color, Boolean bookmark, long createDate, double progress) {
        this.id = id;
        this.bookId = bookId;
        this.idRef = idRef;
        this.locationCfi = locationCfi;
        this.selectedText = selectedText;
        this.notes = notes;
        this.color = color;
        this.bookmark = bookmark;
        this.createDate = createDate;
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getIdRef() {
        return idRef;
    }

    public String getLocationCfi() {
        return locationCfi;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getNotes() {
        return notes;
    }

    public String getColor() {
        return color;
    }

    public Boolean getBookmark() {
        return bookmark;
    }

    public boolean isBookmark() {
        return Boolean.TRUE.equals(bookmark);
    }

    public long getCreateDate() {
        return createDate;
    }

    public double getProgress() {
        return progress;
    }
}
