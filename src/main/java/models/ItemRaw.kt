package models

import com.google.gson.annotations.SerializedName

/**
 * A record's items as the library's server sends them (the record's info request): the issues of
 * a magazine or the physical copies of a book, with the record itself.
 */
data class ItemRaw(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("items") val items: List<Item>? = null,
    @SerializedName("record") val record: AnnotationRaw? = null,
) {
    /** An issue (date, link) or a physical copy (branch, location, call number, status). */
    data class Item(
        @SerializedName("id") val id: String? = null,
        @SerializedName("rhid") val rhid: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("barcode") val barcode: String? = null,
        @SerializedName("branch") val branch: String? = null,
        @SerializedName("location") val location: String? = null,
        @SerializedName("callNumber") val callNumber: String? = null,
        @SerializedName("status") val status: String? = null,
    )
}
