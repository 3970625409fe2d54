/*
 * Gson model holding an untyped library list, null when absent.
 */
package app.quanerel

import com.google.gson.annotations.SerializedName

data class QuaneRelInactiveProductsResponse(
    @SerializedName("library")
    val library: List<Any>? = null
)
