package app.followed

import app.userlist.UserList
import com.google.gson.annotations.SerializedName

/**
 * One followed user list together with when it was followed.
 */
data class FollowedUserListResponse (
    @SerializedName("list")
    var userList: UserList,

    @SerializedName("followDate")
    var followDate: Long
)
