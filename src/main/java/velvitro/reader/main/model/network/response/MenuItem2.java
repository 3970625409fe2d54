/*
 * Menu entry that Gson parses from JSON. Only kind, link and content are exposed through getters;
 * id, hostId, name, order and withLocale are bound but have no accessor here.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.SerializedName;

public class MenuItem2 {

    @SerializedName("id")
    private Integer id;

    @SerializedName("hostId")
    private Integer hostId;

    @SerializedName("name")
    private String name;

    /**
     * Starts empty, so getLink returns "" rather than null when the key is absent.
     */
    @SerializedName("link")
    private String link = "";

    @SerializedName("kind")
    private String kind;

    @SerializedName("order")
    private Integer order;

    /**
     * Declared as Object, so it takes whatever JSON shape the key holds.
     */
    @SerializedName("withLocale")
    private Object withLocale;

    /** The item's HTML content (the record screen's footer); "" when the item has none. */
    @SerializedName("content")
    private String content = "";

    public String getKind() {
        return kind;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

}
