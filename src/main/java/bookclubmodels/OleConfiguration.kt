package bookclubmodels

import com.google.gson.annotations.SerializedName

/**
 * The library's book club settings as its server sends them (the ole-configuration request) and
 * as the app keeps them: whether the club is on, its name and its address.
 */
data class OleConfiguration(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("canCreateExperiences") val canCreateExperiences: Boolean = false,
)
