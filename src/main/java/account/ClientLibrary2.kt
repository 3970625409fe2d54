package account

import com.google.gson.annotations.SerializedName

/** A library the app may sign in to, as the client directory lists it. */
data class ClientLibrary2(
    @SerializedName("id") val id: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("appsId") val appsId: List<String>? = null,
    @SerializedName("favicon") val favicon: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("logo_carnet") val logoCarnet: String? = null,
    @SerializedName("sso") val sso: Sso? = null,
) {
    /** The library's single sign-on, when it has one. */
    data class Sso(
        @SerializedName("type") val type: String? = null,
        @SerializedName("url") val url: String? = null,
    )
}
