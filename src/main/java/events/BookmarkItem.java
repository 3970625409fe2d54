package events;

import java.util.Objects;

import cue.CueDeleteResult;

/**
 * A media bookmark on the bookmark bus, the same bookmark wherever its cue id is the same.
 */
public class BookmarkItem {

    private final String id;

    public BookmarkItem(CueDeleteResult cue) {
        this.id = cue.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookmarkItem)) return false;
        return Objects.equals(id, ((BookmarkItem) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
