package models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A record of the catalogue as the library's server sends it (the record request, search results,
 * collections, favourites): what it is, its cover, its availability and, for the signed-in member,
 * the member's loan and hold of it.
 */
data class AnnotationRaw(
    @SerializedName("id") val id: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("resourceId") val resourceId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("creators") val creators: List<String>? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("specialFormat") val specialFormat: String? = null,
    @SerializedName("isbn") val isbn: String? = null,
    @SerializedName("publisher") val publisher: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("subjects") val subjects: List<String>? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("pageCount") val pageCount: Int = 0,
    @SerializedName("available") val available: Boolean = false,
    @SerializedName("availableCopies") val availableCopies: Int = 0,
    @SerializedName("totalCopies") val totalCopies: Int = 0,
    @SerializedName("isPhysical") val isPhysical: Boolean = false,
    @SerializedName("drmProtected") val drmProtected: Boolean = false,
    @SerializedName("accessMode") val accessMode: String? = null,
    @SerializedName("holdsCount") val holdsCount: Int = 0,
    @SerializedName("rating") val rating: Float = 0f,
    @SerializedName("date") val date: Long = 0,
    /** The signed-in member's loan of this record, when there is one. */
    @SerializedName("checkout") val checkout: Loan? = null,
    /** The signed-in member's hold of this record, when there is one. */
    @SerializedName("hold") val hold: JsonObject? = null,
)
