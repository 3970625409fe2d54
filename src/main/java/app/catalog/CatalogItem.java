package app.catalog;

import kc.c_2;

public class CatalogItem {
    @c_2("id")
    private String id;
    @c_2("recordId")
    private String recorId;
    @c_2("coverURL")
    private String coverUrl;
    @c_2("date")
    private String date;
    @c_2("author")
    private String author;
    @c_2("title")
    private String title;
    @c_2("format")
    private String format;
    @c_2("physicalFormat")
    private String physicalFormat;
    @c_2("iconId")
    public String iconId = "";
    @c_2("specialFormat")
    public String specialFormat;
    @c_2("available")
    private boolean available;
    @c_2("availableForCheckout")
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
     * A null format yields "" rather than a partial key. Otherwise a null physicalFormat becomes
     * "", so "book" with "paper" gives "book_paper" and "book" with no physical format gives
     * "book_".
     */
    public String getFormatKey() {
        if (format == null) return "";
        return format.concat("_").concat(getPhysicalFormat());
    }

    public String getRecordId() {
        return recorId;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isAvailableForCheckout() {
        return availableForCheckout;
    }

    /**
     * The three getters from here on never return null, even if deserialization sets the field to
     * null.
     */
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
