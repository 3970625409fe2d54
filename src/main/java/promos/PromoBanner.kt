package promos

import com.google.gson.annotations.SerializedName

/**
 * A promotional banner the library sets in its configuration (the configuration's banners): its
 * title and text, the image it shows and the address it opens, in the order the library gives.
 */
data class PromoBanner(
    @SerializedName("id") val id: String? = null,
    @SerializedName("hostId") val hostId: Int = 0,
    @SerializedName("ordering") val ordering: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("align") val align: String? = null,
)
