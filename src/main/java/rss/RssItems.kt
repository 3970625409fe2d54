package rss

import com.google.gson.annotations.SerializedName

/** A page of a record's feed (the issues of a magazine), as the library's server sends it. */
data class RssItems(
    @SerializedName("title") val title: String? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("items") val items: List<RssItem> = emptyList(),
) {
    data class RssItem(
        @SerializedName("id") val id: String? = null,
        @SerializedName("rhid") val rhid: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("url") val url: String? = null,
    )
}
