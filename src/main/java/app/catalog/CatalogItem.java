/*
 * Holds one catalog entry as read by Gson, where each @SerializedName gives the JSON key for its
 * field. Getters return the stored values. The icon, physical format and special format getters
 * turn null into an empty string, and getFormatKey builds a combined key from the two format
 * fields.
 */
package app.catalog;

import com.google.gson.annotations.SerializedName;

public class CatalogItem {
    @SerializedName("id")
    private String id;
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("coverURL")
    private String coverUrl;
    @SerializedName("date")
    private String date;
    @SerializedName("author")
    private String author;
    @SerializedName("title")
    private String title;
    @SerializedName("format")
    private String format;
    @SerializedName("physicalFormat")
    private String physicalFormat;
    /**
     * Public and assignable, so it can still end up null; getIconId maps that to an empty string.
     */
    @SerializedName("iconId")
    public String iconId = "";
    @SerializedName("specialFormat")
    public String specialFormat;
    @SerializedName("available")
    private boolean available;
    @SerializedName("availableForCheckout")
    private boolean availableForCheckout;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Returns an empty string when format is null; otherwise joins format and physical format with
     * an underscore. For example, format "ebook" with no physical format gives "ebook_".
     */
    public String getFormatKey() {
        if (format == null) return "";
        return format.concat("_").concat(getPhysicalFormat());
    }

    public String getRecordId() {
        return recordId;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isAvailableForCheckout() {
        return availableForCheckout;
    }

    public String getIconId() {
        return iconId == null ? "" : iconId;
    }

    public String getPhysicalFormat() {
        return physicalFormat == null ? "" : physicalFormat;
    }

    public String getSpecialFormat() {
        return specialFormat == null ? "" : specialFormat;
    }
}
