package mi;

import com.google.gson.annotations.SerializedName;

/** One image of a record or of a streamed loan (a page, a cover), as the server lists it: its id and where it is. */
public class ImageInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
