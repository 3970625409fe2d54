package gv

import com.google.gson.annotations.SerializedName
import listsdto.UserListDto

/** The answer to adding a record to a list or taking it out: the list as it now stands. */
data class ListRecordResult(
    @SerializedName("listId") val listId: Int = 0,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("result") val result: Boolean = false,
    @SerializedName("list") val list: UserListDto? = null,
)
