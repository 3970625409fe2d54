package carousel

import com.google.gson.annotations.SerializedName
import models.AnnotationRaw

/** A collection of the catalogue's home (a carousel) as the library's server sends it. */
data class Carousel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("recordIds") val recordIds: List<String>? = null,
    @SerializedName("records") val records: List<AnnotationRaw>? = null,
)
