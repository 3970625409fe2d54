package favorites

import com.google.gson.annotations.SerializedName
import models.AnnotationRaw

/** A page of the member's favourite records and how many favourites there are in all. */
data class PaginatedFavorites(
    @SerializedName("favorites") val favorites: List<AnnotationRaw> = emptyList(),
    @SerializedName("total") val total: Int = 0,
)
