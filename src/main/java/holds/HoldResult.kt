package holds

import com.google.gson.annotations.SerializedName
import models.AnnotationRaw

/**
 * A hold of the member as the library's server sends it: the record held, where the member stands
 * in its queue and, once a copy waits for the member, until when it is kept.
 */
data class HoldResult(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("holdId") val holdId: String? = null,
    @SerializedName("patronId") val patronId: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("requestDate") val requestDate: String? = null,
    @SerializedName("availableDate") val availableDate: String? = null,
    @SerializedName("expirationDate") val expirationDate: String? = null,
    @SerializedName("cancelDate") val cancelDate: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("autoAccept") val autoAccept: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("record") val record: AnnotationRaw? = null,
)
