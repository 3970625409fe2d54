package nu

import com.google.gson.annotations.SerializedName

/**
 * The member's data as the library's server sends it (the patron request and the sign-in
 * response's patron) and as the app keeps it in its preferences.
 */
data class PatronInfo(
    @SerializedName("patronId") val patronId: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("onboardingCompleted") val onboardingCompleted: Boolean? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("middleName") val middleName: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("barcode") val barcode: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("pin") val pin: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("timeZone") val timeZone: String? = null,
    @SerializedName("emailOptIn") val emailOptIn: Boolean = false,
    @SerializedName("libraryId") val libraryId: String? = null,
    @SerializedName("department") val department: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("expiry") val expiry: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("segment") val segment: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("flags") val flags: List<String>? = null,
    @SerializedName("roles") val roles: List<String>? = null,
    @SerializedName("groups") val groups: List<Group>? = null,
    @SerializedName("termsAccepted") val termsAccepted: Boolean = false,
    /** Whether the member may renew loans; the member's settings change it. */
    @SerializedName("renewalEnabled") var isRenewalEnabled: Boolean = false,
) {

    /** Whether the member's lists have been loaded for this response; kept out of the JSON. */
    @Transient
    var loaded: Boolean = false

    /** A group of members the member belongs to. */
    data class Group(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String? = null,
    )
}
