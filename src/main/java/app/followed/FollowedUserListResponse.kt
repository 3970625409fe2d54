/*
 * Gson model pairing a followed user list with the time it was followed.
 */
package app.followed

import listsdto.UserListDto
import com.google.gson.annotations.SerializedName

data class FollowedUserListResponse (
    @SerializedName("list")
    var userList: UserListDto,

    @SerializedName("followDate")
    var followDate: Long
)
