package records;

/**
 * One track of a title kept on the device: the book it belongs to and the id of the stream (the
 * piece of the title) it is fetched as.
 */
public class SpineItem {

    private final String bookId;
    private final String streamId;

    public SpineItem(String bookId, String streamId) {
        this.bookId = bookId;
        this.streamId = streamId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getStreamId() {
        return streamId;
    }
}
