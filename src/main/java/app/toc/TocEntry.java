/*
 * Mutable table-of-contents record with an id, title, href and nesting depth. The id can be set
 * but has no getter here, and depth starts at 0.
 */
package app.toc;

public class TocEntry
{
    private String id;
    private String title;
    private String href;
    private int depth;

    public String getHref()
    {
        return href;
    }

    public int getDepth()
    {
        return depth;
    }

    public String getTitle()
    {
        return title;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
