package app.reader.book;

/**
 * One item of a book's reading order (its spine, as the package document lists it): its id
 * (the manifest item's idref), its file within the book (href), its title, its depth in the table
 * of contents (level 1 is a top chapter), its share of the book (weight, by size: all weights add
 * up to 1) and, once laid out, how many pages it takes.
 */
public class SpineItem {

    private final String id;
    private final String href;
    private final String title;
    private final int level;
    private final double weight;
    private int pageCount;

    public SpineItem(String id, String href, String title, int level) {
        this(id, href, title, level, 0);
    }

    public SpineItem(String id, String href, String title, int level, double weight) {
        this.id = id;
        this.href = href;
        this.title = title;
        this.level = level;
        this.weight = weight;
    }

    public String getId() {
        return id;
    }

    public String getIdRef() {
        return id;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public double getWeight() {
        return weight;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
