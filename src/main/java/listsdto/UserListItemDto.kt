package listsdto

import com.google.gson.annotations.SerializedName

/** One record of a member's list as the library's server sends it. */
data class UserListItemDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("listId") val listId: Int = 0,
    @SerializedName(value = "resourceId", alternate = ["recordId"]) val resourceId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("addedDate") val addedDate: Long? = null,
    @SerializedName("resourceTypes") val resourceTypes: List<String>? = null,
    @SerializedName("specialFormat") val specialFormat: String? = null,
)
