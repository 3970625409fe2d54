package app.datasource

import app.auth.ApiServiceFactory
import challengemapping.toChallenge
import challenges.Challenge
import challenges.ChallengeType
import challenges.Frequency
import content.Bookmark
import content.ReadingProgress
import content.SeriesSource
import invitationmapping.toInvitationItem
import invitations.InvitationItem
import library.CheckoutLoanResult
import library.NotificationModel
import librarymapping.toClientLibrary
import librarymapping.toLoginOtk
import mapping.toBookmarkDomain
import mapping.toCheckoutLoanResult
import mapping.toLastMediaRequest
import mapping.toNotificationModel
import mapping.toRemoteModel
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import app.prefs.AppPreferences
import app.library.repository.ApiService
import requests.AddChallengeRequest
import scoremapping.toScoreTypes
import scores.ScoreType
import sharing.InvitationRequest
import statistics.ContentFormat
import statistics.ReadingStatistic
import statisticsmapping.toReadingStatistic

/**
 * Each call picks its service from retrofitDb at call time. Some services are keyed by a URL or id
 * passed in by the caller.
 */
class RetrofitDataSource(
    private val retrofitDb: ApiServiceFactory,
    private val handlePreferences: AppPreferences,
) : ApiService {

    override suspend fun postExternalLink2(source: SeriesSource): Boolean =
        retrofitDb.mainService().postExternalLink(source.toRemoteModel())

    override suspend fun addChallenge(
        streakId: String,
        challengeId: String,
        type: ChallengeType,
        congratulations: Long,
        challengeLoan: Int,
        category: Frequency,
    ): Challenge = retrofitDb.actionsService()
        .postAddChallenge(
            streakId,
            AddChallengeRequest(
                challengeId = challengeId,
                challengeType = type.name,
                challengeLoan = challengeLoan,
                category = category.name,
                congratulations = congratulations,
            ),
        )
        .toChallenge()

    override suspend fun getVideoStatistics(mediaId: String): ReadingStatistic =
        retrofitDb.statisticsService().getStatisticsVideo(mediaId).toReadingStatistic(ContentFormat.VIDEO)

    override suspend fun getScoreDetails(
        authorization: String,
        challengeId: String,
    ): List<ScoreType> = retrofitDb.mainService().getScoreDetail(authorization, challengeId).toScoreTypes()

    override suspend fun getClientLibraries(availability: String): List<ClientLibrary> =
        retrofitDb.velvitroService().getClientLibrariesFilter(availability).map { it.toClientLibrary() }

    override suspend fun putLastMedia2(readingProgress: ReadingProgress) {
        retrofitDb.nubePlayerService().putLastMedia(readingProgress.recordId, readingProgress.format, readingProgress.toLastMediaRequest())
    }

    override suspend fun checkoutLoanRss(
        size: String?,
        expand: String?,
        issueDate: String?,
        from: String,
    ): CheckoutLoanResult {
        val map = HashMap<String, String>()
        val refreshToken = handlePreferences.refreshToken
        // issueDate is only sent when it has a value, so an empty string is treated the same as
        // null and the key is left out.
        if (!issueDate.isNullOrEmpty()) {
            map["issueDate"] = issueDate
        }
        // patronId and from are always in the map. They are added after issueDate, so they cannot
        // be overwritten by it.
        map["patronId"] = handlePreferences.userId
        map["from"] = from
        // With a stored token the request is sent with its access token
        if (refreshToken != null) {
            return retrofitDb.mainService()
                .postCheckoutLoanRss(refreshToken.accessToken, size, expand, map)
                .toCheckoutLoanResult()
        }
        // Without a stored refresh token the call goes out through the overload that takes no
        // token.
        return retrofitDb.mainService().postCheckoutLoanRss(size, expand, map).toCheckoutLoanResult()
    }

    /**
     * The service is chosen by readId, while the bookmark's own recordId and id identify what is
     * deleted.
     */
    override suspend fun deleteBookmark(readId: String, bookmark: Bookmark): Bookmark =
        retrofitDb.queryMediaService(readId).deleteBookmarkMedia(bookmark.recordId, bookmark.id)
            .toBookmarkDomain()

    /**
     * targetType and period are not passed on. The list is fetched for the stored user id only.
     */
    override suspend fun getNotifications(targetType: Int, period: Int): List<NotificationModel> =
        retrofitDb.notificationsService()
            .getNotificationList(handlePreferences.userId)
            .map { it.toNotificationModel() }

    override suspend fun loginOTKWithUrl(
        user: String,
        pass: String,
        urlType: String?,
        libraryUrl: String,
        permission: Int?,
    ): LoginOtk {
        val service = retrofitDb.ssoService(libraryUrl)
        // The order decides which login is used. A permission takes precedence over urlType, and
        // urlType is only used when it is non-empty.
        if (permission != null) {
            return service.loginOtkWithUserType(user, pass, permission).toLoginOtk()
        }
        if (urlType.isNullOrEmpty()) {
            return service.loginOtk(user, pass).toLoginOtk()
        }
        return service.loginOtkWithLibrary(user, pass, urlType).toLoginOtk()
    }

    override suspend fun sendInvitations(emails: List<String>): List<InvitationItem> {
        val response = retrofitDb.mainService().sendInvitation(InvitationRequest(emails))
        // Every address must come back with a result, otherwise the partial outcome is thrown
        if (response.invitations != null && response.invitations.size == emails.size) {
            return response.invitations.map { it.toInvitationItem() }
        }
        // The thrown exception carries the server errors and whatever per-address results did
        // arrive, each empty rather than null, so callers can report a partial outcome.
        val exception = SendInvitationException()
        exception.errors = response.errors ?: emptyList()
        exception.invitations = response.invitations?.map { it.toInvitationItem() } ?: emptyList()
        throw exception
    }

    override suspend fun getExternalLoginUrl(
        userAgent: String,
        tkRequested: String,
        extMapping: String,
        cipherUser: String,
    ): String {
        val response = retrofitDb.ssoService(tkRequested).getExternalLoginUrl(userAgent, extMapping, cipherUser)
        // A missing body is turned into a ResponseException carrying the raw response instead of
        // returning null. The body is read fully as text.
        return response.body()?.string() ?: throw ResponseException(response.raw())
    }
}
