package intro

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The introduction page the library configures (the configuration's appIntroPageConf), as the
 * app keeps it to tell whether the page changed since it was last shown.
 */
data class AppIntroPageConfiguration(
    val id: Int,
    val hostId: Int,
    val header: String?,
    val description: String?,
    val imageUrl: String?,
    val imageAltText: String?,
    val hyperlink: String?,
    val hyperlinkButtonText: String?,
    val secondsToShow: Long,
    val signedImageUrl: String?,
    @SerializedName("malfunction")
    val isMalfunction: Boolean,
    /** The library turned the page on; it shows when it changed since it was last shown. */
    @SerializedName("enabled")
    val isEnabled: Boolean = false,
) : Serializable
