package app.notifications

import kc.c_2

/**
 * Every field has a default, so absent JSON keys give null, false or 0.
 */
data class GetNotificationResponse(
    @c_2("id") val id: String? = null,
    @c_2("subject") val subject: String? = null,
    @c_2("content") val content: String? = null,
    @c_2("byEmail") val byEmail: Boolean = false,
    @c_2("notifyApps") val notifyApps: Boolean = false,
    @c_2("dateCreated") val dateCreated: Long = 0,
    @c_2("unread") val unread: Boolean = false,
    @c_2("manual") val manual: Boolean = false,
)
