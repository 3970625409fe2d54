package app.reader.book;

/**
 * Where the member is in a book: the spine item open (idref), the location in it (a CFI) and
 * how far through the book that is, in percent.
 */
public class ChapterInfo {

    private final String bookId;
    private final String idRef;
    private final String location;
    private final double progress;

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
}
