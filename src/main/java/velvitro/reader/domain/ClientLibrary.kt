package velvitro.reader.domain

import com.google.gson.annotations.SerializedName

/**
 * A library the app can sign in to, as the server lists it and as it is kept in the preferences:
 * its ids, name, address, the apps that offer it, its logo and its single sign-on, if any.
 */
data class ClientLibrary(
    @SerializedName("id") val id: String = "",
    @SerializedName("clientId") var clientId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("url") var url: String = "",
    @SerializedName("appsId") var appsId: List<String>? = null,
    @SerializedName("logo") val logo: String = "",
    @SerializedName("sso") var sso: SSO? = null,
)
