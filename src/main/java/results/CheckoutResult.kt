package results

import com.google.gson.annotations.SerializedName
import models.Loan

/** The answer to a checkout or a return: the result and the loan it made or ended. */
data class CheckoutResult(
    @SerializedName("result") val result: String? = null,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("downloadUrl") val downloadUrl: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("licenseUrl") val licenseUrl: String? = null,
    @SerializedName("returnDate") val returnDate: String? = null,
    @SerializedName("checkout") val checkout: Loan? = null,
)
