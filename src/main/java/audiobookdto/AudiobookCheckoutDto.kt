package audiobookdto

import com.google.gson.annotations.SerializedName

/** The streaming audiobook engine's loan of an audiobook: the media lent and the licence to play it. */
data class AudiobookCheckoutDto(
    @SerializedName("media_id") val mediaId: String? = null,
    @SerializedName("expires") val expires: String? = null,
    @SerializedName("content_key") val contentKey: String? = null,
    @SerializedName("bundle_key") val bundleKey: String? = null,
    @SerializedName("license_id") val licenseId: String? = null,
)
