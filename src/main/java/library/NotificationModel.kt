package library

import com.google.gson.annotations.SerializedName

/** A notification of the member's inbox: subject, content, date (milliseconds) and whether it was read. */
data class NotificationModel(
    val id: String,
    val subject: String,
    val content: String,
    val byEmail: Boolean,
    val notifyApps: Boolean,
    val dateCreated: Long,
    @SerializedName("unread") val isUnread: Boolean,
    @SerializedName("manual") val isManual: Boolean,
)
