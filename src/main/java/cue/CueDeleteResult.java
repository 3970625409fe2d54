package cue;

import com.google.gson.annotations.SerializedName;

/**
 * A media bookmark (cue) as the media service returns it after a post or a delete, known by its
 * id.
 */
public class CueDeleteResult {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
