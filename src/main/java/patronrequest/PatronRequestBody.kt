package patronrequest

import com.google.gson.annotations.SerializedName

/** The member a request is made for (and, for searches, what is looked for). */
data class PatronRequestBody(
    @SerializedName("patronId") val patronId: String,
    @SerializedName("query") val query: String? = null,
)
