package models

import com.google.gson.annotations.SerializedName

/** A loan (checkout) as the library's server sends it, with the record lent. */
data class Loan(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("checkoutId") val checkoutId: Int = 0,
    @SerializedName("patronId") val patronId: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("rhid") val rhid: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("renewals") val renewals: Int = 0,
    @SerializedName("renewable") val renewable: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("formatId") val formatId: String? = null,
    @SerializedName("issueDate") val issueDate: String? = null,
    @SerializedName("downloadUrl") val downloadUrl: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("licenseUrl") val licenseUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("isbn") val isbn: String? = null,
    @SerializedName("record") val record: AnnotationRaw? = null,
)
