package events;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import cue.CueDeleteResult;

/**
 * A media bookmark on the bookmark bus, the same bookmark wherever its cue id is the same. It is
 * also the body posted to the media service: a bookmark the server has not given an id yet still
 * needs posting, and one marked deleted that the server knows still needs deleting there.
 */
public class BookmarkItem {

    @SerializedName("id")
    private final String id;

    @SerializedName("mediaId")
    private final String bookId;

    @SerializedName("userId")
    private final String userId;

    @SerializedName("position")
    private final long position;

    @SerializedName("chapter")
    private final int chapter;

    @SerializedName("title")
    private final String title;

    @SerializedName("deleted")
    private final boolean deleted;

    public BookmarkItem(CueDeleteResult cue) {
        this.id = cue.getId();
        this.bookId = cue.getMediaId();
        this.userId = cue.getUserId();
        this.position = cue.getPosition();
        this.chapter = cue.getChapter();
        this.title = cue.getTitle();
        this.deleted = cue.isDeleted();
    }

    public String getId() {
        return id;
    }

    /** The media (book) the bookmark belongs to. */
    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    /** Where in its chapter the bookmark is, in seconds. */
    public long getPosition() {
        return position;
    }

    public int getChapterIndex() {
        return chapter;
    }

    /** Marked deleted: the player's lists leave it out. */
    public boolean isHidden() {
        return deleted;
    }

    /** Not yet on the server: it has no cue id. */
    public boolean needsPost() {
        return !deleted && (id == null || id.isEmpty());
    }

    /** Deleted here while the server still holds it under its cue id. */
    public boolean needsDelete() {
        return deleted && id != null && !id.isEmpty();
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
