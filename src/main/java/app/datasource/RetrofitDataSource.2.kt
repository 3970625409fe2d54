package app.datasource

import app.auth.ApiServiceFactory
import app.library.repository.ApiService
import app.mapping.toAnalyticsEvent
import app.mapping.toBookModel
import app.mapping.toBookmarkView
import app.mapping.toFavoriteRecord
import app.mapping.toHighlightModel
import app.mapping.toPlaybackAnalytics
import app.mapping.toUserListItem
import app.prefs.AppPreferences
import bookmarks.Bookmark
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import configuration.AppConfiguration
import events.ReadingEvent
import favorites.FavoriteRecord
import holds.CancelHoldResult
import mappers.RemoteMappers
import velvitro.reader.domain.login.LoginOtk
import userlists.UserListItem

/**
 * Implements ApiService by building a fresh service from the factory on each call; user-scoped
 * calls read the user id from session at call time, not at construction.
 */
class RetrofitDataSource(
    private val services: ApiServiceFactory,
    private val session: AppPreferences,
) : ApiService {

    override suspend fun getSectionBookClubUrl(id: String, sectionId: String): String {
        val service = services.createBookClubService()
        val response = service.getSectionUrl(id, sectionId)
        // A missing body yields an empty string rather than null, so callers cannot tell "no URL"
        // from a failed or empty response.
        return response.body()?.string() ?: ""
    }

    override suspend fun postBookmark(bookmark: Bookmark): Bookmark? {
        // Returns null without any network call when the id is null or empty; the !! below relies
        // on this check.
        if(bookmark.id.isNullOrEmpty())
            return null

        val service = services.createNubePlayerService()
        val bookmarkView = service.postBookmark(bookmark.id!!, bookmark.toBookmarkView())
        return bookmarkView.toHighlightModel()
    }

    override suspend fun postRecordToList(
        idUser: String,
        idList: Int,
        idRecord: String
    ): UserListItem? {
        val body = HashMap<String, String>()
        body["resourceId"] = idRecord
        val service = services.createUserListService()

        val result = service.postRecordToList(idUser, idList, body)
        return result.toUserListItem()
    }

    override suspend fun getConsumptionTime(
        ids: List<String>,
        date: Long
    ): HashMap<String, Long> {
        var result = HashMap<String, Long>()
        // The ids are sent as a JSON array body; an empty list sends an empty array.
        val body = Gson().toJsonTree(ids) as JsonArray

        val service = services.createHistoryService()
        val serviceResult =
            service.getConsumptionTime(session.getUserId(), date, body)

        // Copies every returned entry into a new HashMap so the declared return type holds.
        serviceResult.map { c-> result.put(c.key, c.value) }

        return result
    }

    override suspend fun postNotificationRead(ids: List<String>): Boolean {
        val body = Gson().toJsonTree(ids) as JsonArray

        val service = services.createNotificationsService()
        return service.postNotificationRead(session.getUserId(), body)
    }

    override suspend fun cancelHolds(holdId: String): CancelHoldResult? {
        val body = services.createHoldService().cancelHold(holdId)
        return body.toBookModel()
    }

    override suspend fun deleteNotifications(ids: List<String>): Boolean {
        val body = Gson().toJsonTree(ids) as JsonArray

        val service = services.createNotificationsService()
        return service.deleteNotifications(session.getUserId(), body)
    }

    override suspend fun deleteFavorite(
        idUser: String,
        idRecord: String
    ): List<FavoriteRecord> {
        val service = services.createDefaultRetrofitService()
        val serviceResult = service.deleteFavoriteRecord(idUser, idRecord)

        return serviceResult.map { i -> i.toFavoriteRecord() }
    }

    override suspend fun sendTermsAccepted(acceptance: Boolean, idUser: String) {
        val json = JsonObject()
        json.addProperty("termsAccepted", acceptance)

        val service = services.createPatronsService()
        service.postPatronsInfo(idUser, json)
    }

    override suspend fun getConfiguration(link: String, customerLabel: String): AppConfiguration {

        val service = services.createDefaultRetrofitService()
        // A non-empty customer label selects the sessions variant; an empty label falls back to
        // the plain configuration request.
        val configuration = if (customerLabel.isNotEmpty())
            service.getConfigurationWithSessions(link, customerLabel)
        else
            service.getConfiguration(link);

        // The raw response is stored in preferences before mapping, so it is kept even if the
        // mapping below throws.
        session.setConfigurationResponse(configuration)
        return RemoteMappers.toAppConfiguration(configuration)
    }

    override suspend fun sendEvent(event: ReadingEvent): Boolean {
        // Any exception, including network failure, is reported as false, so callers treat a throw
        // the same as a rejected event.
        return try {
            val result = when {
                // Audio is checked before video; an event flagged as both is posted as audio only.
                event.isAudio -> {
                    val body = event.toPlaybackAnalytics()
                    services.createStatisticsService().postAudioEventsOffLine(body)
                }
                event.isVideo -> {
                    val body = event.toPlaybackAnalytics()
                    services.createStatisticsService().postVideoEventsOffLine(body)
                }
                else -> {
                    val body = event.toAnalyticsEvent()
                    services.createStatisticsService().postEBookEventsOffLine(body)
                }
            }
            result.isSuccessful
        }catch (e: Exception){
            false
        }
    }

    override suspend fun loginRemote(
        user: String,
        pass: String,
        multiTenant: String,
        clientId: String,
        url: String
    ): LoginOtk {
        // Login targets the given url instead of the factory's default base, and the response is
        // mapped directly without touching session.
        val service = services.createRetrofitServiceFor(url)
        val response = service.loginRemote(user, pass, multiTenant, clientId)
        return RemoteMappers.toLoginOtk(response)
    }

}
