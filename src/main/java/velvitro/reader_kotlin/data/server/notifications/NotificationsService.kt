/*
 * Lists a patron's notifications, either all of them or only unread ones, and marks or removes
 * them in bulk. The two write calls send a JsonArray body and read a Boolean answer from the
 * server.
 */
package velvitro.reader_kotlin.data.server.notifications

import app.notifications.GetNotificationResponse
import com.google.gson.JsonArray
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationsService {

    @GET("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun getNotificationList(
        @Path("userId") userId: String,
    ): List<GetNotificationResponse>

    @GET("/opac/api/v2/patrons/{userId}/notifications/unread")
    suspend fun getNotificationUnreadList(
        @Path("userId") userId: String,
    ): List<GetNotificationResponse>

    /**
     * The ids to mark as read travel in the JsonArray.
     */
    @POST("/opac/api/v2/patrons/{userId}/notifications/read")
    suspend fun postNotificationRead(
        @Path("userId") userId: String,
        @Body notificationIdList: JsonArray
    ): Boolean

    /**
     * Removal is sent as a PUT on the notification collection rather than a DELETE, with the ids
     * to drop in the array body.
     */
    @PUT("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun deleteNotifications(
        @Path("userId") userId: String,
        @Body notificationIdList: JsonArray
    ): Boolean
}
