package records;

/**
 * Where the member stands in a book kept on the device: the book's id, the location last read (the
 * reader's own position text) and how far through the book that is, in percent.
 */
public class ChapterInfo {

    private final String id;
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
