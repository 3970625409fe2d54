package toc;

import java.util.ArrayList;
import java.util.List;

/** A book's table of contents: its entries in reading order. */
public class ChapterInfo {

    private final List<TocItem> items;

    public ChapterInfo(List<TocItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public List<TocItem> getItems() {
        return items;
    }
}
