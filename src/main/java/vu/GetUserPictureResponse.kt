/*
 * Gson maps the color, pictureUrl and content keys into these nullable string fields.
 */
package vu

import com.google.gson.annotations.SerializedName

data class GetUserPictureResponse(
    @SerializedName("color")
    val color: String? = null,

    @SerializedName("pictureUrl")
    val pictureUrl: String? = null,

    @SerializedName("content")
    val content: String? = null
)
