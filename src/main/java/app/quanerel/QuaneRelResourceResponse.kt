/*
 * Gson model pairing an integer otk_loan_id with audiobook content and checkout parts, either of
 * which may be null.
 */
package app.quanerel

import audiobookdto.AudiobookCheckoutDto
import audiobookdto.AudiobookContentDto
import com.google.gson.annotations.SerializedName

data class QuaneRelResourceResponse(
    @SerializedName("otk_loan_id")
    var otkLoanId: Int,
    @SerializedName("audiobook")
    var audiobook: AudiobookContentDto?,
    @SerializedName("checkout")
    var checkout: AudiobookCheckoutDto?,
)
