package models

import com.google.gson.annotations.SerializedName

/** A file a player opens for a record (or for one issue of it), as the library's server sends it. */
data class RecordMediaInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("rssRhId") val rssRhId: String? = null,
    @SerializedName("drm") val drm: Boolean = false,
)
