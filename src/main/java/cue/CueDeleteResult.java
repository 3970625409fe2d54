package cue;

import com.google.gson.annotations.SerializedName;

/**
 * A media bookmark (cue) as the media service returns it after a post or a delete: its id, the
 * media and member it belongs to, where it stands (position in the media, chapter), its title, when
 * it was made (ISO text) and whether it was deleted.
 */
public class CueDeleteResult {

    @SerializedName("id")
    private String id;

    @SerializedName("mediaId")
    private String mediaId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("position")
    private long position;

    @SerializedName("chapter")
    private int chapter;

    @SerializedName("title")
    private String title;

    @SerializedName("date")
    private String date;

    @SerializedName("deleted")
    private boolean deleted;

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getUserId() {
        return userId;
    }

    public long getPosition() {
        return position;
    }

    public int getChapter() {
        return chapter;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
