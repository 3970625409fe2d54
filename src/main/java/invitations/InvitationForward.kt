package invitations

import com.google.gson.annotations.SerializedName

/** An invitation sent again: how many times it has been forwarded, and when last. */
data class InvitationForward(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("email") val email: String? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("lastForwardDate") val lastForwardDate: String? = null,
)
