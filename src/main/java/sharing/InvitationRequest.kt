package sharing

import com.google.gson.annotations.SerializedName

/** The addresses the member invites as guests. */
data class InvitationRequest(@SerializedName("emails") val emails: List<String>)
