package app.reader.book;

/**
 * Where the member is in a book: the spine item open (idref), the location in it (a CFI) and
 * how far through the book that is, in percent.
 */
public class ChapterInfo {

    private String bookId;
    private String idRef;
    private String location;
    private double progress;
    private long timestamp;
    private String note;

    public ChapterInfo() {
        this("", "", "", 0);
    }

    public ChapterInfo(String bookId, String idRef, String location, double progress) {
        this.bookId = bookId;
        this.idRef = idRef;
        this.location = location;
        this.progress = progress;
    }

    public String getBookId() {
        return bookId;
    }

    public String getIdRef() {
        return idRef;
    }

    public String getLocation() {
        return location;
    }

    public double getProgress() {
        return progress;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setIdRef(String idRef) {
        this.idRef = idRef;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    /** When the member stood here, in milliseconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
