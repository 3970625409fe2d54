package records;

/**
 * Where the member stands in a book kept on the device: the book's id, the chapter and the location
 * last read (the reader's own position text) and how far through the book that is, in percent.
 */
public class ChapterInfo {

    private final String id;
    private String idRef;
    private String location;
    private float progress;

    public ChapterInfo(String id, String location, float progress) {
        this.id = id;
        this.location = location;
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    /** The chapter (its spine idref) the location is in; "" when not known. */
    public String getIdRef() {
        return idRef == null ? "" : idRef;
    }

    public void setIdRef(String idRef) {
        this.idRef = idRef;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getProgress() {
        return progress;
    }
}
