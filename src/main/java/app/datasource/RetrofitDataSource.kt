/*
 * Implements ApiService on top of the HTTP services that ApiServiceFactory builds, one call per
 * method. Most methods follow one path: build the request from the arguments (query maps,
 * JsonObject bodies, Gson JSON arrays or mapped request objects), call the service, then turn the
 * response into a domain model with an extension or RemoteMappers function. AppPreferences is the
 * only state shared between calls. It supplies userId, refreshToken and keyMaterialD, and it
 * receives the raw configuration, the params response, the catalog JSON and the OTK token with its
 * expiry. Failures mostly propagate to the caller. sendEvent turns them into false,
 * getCurrentCareerPlan turns a 404 into null, and a few methods throw ResponseException or
 * SendInvitationException themselves.
 */
package app.datasource

import app.auth.ApiServiceFactory
import domain.ChallengeType
import domain.Frequency
import domain.Bookmark
import domain.ReadingProgress
import domain.SeriesSource
import invitationmapping.toInvitationItem
import invitations.InvitationItem
import library.CheckoutLoanResult
import library.NotificationModel
import librarymapping.toClientLibrary
import mapping.toBookmarkDomain
import mapping.toCheckoutLoanResult
import mapping.toLastMediaRequest
import mapping.toNotificationModel
import mapping.toLinkStatistics
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import app.prefs.AppPreferences
import app.library.repository.ApiService
import requests.AddChallengeRequest
import scoremapping.toScoreTypes
import scores.ScoreType
import sharing.InvitationRequest
import model.ContentFormat
import model.ReadingStatistic
import statisticsmapping.toReadingStatistic
import app.mapping.toAnalyticsEvent
import app.mapping.toBookmarkView
import app.mapping.toFavoriteRecord
import app.mapping.toHighlightModel
import app.mapping.toPlaybackAnalytics
import app.mapping.toUserListItem
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import config.AppConfiguration
import events.ReadingEvent
import ij.FavoriteRecord
import holds.CancelHoldResult
import mappers.RemoteMappers
import lists.UserListItem
import app.mapping.toAnnotationRequest
import app.mapping.toBookEntity
import app.mapping.toCoverModel
import app.mapping.toProgressDomain
import app.mapping.toRecordDetails
import app.mapping.toReviewSummary
import app.mapping.toUserListsPage
import events.ReviewSummary
import quanerel.QuaneRelSessionRequest
import records.Annotation
import domain.BookInfo
import app.datasource.BookEntity
import suggestions.CoverModel
import lists.UserListsPage
import app.mapping.toAnnotation
import app.mapping.toBadgeModel
import app.mapping.toBookmarkViewExtended
import app.mapping.toLabelModel
import app.mapping.toRecordPreviewModel
import app.mapping.toUserListDialogModel
import annotation.Annotation2
import app.model.BadgeModel
import app.model.BookClubExperience
import device.Device
import app.model.RecordPreviewModel
import lists.UserList
import shelves.Shelves
import onboarding.OnboardingResponse
import app.mapping.toAuthorEntry
import app.mapping.toCategoryModel
import app.mapping.toEventList
import app.mapping.toPagedList
import app.mapping.toProgressDto
import app.mapping.toProgressModel
import app.mapping.toRecordModel
import author.AuthorEntry
import careerplan.CareerPlanData
import careerplan.Certificate
import carousel.CarouselModel
import carouselmapper.toCarousel
import ij.FavoriteInfo
import velvitro.reader_kotlin.data.NubePlayerService
import velvitro.reader_kotlin.data.server.CareerPlanService
import velvitro.reader_kotlin.data.server.PartnerLibraryService
import velvitro.reader_kotlin.data.server.RetrofitService
import velvitro.reader_kotlin.data.server.follow.FollowService
import velvitro.reader_kotlin.data.server.history.HistoryService
import velvitro.reader_kotlin.data.server.patrons.PatronsService
import velvitro.reader_kotlin.data.server.userlist.UserListService
import app.model.user.Patron
import app.mapping.toAccountInfo
import app.mapping.toBookEntryList
import app.mapping.toCatalogModel
import app.mapping.toRankingValue
import app.mapping.toRecordEntity
import app.mapping.toSectionsModel
import app.mapping.toShelvesModel
import challengemapping.toChallengeHistoryItem
import challenges.ChallengeHistoryItem
import loginmapping.toLoginOtk
import mapping.toBookModel
import mapping.toCancelHoldResult
import mapping.toRecordSummary
import mapping.toRefreshToken
import model.BookModel
import model.RecordSummary
import domain.AnnotationInfo
import models.RecordMediaInfo
import app.domain.challenges.ActiveChallengeModel
import app.mapping.challenges.toActiveChallengeModel
import app.mapping.toAnnotationModel
import app.mapping.toBookCheckout
import app.mapping.toProgressEntity
import app.config.BookClubConfiguration
import challenge.ChallengeDomain
import challengemapper.toChallengeDomain
import device.DeviceRegistration
import hold.HoldDomain
import mapper.toActivationRequest
import mapper.toDevice
import mapper.toHoldDomain
import app.configmapping.ConfigurationMapper
import statisticsmapper.toEbookReadingStatistic

/**
 * Each call picks its service from services at call time. Some services are keyed by a URL or id
 * passed in by the caller.
 */
@Suppress(
    "LongParameterList",
    "MaxLineLength",
    "ReturnCount",
    "TooManyFunctions",
    "TooGenericExceptionCaught",
    "SwallowedException",
    "UnusedPrivateProperty",
    "Unused"
)
/**
 * Holds only the factory and the session; no response or service is cached here. The session is
 * both read (userId, refreshToken, keyMaterialD) and written (configuration, params, catalog JSON,
 * OTK token) by the methods below, so results can depend on what earlier calls stored there.
 */
