package invitations

import com.google.gson.annotations.SerializedName

/** An invitation the member sent to a guest, as the library's server sends it. */
data class Invitation(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("patronId") val patronId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("count") val count: Int = 0,
)
