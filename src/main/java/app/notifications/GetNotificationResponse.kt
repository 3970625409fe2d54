/*
 * Describes one notification read from JSON by Gson, with each field bound to the key in its
 * SerializedName. Text fields default to null, flags to false and the date to 0.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class GetNotificationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("byEmail") val byEmail: Boolean = false,
    @SerializedName("notifyApps") val notifyApps: Boolean = false,
    @SerializedName("dateCreated") val dateCreated: Long = 0,
    @SerializedName("unread") val unread: Boolean = false,
    @SerializedName("manual") val manual: Boolean = false,
)
