package history

import com.google.gson.annotations.SerializedName
import models.Loan

/** A page of the member's past loans, newest first. */
data class UserHistoryPage(
    @SerializedName("content") val content: List<Loan> = emptyList(),
    @SerializedName("totalElements") val totalElements: Int = 0,
    @SerializedName("totalPages") val totalPages: Int = 0,
    @SerializedName("number") val number: Int = 0,
    @SerializedName("size") val size: Int = 0,
    @SerializedName("last") val last: Boolean = true,
)
