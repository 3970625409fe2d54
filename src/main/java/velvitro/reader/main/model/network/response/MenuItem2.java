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
     * Defaults to "" when link is absent, but an explicit JSON null still sets it to null.
     */
    @SerializedName("link")
    private String link = "";

    @SerializedName("kind")
    private String kind;

    @SerializedName("order")
    private Integer order;

    @SerializedName("withLocale")
    private Object withLocale;

    public String getKind() {
        return kind;
    }

    public String getLink() {
        return link;
    }

}
