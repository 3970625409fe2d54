package results

import com.google.gson.annotations.SerializedName
import models.AnnotationRaw

/**
 * A page of a catalogue search: the records found, how many there are in all, and the facets the
 * search can be narrowed by (each value with how many records have it).
 */
data class SearchResult(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("limit") val limit: Int = 0,
    @SerializedName("records") val records: List<AnnotationRaw> = emptyList(),
    @SerializedName("recordIds") val recordIds: List<String> = emptyList(),
    @SerializedName("facets") val facets: List<Facet> = emptyList(),
) {
    data class Facet(
        @SerializedName("name") val name: String? = null,
        @SerializedName("label") val label: String? = null,
        @SerializedName("values") val values: List<FacetValue> = emptyList(),
    )

    data class FacetValue(
        @SerializedName("name") val name: String? = null,
        @SerializedName("value") val value: Int = 0,
    )
}