class RetrofitDataSource(
    private val services: ApiServiceFactory,
    private val session: AppPreferences,
) : ApiService {

    /**
     * The SeriesSource is mapped to a link-statistics body, and the Boolean the service returns is
     * passed back unchanged.
     */
    override suspend fun postExternalLink2(source: SeriesSource): Boolean =
        services.createDefaultRetrofitService().postExternalLink(source.toLinkStatistics())

    /**
     * streakId goes to the service as its own argument, not inside the request body. type.name and
     * category.name send the enum constants' declared names as strings, so renaming a constant
     * changes what the server receives.
     */
    override suspend fun addChallenge(
        streakId: String,
        challengeId: String,
        type: ChallengeType,
        congratulations: Long,
        challengeLoan: Int,
        category: Frequency,
    ): ChallengeDomain = services.createChallengesService()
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
        .toChallengeDomain()

    /**
     * The ContentFormat.VIDEO tag tells the shared toReadingStatistic mapper which kind of
     * statistic this is. The audio and SCORM calls below pass their own format, while the ebook
     * call uses a separate mapper.
     */
    override suspend fun getVideoStatistics(mediaId: String): ReadingStatistic =
        services.createStatisticsService().getStatisticsVideo(mediaId).toReadingStatistic(ContentFormat.VIDEO)

    /**
     * The authorization string is forwarded exactly as the caller gives it; nothing from the
     * session is added.
     */
    override suspend fun getScoreDetails(
        authorization: String,
        challengeId: String,
    ): List<ScoreType> = services.createDefaultRetrofitService().getScoreDetail(authorization, challengeId).toScoreTypes()

    /**
     * availability is passed through as the filter value, and each returned DTO is mapped to a
     * ClientLibrary in response order.
     */
    override suspend fun getClientLibraries(availability: String): List<ClientLibrary> =
        services.velvitroService().getClientLibrariesFilter(availability).map { it.toClientLibrary() }

    override suspend fun putLastMedia2(readingProgress: ReadingProgress) {
        // An empty mediaId falls back to recordId as the media key; for example, mediaId "" with
        // recordId "r1" sends "r1". Only a truly empty string triggers the fallback, so " " is
        // sent as it is.
        services.createNubePlayerService().putLastMedia(readingProgress.mediaId.ifEmpty { readingProgress.recordId }, readingProgress.id, readingProgress.toLastMediaRequest())
    }

    override suspend fun checkoutLoanRss(
        size: String?,
        expand: String?,
        issueDate: String?,
        from: String,
    ): CheckoutLoanResult {
        // Query map for the checkout request. Only issueDate is optional; patronId and from are
        // always present.
        val map = HashMap<String, String>()
        // The token is read once before the map is built, so the overload chosen below matches the
        // session state at this moment.
        val refreshToken = session.refreshToken
        // Both null and "" leave issueDate out of the map, rather than sending an empty value.
        if (!issueDate.isNullOrEmpty()) {
            map["issueDate"] = issueDate
        }
        map["patronId"] = session.userId
        map["from"] = from
        // With a stored token the request is sent with its access token
        if (refreshToken != null) {
            // With a stored refresh token, its accessToken goes as an extra argument to the
            // token-taking overload of postCheckoutLoanRss. A null size or expand becomes "".
            return services.createDefaultRetrofitService()
                .postCheckoutLoanRss(refreshToken.accessToken, size.orEmpty(), expand.orEmpty(), map)
                .toCheckoutLoanResult()
        }
        // Without a stored token the overload without an access token is used, with the same map
        // and the same "" defaults.
        return services.createDefaultRetrofitService().postCheckoutLoanRss(size.orEmpty(), expand.orEmpty(), map).toCheckoutLoanResult()
    }

    /**
     * readId selects which media service is built. The bookmark's mediaId and id identify the
     * entry to delete, and the response is mapped back to a Bookmark.
     */
    override suspend fun deleteBookmark(readId: String, bookmark: Bookmark): Bookmark =
        services.createMediaService(readId).deleteBookmarkMedia(bookmark.mediaId, bookmark.id)
            .toBookmarkDomain()

    /**
     * The list is requested for session.userId only, and each entry is mapped in the order
     * received.
     */
    override suspend fun getNotifications(targetType: Int, period: Int): List<NotificationModel> =
        services.createNotificationsService()
            .getNotificationList(session.userId)
            .map { it.toNotificationModel() }

    override suspend fun loginOTKWithUrl(
        user: String,
        pass: String,
        urlType: String?,
        libraryUrl: String,
        permission: Int?,
    ): LoginOtk {
        // The service is built for the caller's libraryUrl rather than the default one, so the
        // login goes to that library's server.
        val service = services.createRetrofitServiceFor(libraryUrl)
        // permission takes precedence: permission 2 with urlType "x" still uses
        // loginOtkWithUserType, and urlType is then not sent.
        if (permission != null) {
            return service.loginOtkWithUserType(user, pass, permission).toLoginOtk()
        }
        // Without a permission, a null or empty urlType uses the plain loginOtk. Any other value
        // is sent as the library through loginOtkWithLibrary.
        if (urlType.isNullOrEmpty()) {
            return service.loginOtk(user, pass).toLoginOtk()
        }
        return service.loginOtkWithLibrary(user, pass, urlType).toLoginOtk()
    }

    override suspend fun sendInvitations(emails: List<String>): List<InvitationItem> {
        // All addresses go in one InvitationRequest, so one request covers the whole list.
        val response = services.createDefaultRetrofitService().sendInvitation(InvitationRequest(emails))
        // Every address must come back with a result, otherwise the partial outcome is thrown
        if (response.invitations != null && response.invitations.size == emails.size) {
            // Only the counts are compared: three emails with three returned invitations count as
            // full success, and each invitation is mapped.
            return response.invitations.map { it.toInvitationItem() }
        }
        // The exception carries both the server's errors and any partial invitations. Null lists
        // become empty lists, so a catcher can read both fields without null checks; three emails
        // with two invitations throw with those two items.
        val exception = SendInvitationException()
        exception.errors = response.errors ?: emptyList()
        exception.invitations = response.invitations?.map { it.toInvitationItem() } ?: emptyList()
        throw exception
    }

    override suspend fun getExternalLoginUrl(
        type: String,
        libraryUrl: String,
        callback: String,
        origin: String,
    ): String {
        val response = services.createRetrofitServiceFor(libraryUrl).getExternalLoginUrl(type, callback, origin)
        // A missing body (or url) is turned into a ResponseException carrying the raw response
        // instead of returning null.
        return response.body()?.url ?: throw ResponseException(response.raw())
    }


    /**
     * Note the argument order: sectionId is passed before id.
     */
    override suspend fun getSectionBookClubUrl(id: String, sectionId: String): String {
        val service = services.createBookClubService()
        val response = service.getSectionUrl(sectionId, id)
        // A missing body or url yields "", not null and not an exception.
        return response.body()?.url ?: ""
    }

    override suspend fun postBookmark(bookmark: app.model.Bookmark): app.model.Bookmark? {
        // A bookmark without an id returns null before any service is built or request is sent.
        if(bookmark.id.isNullOrEmpty())
            return null

        val service = services.createNubePlayerService()
        // bookmark.id is read a second time here. The early return above guarantees it is
        // non-null, which is what the non-null assertion relies on.
        val bookmarkView = service.postBookmark(bookmark.id!!, bookmark.toBookmarkView())
        // The posted view comes back and is mapped to the highlight model, so the caller gets the
        // server's version of the bookmark.
        return bookmarkView.toHighlightModel()
    }

    override suspend fun postRecordToList(
        idUser: String,
        idList: Int,
        idRecord: String
    ): UserListItem? {
        // The request body holds a single key, resourceId, set to the record id; idUser and idList
        // travel as separate service arguments.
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
        // The result maps a date string to the seconds reported for that date.
        var result = HashMap<String, Long>()
        // Gson serialises the id list to a JSON array body; the cast holds because a List
        // serialises to an array.
        val body = Gson().toJsonTree(ids) as JsonArray

        val service = services.createHistoryService()
        val serviceResult =
            service.getConsumptionTime(session.userId, date, body)

        // map is used only for its side effect of filling result. A null date is stored under "",
        // and a repeated date keeps the last entry's seconds; for example, two entries for "d"
        // with 10 and 20 leave 20.
        serviceResult.map { entry -> result.put(entry.date.orEmpty(), entry.seconds) }

        return result
    }

    override suspend fun postNotificationRead(ids: List<String>): Boolean {
        // Same JSON-array body pattern as above; the ids are marked read for session.userId, and
        // the service's Boolean is returned unchanged.
        val body = Gson().toJsonTree(ids) as JsonArray

        val service = services.createNotificationsService()
        return service.postNotificationRead(session.userId, body)
    }

    override suspend fun cancelHolds(holdId: String): CancelHoldResult? {
        // The hold id is sent as the only argument, and the response is mapped to a
        // CancelHoldResult.
        val body = services.createHoldService().cancelHold(holdId)
        return body.toCancelHoldResult()
    }

    override suspend fun deleteNotifications(ids: List<String>): Boolean {
        // The ids go as a JSON array for session.userId, and the service's Boolean is returned as
        // the result.
        val body = Gson().toJsonTree(ids) as JsonArray

        val service = services.createNotificationsService()
        return service.deleteNotifications(session.userId, body)
    }

    override suspend fun deleteFavorite(
        idUser: String,
        idRecord: String
    ): List<FavoriteRecord> {
        val service = services.createDefaultRetrofitService()
        // The user is the idUser argument here, not session.userId. The response list is mapped
        // entry by entry.
        val serviceResult = service.deleteFavoriteRecord(idUser, idRecord)

        return serviceResult.map { i -> i.toFavoriteRecord() }
    }

    override suspend fun sendTermsAccepted(acceptance: Boolean, idUser: String) {
        // acceptance is added as a JSON boolean under termsAccepted and posted through the general
        // patrons-info endpoint for idUser.
        val json = JsonObject()
        json.addProperty("termsAccepted", acceptance)

        val service = services.createPatronsService()
        service.postPatronsInfo(idUser, json)
    }

    override suspend fun getConfiguration(link: String, customerLabel: String): AppConfiguration {

        val service = services.createDefaultRetrofitService()
        // An empty customerLabel uses the single-argument getConfiguration. Any other label is
        // sent along through getConfigurationWithSessions.
        val configuration = if (customerLabel.isNotEmpty())
            service.getConfigurationWithSessions(link, customerLabel)
        else
            service.getConfiguration(link);

        // The raw response is stored in the session before mapping, so it is kept even if the
        // mapping below throws.
        session.setConfigurationResponse(configuration)
        // Callers get the mapped AppConfiguration; the raw form stays available only through the
        // session.
        return RemoteMappers.toAppConfiguration(configuration)
    }

    override suspend fun sendEvent(event: ReadingEvent): Boolean {
        // Any Exception from mapping or the network becomes false, so callers only learn whether
        // the event was accepted.
        return try {
            val result = when {
                // isAudio is checked first, so an event flagged as both audio and video goes to
                // the audio endpoint.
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
            // isSuccessful is true only for HTTP 2xx, so a 4xx or 5xx reply also yields false
            // without throwing.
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
        // The login goes to the service built for the url argument, with multiTenant and clientId
        // sent beside the credentials.
        val service = services.createRetrofitServiceFor(url)
        val response = service.loginRemote(user, pass, multiTenant, clientId)
        // This response is mapped with RemoteMappers.toLoginOtk rather than the toLoginOtk
        // extension used by the OTK logins.
        return RemoteMappers.toLoginOtk(response)
    }


    override suspend fun postAnnotation(
        annotation: Annotation,
        recordId: String,
        userId: String,
    ): Boolean {
        // Usa PartnerLibraryService para Annotations
        val service = services.createPartnerLibraryService()
        // recordId and userId are placed into the request by the mapper, not taken from the
        // session.
        val request = annotation.toAnnotationRequest(recordId, userId)
        val response = service.postAnnotation(request)
        // A non-2xx reply returns false instead of throwing.
        return response.isSuccessful
    }

    override suspend fun deleteAnnotation(annotation: Annotation) {
        val service = services.createPartnerLibraryService()
        // Only the annotation's id is sent, and the service result is not read.
        service.deleteAnnotation(annotation.id)
    }

    override suspend fun getEventsCalendar(
        date: String,
        previous: String,
    ): ReviewSummary {
        val service = services.createEventsService()
        // date and previous go to the calendar endpoint as given, and the reply is mapped to a
        // ReviewSummary.
        val dto = service.getCalendar(date, previous)
        return dto.toReviewSummary()
    }

    override suspend fun getLoansRecords(userId: String?): List<BookEntity> {
        val service = services.createDefaultRetrofitService()

        // A null userId is sent as "", and each loan is mapped to a BookEntity.
        return service.getLoansRecord(userId.orEmpty())
            .map { it.toBookEntity() }
    }

    override suspend fun getPublicList(
        page: Int,
        size: Int,
        querys: List<String>,
    ): UserListsPage {
        val service = services.createUserListService()
        // The query strings go as a JSON array, while page and size are passed unchanged.
        val queryBody = Gson().toJsonTree(querys) as JsonArray
        val dto = service.getPublicList(
            page = page,
            size = size,
            querys = queryBody,
        )

        return dto.toUserListsPage()
    }


    override suspend fun postPatronsInfo(language: String) {
        val service = services.createPatronsService()
        // Only the locale property is sent, so this updates just that field for session.userId.
        val request = JsonObject().apply {
            addProperty("locale", language)
        }
        service.postPatronsInfo(session.userId, request)
    }

    override suspend fun deleteAllFavorites(userId: String?): List<FavoriteRecord> {
        val service = services.createDefaultRetrofitService()

        // A null userId is sent as "".
        return service.deleteAllFavorites(userId.orEmpty())
            .map { it.toFavoriteRecord() }  // Mapping DTO → Entity
    }

    override suspend fun deleteChallenge(userId: String, challengeId: Int): Boolean {
        val service = services.createChallengesService()
        // The raw Response is kept so its status can be checked here rather than by the service.
        val response = service.deleteChallenge(userId, challengeId)

        when {
            // Success returns true; any other status throws, so the Boolean result is never false.
            response.isSuccessful -> return true
            else -> {
                throw ResponseException(
                    response.errorBody()?.toString().orEmpty(),
                    response.errorBody()?.toString().orEmpty()
                )
            }
        }
    }

    override suspend fun deletePatronUserPicture(userId: String) {
        val service = services.createPicturePatronsService()
        // The picture is deleted for the given userId, and the service result is not read.
        service.deletePatronUserPicture(userId)
    }

    override suspend fun deletePurchaseSuggestion(
        userId: String, suggestionId: Int
    ): CoverModel {
        val service = services.createDefaultRetrofitService()
        // userId and suggestionId go as separate arguments; the reply is mapped to a CoverModel
        // below.
        val response = service.deletePurchaseSuggestion(
            userId,
            suggestionId
        )
        return  response.toCoverModel()
    }

    override suspend fun deleteRecordFromList(
        userId: String,
        listItemId: Int,
        recordId: Int
    ): UserListItem {
        val service = services.createUserListService()
        // Named arguments bind userId to patronId and listItemId to listId, so the parameter names
        // here and in the service differ.
        val response = service.deleteRecordFromList(
            patronId =  userId,
            listId =  listItemId,
            recordId =  recordId
        )
        return response.toUserListItem()
    }

    override suspend fun getQuaneRelSession(isbn: String): String {
        // The ISBN is wrapped in a one-element array beside the fixed client string.
        val jsonRequest = QuaneRelSessionRequest(arrayOf(isbn), "Nubeplayer")
        val response = services.createQuaneRelService().getQuaneRelSession(jsonRequest)
        // A null session key becomes "" rather than null.
        return response.sessionKey.orEmpty()
    }

    override suspend fun getRecordInfo(
        recordId: String,
        issueDate: String?
    ): BookInfo {
        val params = HashMap<String, String>()
        // issueDate is added only when it is non-null and non-empty, as in the checkout calls.
        if (!issueDate.isNullOrEmpty()) params["issueDate"] = issueDate

        val response = services.createDefaultRetrofitService()
            .getRecordInfo(recordId, params)

        // recordId is passed into the mapper as well as the request, so the result carries the
        // requested id.
        return response.toRecordDetails(recordId)
    }

    override suspend fun deleteBookmark(bookmark: app.model.Bookmark): app.model.Bookmark? {

        val cdn = bookmark.cdn
        val position = bookmark.position

        // A bookmark without a cdn returns null with no request made.
        if (cdn.isNullOrEmpty()) {
            return null
        }

        // The cdn and the bookmark id identify the entry on the player service, and the reply is
        // mapped to the highlight model.
        val bookmarkResp = services.createNubePlayerService()
            .deleteBookmark(cdn, bookmark.id)

        return bookmarkResp.toHighlightModel()

    }

    override suspend fun updateProfile(readingProgress: ReadingProgress) {

        // Only records with an id are posted as last uses
        if (readingProgress.recordId.isNotEmpty())
            services.createPartnerLibraryService()
                .postLastUses(readingProgress.toProgressDomain())

    }

    // Remote calls of the RetrofitDataSource class for user lists, bookmarks, passwords,
    // invitations, RSS items, onboarding, devices, annotations, badges and book club data.

    override suspend fun deleteUserList(listId: String, listItemId: Int): UserList {
        // listId and listItemId are forwarded in that order, and the reply is mapped to the list
        // dialog model.
        val service = services.createUserListService()
        val response = service.deleteUserList(listId, listItemId)
        return response.toUserListDialogModel()
    }

    override suspend fun getBookmarks(libraryUrl: String, bookId: String, token: String): List<app.model.Bookmark> {
        // libraryUrl selects which media service is built; bookId and token go with the request.
        val mediaService = services.createMediaService(libraryUrl)
        return mediaService.getBookmarkMedia(bookId, token)
            .map { it.toHighlightModel() }
    }

    override suspend fun updatePassword(newPassword: String, currentPassword: String, patronId: String, token: String) {
        // The password change is sent as a patrons-info update whose body carries both passwords
        // and the session token.
        val body = JsonObject().apply {
            addProperty("currentPassword", currentPassword)
            addProperty("newPassword", newPassword)
            addProperty("session", token)
        }
        val patronService = services.createPatronsService()
        // The update goes to the patronId argument rather than to session.userId.
        patronService.postPatronsInfo(patronId, body)
    }

    override suspend fun sendBookmark(libraryUrl: String, bookmark: app.model.Bookmark): app.model.Bookmark {
        // As in getBookmarks, libraryUrl picks the media service. The extended view is posted
        // under bookmark.bookId.
        val mediaService = services.createMediaService(libraryUrl)
        val body = bookmark.toBookmarkViewExtended()
        return mediaService.postBookmarkMedia(bookmark.bookId, body)
            .toHighlightModel()
    }

    override suspend fun getHTMLFiles(libraryUrl: String): String {
        val service = services.createDefaultRetrofitService()
        // Only the redirect member of the reply is read, as a string; the three literal arguments
        // are sent unchanged on every call.
        return service.getHTMLFiles(libraryUrl, "HTML", "no", "yes")["redirect"].asString
    }

    override suspend fun forwardInvitation(invitationId: Int): Boolean {
        val service = services.createDefaultRetrofitService()
        val response = service.forwardInvitation(invitationId)
        // Any count above zero counts as forwarded, while 0 returns false.
        return response.count > 0
    }

    override suspend fun getRssItem(rssFeedUrl: String, pageSize: Int, page: Int): List<RecordPreviewModel> {
        val service = services.createDefaultRetrofitService()
        // The service takes the page's first item and its size: page counts from 1.
        val response = service.getRssItems(rssFeedUrl, (page - 1) * pageSize, pageSize)
        // Items with a null or empty link are dropped, so a page can hold fewer than pageSize
        // entries. For example, page 3 of size 20 requests offset 40.
        return response.items
            .filter { !it.link.isNullOrEmpty() }
            .map { it.toRecordPreviewModel(rssFeedUrl) }
    }

    override suspend fun getOnboardingResponse(token: String): List<OnboardingResponse> {
        val service = services.createOnboardingService()
        // Each reply entry is mapped with toLabelModel into an OnboardingResponse.
        return service.getResponse(token)
            .map { it.toLabelModel() }
    }


    override suspend fun getActivatedDevices(patronId: String, token: String): List<Device> {
        val service = services.createActivationService()
        // Note the order: token is passed before patronId.
        return service.getActivatedDevices(token, patronId)
            .map { it.toDevice() }
    }

    override suspend fun getAnnotationsFromBookId(libraryUrl: String, bookId: String, token: String): List<Annotation2> {
        val partnerService = services.createPartnerLibraryService()
        // Unlike getBookmarks, libraryUrl here is a request argument to a partner-library service,
        // not the key used to build the service.
        return partnerService.getAnnotationsFromBookId(libraryUrl, bookId, token)
            .map { it.toAnnotation() }
    }

    override suspend fun getBadges(token: String): List<BadgeModel> {
        val service = services.createDefaultRetrofitService()
        // token is the only argument, and each badge is mapped to a BadgeModel.
        return service.getBadges(token)
            .map { it.toBadgeModel() }
    }

    override suspend fun getBookClubCarousel(token: String): List<BookClubExperience> {
        // The service result is returned as is; no mapping step follows.
        return services.createBookClubService().getBookClubCarousel(token)
    }

    override suspend fun getBookClubUrl(libraryUrl: String, token: String): String {
        val bookClubService = services.createBookClubService()
        val response = bookClubService.getBookClubUrl(libraryUrl, token)
        // A missing body gives an empty string rather than null, so callers cannot tell an empty
        // reply from an absent one.
        return response.body()?.url ?: ""
    }

    // Part of RetrofitDataSource: the ApiService overrides that load career plans, carousels,
    // favorites, followed authors, invitations, reading progress, user lists, patron info and
    // progress. Each one asks a Retrofit service for data and maps the response to the model.
    // Every call builds a fresh service from the factory, so no service instance is held between
    // calls.

    override suspend fun getCareerPlanHistory(): List<Certificate> {
        val service: CareerPlanService = services.createCareerPlanService()
        // The career-plan history is turned into a list of Certificate with toEventList.
        return service.getCareerPlanHistory().toEventList()
    }

    override suspend fun getCarrousel(version: String, userId: String): List<CarouselModel> {
        val service: RetrofitService = services.createDefaultRetrofitService()
        val response = service.getCarrousel(version, userId)
        // The raw response is serialised with Gson and stored under "CatalogResponse" before
        // mapping. A later call overwrites it.
        session.setString("CatalogResponse", Gson().toJson(response))
        // Each carousel is mapped with the top-level toCarousel function, passed as a reference.
        return response.map(::toCarousel)
    }

    // A 404 means there is no current career plan.
    override suspend fun getCurrentCareerPlan(): CareerPlanData? = try {
        val service: CareerPlanService = services.createCareerPlanService()
        service.getCurrentCareerPlan().toCategoryModel()
    } catch (exception: Exception) {
        // Only a ResponseException with status 404 becomes null. Other statuses and other
        // exception types are rethrown unchanged.
        if (exception is ResponseException && exception.statusCode == 404) null else throw exception
    }

    override suspend fun getFavorites(userId: String, from: Int, batchSize: Int): FavoriteInfo {
        val service: RetrofitService = services.createDefaultRetrofitService()
        // from and batchSize act as the offset and page length, and the reply is mapped to a paged
        // FavoriteInfo.
        return service.getFavorites(userId, from, batchSize).toPagedList()
    }

    override suspend fun getFollowedAuthors(userId: String): List<AuthorEntry> {
        val service: FollowService = services.createFollowService()
        // Each followed author is mapped to an AuthorEntry in response order.
        return service.getFollowedAuthors(userId).map { it.toAuthorEntry() }
    }

    override suspend fun getInvitations(): List<InvitationItem> {
        val service: RetrofitService = services.createDefaultRetrofitService()
        // No user argument is sent, and each invitation is mapped like those returned by
        // sendInvitations.
        return service.getInvitations().map { it.toInvitationItem() }
    }

    override suspend fun getLastListening(version: String, userId: String): ReadingProgress {
        val service: NubePlayerService = services.createNubePlayerService()
        // The last-listened item is mapped to a single ReadingProgress.
        return service.getLastListening(version, userId).toProgressDto()
    }

    override suspend fun getLastReading(version: String, userId: String, formats: List<String>): List<ReadingProgress> {
        val service: PartnerLibraryService = services.createPartnerLibraryService()
        val response = service.getLastReading(version, userId, formats)
        // The response is turned into a List before each item is mapped to a ReadingProgress.
        return response.toList().map { it.toProgressModel() }
    }

    override suspend fun getList(from: Int): UserList {
        val service: UserListService = services.createUserListService()
        // from is the only argument, and the reply is mapped to one UserList.
        return service.getList(from).toUserListDialogModel()
    }

    override suspend fun getPatronsInfo(userId: String): Patron {
        val service: PatronsService = services.createPatronsService()
        // The patron reply is mapped to a Patron through toRecordModel.
        return service.getPatronsInfo(userId).toRecordModel()
    }

    override suspend fun getProgress(startDate: Int, endDate: Int): HashMap<String, Float> {
        val progress = hashMapOf<String, Float>()
        val service: HistoryService = services.createHistoryService()
        // The map is filled by side effect, keyed by id. A null id becomes "", and a repeated id
        // keeps the last progress value.
        service.getProgress(startDate, endDate).map { progress.put(it.id.orEmpty(), it.progress) }
        return progress
    }

    // Data source backed by the remote services. It fetches purchase suggestions, rankings,
    // record media, search results, skill details, user groups, history, user lists and
    // pictures, refreshes the token, renews loans and updates the recommendation and
    // auto-accept hold settings.

    override suspend fun getPurchaseSuggestions(title: String): List<CoverModel> =
        services.createDefaultRetrofitService()
            .getPurchaseSuggestions(title)
            .map { it.toCoverModel() }

    override suspend fun getRanking(profile: String): HashMap<String, RankingValue?> {
        val ranking = services.createDefaultRetrofitService().getRanking(profile)
        // One map of the members' names from the response applies to every ranking section.
        val usersMap = ranking.usersMap
        // All four keys are always present; a section missing from the response maps to a null
        // value, so containsKey("platformMonth") stays true.
        return hashMapOf(
            "platformAllTime" to ranking.platformAlltime?.toRankingValue(usersMap),
            "platformMonth" to ranking.platformMonth?.toRankingValue(usersMap),
            "centerAllTime" to ranking.centerAlltime?.toRankingValue(usersMap),
            "centerMonth" to ranking.centerMonth?.toRankingValue(usersMap),
        )
    }

    /**
     * Null entries are removed before mapping, and query and mediaType are passed into each mapped
     * RecordMediaInfo.
     */
    override suspend fun getRecordMediaInfo(query: String, recordType: String, mediaType: String): List<RecordMediaInfo> =
        services.createDefaultRetrofitService()
            .getRecordMediaInfo(query, recordType, mediaType)
            .filterNotNull()
            .map { it.toRecordEntity(query, mediaType) }

    override suspend fun getSearchByFilter(
        pageSize: Int,
        pageNumber: Int,
        filter: String,
        sortField: String,
        isOpen: Boolean,
        includeDigital: Boolean,
        recordType: String,
        inList: Boolean,
    ): SearchSectionsModel =
        services.createDefaultRetrofitService()
            .getSearchByFilter(pageSize, pageNumber, filter, sortField, isOpen, includeDigital, recordType, inList)
            .toSectionsModel()

    override suspend fun getSkillDetail(skillId: String): CarrerPlanSectionModel =
        services.createCareerPlanService().getSkillDetail(skillId).toCatalogModel()

    override suspend fun getUserGroups(userId: String): Shelves =
        services.createUserGroupsService().getUserGroups(userId).toShelvesModel()

    override suspend fun getUserHistoryList(limit: Int, profileId: Int): List<BookEntryModel> =
        services.createHistoryService().getUserHistoryList(limit, profileId).toBookEntryList()

    override suspend fun getUserLists(userId: String, listType: Int, profileId: Int): List<UserList> =
        services.createUserListService()
            .getUserLists(userId, listType, profileId)
            .map { it.toUserListDialogModel() }

    override suspend fun getUserPicture(userId: String): AccountInfoModel =
        services.createDefaultRetrofitService()
            .getUserPicture(userId)
            .toAccountInfo(userId)

    override suspend fun updateAutoAcceptHolds(isAutoAccept: Boolean) {
        val body = JsonObject().apply {
            // The flag is sent as the string "true" or "false", unlike showRecommendations, which
            // is sent as a JSON boolean.
            addProperty("autoAcceptHolds", isAutoAccept.toString())
        }
        services.createPatronsService().postPatronsAutoAcceptHold(session.userId, body)
    }

    override suspend fun updateToken() {
        // The token is requested with the client_credentials grant, using session.keyMaterialD as
        // credentials.
        val resp = services.createDefaultRetrofitService().refreshToken(
            credentials = session.keyMaterialD,
            grantType = "client_credentials"
        )
        session.otkToken = resp.token
        // expiresIn is taken as seconds and converted to milliseconds; expiresIn 3600 gives an
        // expiry 3,600,000 ms after the current time.
        session.otkTokenExpiredDate = System.currentTimeMillis() + (resp.expiresIn * 1000)
    }

    override suspend fun updateRecommendations(isUpdate: Boolean) {
        val body = JsonObject().apply {
            // The flag is added as a JSON boolean and posted through the general patrons-info
            // endpoint for session.userId.
            addProperty("showRecommendations", isUpdate)
        }
        services.createPatronsService().postPatronsInfo(session.userId, body)
    }

    override suspend fun renewLoan(oauthToken: String?, patronId: String, checkoutId: Int): BookEntity {
        val service = services.createDefaultRetrofitService()
        // A null or empty oauthToken both take the overload without a token header, so an empty
        // string is never sent as a token.
        val newLoan = if (oauthToken.isNullOrEmpty()) {
            service.postCheckOutRenew(patronId, checkoutId)
        } else {
            service.postCheckOutRenew(oauthToken, patronId, checkoutId)
        }
        // Whichever overload ran, the renewed loan is mapped to a BookEntity.
        return newLoan.toBookEntity()
    }

    override suspend fun postFollowUserList(userListId: String, userId: Int): UserList {
        val service = services.createFollowService()
        val response = service.postFollowUserList(userListId, userId)

        // The response wraps the list, so only its userList field is mapped.
        return response.userList.toUserListDialogModel()
    }

    override suspend fun returnCheckoutLoan(id: Int, loanId: String): RecordSummary {
        val service = services.createDefaultRetrofitService()

        val response = service.postReturnCheckout(id, loanId)
        // id and loanId are forwarded in that order, and the reply is mapped to a RecordSummary.
        return response.toRecordSummary()
    }

    override suspend fun loginOTK(userId: String, otk: String, idOtkInstitution: String?, typeUserOtk: Int?): LoginOtk {
        val service = services.createDefaultRetrofitService()
        // Same precedence as loginOTKWithUrl, but on the default service: typeUserOtk first, then
        // an empty institution id, then login with the institution.
        return when {
            typeUserOtk != null -> service.loginOtkWithUserType(userId, otk, typeUserOtk).toLoginOtk()
            idOtkInstitution.isNullOrEmpty() -> service.loginOtk(userId, otk).toLoginOtk()
            else -> service.loginOtkWithLibrary(userId, otk, idOtkInstitution).toLoginOtk()
        }
    }

    override suspend fun loginExternal(loginUrl: String, provider: String, params: Map<String, String>, xAuthToken: String, username: String, userId: String): LoginOtk {
        // The caller's params are copied one by one into a JsonObject, which is what
        // postExternalLogin takes as its body.
        val body = JsonObject()
        params.forEach {
            body.addProperty(it.key, it.value)
        }
        // The service is built for loginUrl. username, userId, provider and xAuthToken go as
        // separate arguments beside the JSON body.
        val service = services.createRetrofitServiceFor(loginUrl)
        val response = service.postExternalLogin(username, userId, provider, xAuthToken, body)

        return response.toLoginOtk()
    }

    override suspend fun skipResponse(userId: String) {
        val service = services.createOnboardingService()
        // Only the user id is sent, and nothing is read from the reply.
        service.postSkipResponse(userId)
    }

    override suspend fun sendRecoverPassword(email: String) {
        val response = services.createDefaultRetrofitService().sendRecoverPass(email)
        // A non-2xx reply throws a ResponseException built from the error body; success returns
        // with nothing.
        if (!response.isSuccessful) {
            throw ResponseException(response.errorBody()?.string(), response.errorBody()?.string())
        }
    }

    override suspend fun getNotificationsUnread(): List<NotificationModel> {
        val response = services.createNotificationsService().getNotificationUnreadList(session.userId)

        // Unread notifications for session.userId are mapped like those from getNotifications.
        return response.map { it.toNotificationModel() }
    }

    override suspend fun getChallengesHistory(
        userId: String,
        tab: String?,
        page: Int,
        pageSize: Int
    ): List<ChallengeHistoryItem> {
        val params = HashMap<String, String>()
        if (tab != null) {
            // A null tab leaves "personal" out. "own" sends "true", and any other tab sends
            // "false".
            params["personal"] = (tab == "own").toString()
        }
        // page and pageSize are sent as strings inside the same query map.
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        // A null challenges list in the reply gives an empty list.
        return services.createChallengesService().getHistoryChallenges(userId, params)
            .challenges?.map { it.toChallengeHistoryItem() } ?: emptyList()
    }

    override suspend fun getHolds(page: Int?, pageSize: Int?): List<BookModel> {
        val service = services.createHoldService()

        // page and pageSize may be null and are forwarded as they are. Records are mapped with
        // toBookModel called as a function.
        return service.getHolds(session.userId, page, pageSize).map { record ->
            toBookModel(record)
        }
    }

    override suspend fun getAudioStatistics(userId: String): ReadingStatistic {
        val service = services.createStatisticsService()

        // Audio statistics are tagged with ContentFormat.AUDIO for the shared mapper.
        return service.getStatisticsAudio(userId).toReadingStatistic(ContentFormat.AUDIO)
    }

    override suspend fun updateRetrieveToken(xAccessToken: String): Boolean {
        val apiService = services.createDefaultRetrofitService()
        // The external token is posted with the fixed "app" argument and an empty JSON body.
        val response = apiService.postRefreshExternalToken("app", xAccessToken, JsonObject())
            .toRefreshToken()

        // The token info is stored only when the refresh token is non-empty, and the result
        // reports whether it was stored.
        return if (!response.refreshToken.isNullOrEmpty()) {
            session.setRefreshTokenInfo(response)
            true
        } else {
            false
        }
    }


    override suspend fun getFollowedUserLists(patronId: String, pageNumber: Int, pageSize: Int): List<UserList> {
        val service = services.createFollowService()
        val result = service.getFollowedUserList(patronId = patronId, pageNumber = pageNumber, pageSize = pageSize)
        // Each followed item wraps its list, so item.userList is what gets mapped.
        return result.items.map { it.userList.toUserListDialogModel() }
    }

    override suspend fun checkoutLoan(recordId: String, issueDate: String?, libraryId: String): RecordSummary {
        val body = HashMap<String, String>()
        // Same body as checkoutLoanRss, but recordId travels outside the map, and the token again
        // selects the overload.
        val refreshToken = session.refreshToken
        if(!issueDate.isNullOrEmpty()) {
            body["issueDate"] = issueDate
        }
        body["patronId"] = session.userId
        body["from"] = libraryId

        // With a stored refresh token, its accessToken is sent; otherwise the overload without an
        // access token is used.
        val result = if(refreshToken != null) {
            services.createDefaultRetrofitService().postCheckoutLoan(refreshToken.accessToken, recordId, body)
        }else{
            services.createDefaultRetrofitService().postCheckoutLoan(recordId, body)
        }
        return result.toRecordSummary()
    }

    override suspend fun unFollowAllAuthors(userIdentifier: String): List<AuthorEntry> {
        val service = services.createFollowService()
        val result = service.postUnFollowAllAuthors(patronId = userIdentifier)
        // The service's author list after the call is mapped to AuthorEntry items.
        return result.map { it.toAuthorEntry() }
    }

    override suspend fun getConfigurationByUrl(patronId: String, deviceSession: String?, prefixUrl: String): AppConfiguration {
        // A null or empty deviceSession uses getConfiguration; otherwise the session is sent
        // through getConfigurationWithSessions.
        val result = if(deviceSession.isNullOrEmpty()) {
            services.createRetrofitServiceFor(prefixUrl).getConfiguration(patronId)
        }else{
            services.createRetrofitServiceFor(prefixUrl).getConfigurationWithSessions(patronId, deviceSession)
        }
        // As getConfiguration does: the raw response is kept, what the screens read beyond AppConfiguration.
        session.setConfigurationResponse(result)
        // The same configuration read as the features the library turns on (help, book club, their
        // pages' addresses): the params the menus read.
        session.setParamsResponse(services.createRetrofitServiceFor(prefixUrl).getParams(patronId))
        // The mapped configuration is returned only after both session writes above have
        // completed.
        return RemoteMappers.toAppConfiguration(result)
    }

    override suspend fun getActiveChallenges(): List<ActiveChallengeModel> {
        val service = services.createChallengesService()
        // This call takes no token; getChallengesActive below sends one and uses a different
        // mapper.
        return service.getActiveChallenges().map { it.toActiveChallengeModel() }
    }

    override suspend fun postLastListening(uid: String, readingProgress: ReadingProgress): ReadingProgress {
        val service = services.createNubePlayerService()

        val body = readingProgress.toProgressEntity()
        // uid is bound to mediaId, and the progress is sent as the mapped entity body.
        val result = service.postLastListening(mediaId = uid, body = body)
        return result.toProgressDto()
    }

    override suspend fun unFollowAuthor(userIdentifier: String, listIds: List<String>): List<AuthorEntry> {
        val service = services.createFollowService()
        // listIds are sent as the authors to unfollow; the reply list is mapped.
        val result = service.postUnFollowAuthor(patronId = userIdentifier, authors = listIds)
        return result.map { it.toAuthorEntry() }
    }


    override suspend fun getQuaneRelDataInfo(libraryIdentifier: String): BookInfo? {
        val service = services.createQuaneRelService()
        val result = service.getQuaneRelResources(libraryIdentifier)
        // A null reply passes through as null instead of being mapped.
        return result?.toBookCheckout()
    }

    override suspend fun getRecord(recordId: String): AnnotationInfo {
        val service = services.createDefaultRetrofitService()
        val result = service.getRecordBook(id = recordId)
        // The record is fetched by id and mapped to AnnotationInfo.
        return result.toAnnotationModel()
    }


    override suspend fun getBookClubUrl(libraryIdentifier: String): String {
        val service = services.createBookClubService()
        val result = service.getBookClubUrl(libraryIdentifier)
        // This single-argument overload also yields "" when the body or url is missing.
        return result.body()?.url.orEmpty()
    }


    override suspend fun requestHold(
        resourceId: String,
        issueDate: String?,
        requestSource: String
    ): HoldDomain {
        val refreshToken = session.refreshToken
        // patronId and from are always set, and issueDate only when it is non-empty, as in the
        // checkout calls.
        val queryMap = HashMap<String, String>().apply {
            this["patronId"] = session.userId
            this["from"] = requestSource
            if (!issueDate.isNullOrEmpty()) this["issueDate"] = issueDate
        }

        // As in the checkouts, a stored refresh token selects the overload that takes its
        // accessToken.
        val result = if (refreshToken != null) {
            services.createHoldService().requestHold(
                refreshToken.accessToken,
                resourceId,
                queryMap
            ).toHoldDomain()
        } else {
            services.createHoldService().requestHold(
                resourceId,
                queryMap
            ).toHoldDomain()
        }

        return result
    }

    override suspend fun validateVerificationCode(token: String, validationCode: String) {
        // The validation code is sent to the server through notifyValidateCode.
        services.createDefaultRetrofitService().notifyValidateCode(validationCode)
    }

    override suspend fun notifyValidateCode(token: String) {
        services.createDefaultRetrofitService().notifyValidateCode(token)
    }

    override suspend fun logout() {
        // The server logout is sent with no arguments; the session is not changed here.
        services.createDefaultRetrofitService().logout()
    }

    override suspend fun deleteAccount(accessToken: String): LoginOtk {
        // The body sets userAreaAccess to false and is sent with the caller's access token.
        val queryMap = JsonObject().apply {
            addProperty("userAreaAccess", false)
        }
        return services.createDefaultRetrofitService()
            .putDeleteAccount(accessToken, queryMap)
            .toLoginOtk()
    }

    override suspend fun getScormStatistics(token: String): ReadingStatistic =
        services.createStatisticsService().getStatisticsScorm(token)
            .toReadingStatistic(ContentFormat.SCORM)

    override suspend fun getEbookStatistics(token: String): ReadingStatistic =
        services.createStatisticsService().getStatisticsEbook(token)
            .toEbookReadingStatistic()

    override suspend fun postOnboardingResponses(
        token: String,
        onboardingResponses: List<OnboardingResponse>
    ) {
        // The responses list is posted as given, and the reply is not read.
        services.createOnboardingService()
            .postResponse(
                token,
                onboardingResponses
            )
    }

    override suspend fun postUserList(
        token: String,
        listName: String,
        listDescription: String,
        privateList: Boolean
    ): UserList {
        val body = HashMap<String, Any>().apply {
            this["listName"] = listName
            this["listDescription"] = listDescription
            this["privateList"] = privateList
            // A new list always starts with cover index 0, while putUserList sends the caller's
            // choice.
            this["selectedCoverIdx"] = 0
        }
        return services.createUserListService()
            .postUserList(
                token,
                body
            ).toUserListDialogModel()
    }

    override suspend fun putUserList(
        token: String,
        idUserList: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList {
        val body = HashMap<String, Any>().apply {
            this["listName"] = listName
            this["listDescription"] = listDescription
            this["privateList"] = privateList
            this["selectedCoverIdx"] = selectedCoverIdx
        }
        // idUserList selects the list to update, and the whole body replaces name, description,
        // privacy and cover.
        return services.createUserListService()
            .putUserList(
                token,
                idUserList,
                body
            ).toUserListDialogModel()
    }

    override suspend fun unfollowUserList(token: String, idUserList: Int): UserList {
        // The unfollow reply wraps the list, and its userList is mapped.
        return services.createFollowService().postUnFollowUserList(token, idUserList).userList
            .toUserListDialogModel()
    }

    override suspend fun getChallengesActive(token: String): List<ChallengeDomain> {
        // Each active challenge is mapped to ChallengeDomain, the same model that addChallenge
        // returns.
        return services.createChallengesService()
            .getActiveChallenges(token)
            .map { it.toChallengeDomain() }
    }

    override suspend fun getBookClubConfiguration(token: String): BookClubConfiguration =
        ConfigurationMapper.toBookClubConfiguration(
            services.createBookClubService().getConfigurationBookClub(token)
        )

    override suspend fun activateDevice(device: device.Device): device.Device {
        return services.createActivationService()
            .activateDevice(device.toActivationRequest())
            .toDevice()
    }

    override suspend fun updateActivatedDevice(device: device.Device): device.Device {
        // device.id identifies the activation to update, and the same request mapping as
        // activateDevice builds the body.
        return services.createActivationService()
            .updateActivationDevice(
                device.id,
                device.toActivationRequest()
            ).toDevice()
    }

    override suspend fun registerDevice(deviceRegistration: DeviceRegistration) {
        // The registration is posted as given, and the reply is not read.
        services.createPartnerLibraryService()
            .postRegistrationDevice(deviceRegistration)
    }
}
