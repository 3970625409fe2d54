package careerplan

import com.google.gson.annotations.SerializedName

/** The certificates the member has earned in career plans. */
data class CareerPlanHistory(
    @SerializedName("certificates") val certificates: List<CertificateItem> = emptyList(),
) {
    data class CertificateItem(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("date") val date: String? = null,
    )
}
