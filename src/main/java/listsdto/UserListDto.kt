package listsdto

import com.google.gson.annotations.SerializedName

/** A member's list as the library's server sends it, with the records it holds. */
data class UserListDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "name", alternate = ["listName"]) val name: String = "",
    @SerializedName("ownerName") val ownerName: String? = null,
    @SerializedName(value = "description", alternate = ["listDescription"]) val description: String? = null,
    @SerializedName("isPublic") val isPublic: Boolean? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("itemCount") val itemCount: Int = 0,
    @SerializedName("createdAt") val createdAt: Long? = null,
    @SerializedName("items") val items: List<UserListItemDto>? = null,
    @SerializedName("sortOrder") val sortOrder: Int? = null,
    @SerializedName("isShared") val isShared: Boolean? = null,
    @SerializedName("isEditable") val isEditable: Boolean? = null,
    @SerializedName("followersCount") val followers: Int? = null,
    @SerializedName("isFollowed") val isFollowed: Boolean? = null,
)
