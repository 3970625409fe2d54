package details;

/**
 * A record as a carousel of the record detail screen shows it: id, title, author, cover and format.
 */
public class RecordSummary {
    private final String id;
    private final String title;
    private final String author;
    private final String cover;
    private final String format;

    public RecordSummary(String id, String title, String author, String cover, String format) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.format = format;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getFormat() {
        return format;
    }
}
