/*
 * Gson model for one followed author, mapping the JSON key patronId onto the property patronsId.
 */
package app.followed

import com.google.gson.annotations.SerializedName

data class FollowedAuthorResponse (
    @SerializedName("patronId")
    var patronsId: String,

    @SerializedName("author")
    var author: String,

    @SerializedName("followDate")
    var followDate: Long
)
