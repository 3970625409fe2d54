package toc;

/** An entry of a book's table of contents: its title, the file it opens (href), the place in it (a CFI, may be empty) and its depth (1 is a top chapter). */
public class TocItem {

    private final String title;
    private final String href;
    private final String cfi;
    private final int level;

    public TocItem(String title, String href, String cfi, int level) {
        this.title = title;
        this.href = href;
        this.cfi = cfi;
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getCfi() {
        return cfi;
    }

    public int getLevel() {
        return level;
    }
}
