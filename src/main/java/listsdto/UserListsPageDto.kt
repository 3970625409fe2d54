package listsdto

import com.google.gson.annotations.SerializedName

/** One page of lists (the public lists a member may follow), as the library's server sends it. */
data class UserListsPageDto(
    @SerializedName(value = "total", alternate = ["itemsTotal"]) val total: Int? = null,
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName(value = "limit", alternate = ["itemsPerPage"]) val limit: Int? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName(value = "lists", alternate = ["items"]) val lists: List<UserListDto> = emptyList(),
)
