package app.datasource

import app.auth.ApiServiceFactory
import app.library.repository.ApiService
import app.mapping.toAnnotationRequest
import app.mapping.toBookEntity
import app.mapping.toCoverModel
import app.mapping.toFavoriteRecord
import app.mapping.toHighlightModel
import app.mapping.toProgressDomain
import app.mapping.toRecordDetails
import app.mapping.toReviewSummary
import app.mapping.toUserListItem
import app.mapping.toUserListsPage
import app.prefs.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import events.ReviewSummary
import favorites.FavoriteRecord
import quanerel.QuaneRelSessionRequest
import velvitro.reader.utils.network.exceptions.ResponseException
import records.Annotation
import records.BookInfo
import records.Bookmark
import records.Loan
import records.ReadingProgress
import suggestions.CoverModel
import userlists.UserListItem
import userlists.UserListsPage

/**
 * Each call asks the factory for the service it needs, so every endpoint group is obtained per
 * request rather than held as a field.
 */
class RetrofitDataSource(
    private val session: AppPreferences,
    private val services: ApiServiceFactory,
) : ApiService {

    override suspend fun postAnnotation(
        annotation: Annotation,
        recordId: String,
        userId: String,
    ): Boolean {
        // Usa PartnerLibraryService para Annotations
        val service = services.createPartnerLibraryService()
        val request = annotation.toAnnotationRequest(recordId, userId)
        val response = service.postAnnotation(request)
        // A failed post is reported as false here instead of throwing, unlike deleteChallenge.
        return response.isSuccessful
    }

    override suspend fun deleteAnnotation(annotation: Annotation) {
        val service = services.createPartnerLibraryService()
        service.deleteAnnotation(annotation.id)
    }

    override suspend fun getEventsCalendar(
        date: String,
        previous: String,
    ): ReviewSummary {
        val service = services.createEventsService()
        val dto = service.getCalendar(date, previous)
        return dto.toReviewSummary()
    }

    override suspend fun getLoansRecords(userId: String?): List<Loan> {
        val service = services.createDefaultRetrofitService()

        return service.getLoansRecord(userId)
            .map { it.toBookEntity() }
    }

    override suspend fun getPublicList(
        page: Int,
        size: Int,
        querys: List<String>,
    ): UserListsPage {
        val service = services.createUserListService()
        // Gson serialises the list of query strings into a JSON array body; an empty list still
        // sends an empty array rather than omitting the field.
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
        val request = JsonObject().apply {
            addProperty("locale", language)
        }
        // The user id comes from the stored session, not from a parameter, so this call acts on
        // whoever is currently signed in.
        service.postPatronsInfo(session.getUserId(), request)
    }

    override suspend fun deleteAllFavorites(userId: String?): List<FavoriteRecord> {
        val service = services.createDefaultRetrofitService()

        return service.deleteAllFavorites(userId)
            .map { it.toFavoriteRecord() }  // Mapping DTO → Entity
    }

    override suspend fun deleteChallenge(userId: String, seId: Int): Boolean {
        val service = services.createChallengesService()
        val response = service.deleteChallenge(userId, seId)

        when {
            response.isSuccessful -> return true
            else -> {
                // Any unsuccessful response is thrown rather than returned as false, so this
                // method only ever returns true; the error body text fills both exception fields
                // and becomes an empty string when there is no body.
                throw ResponseException(
                    response.errorBody()?.toString().orEmpty(),
                    response.errorBody()?.toString().orEmpty()
                )
            }
        }
    }

    override suspend fun deletePatronUserPicture(userId: String) {
        val service = services.createPicturePatronsService()
        service.deletePatronUserPicture(userId)
    }

    override suspend fun deletePurchaseSuggestion(
        userId: String, suggestionId: Int
    ): CoverModel {
        val service = services.createDefaultRetrofitService()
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
        val response = service.deleteRecordFromList(
            userId =  userId,
            listItemId =  listItemId,
            recordId =  recordId
        )
        return response.toUserListItem()
    }

    override suspend fun getQuaneRelSession(isbn: String): String {
        // The session request takes an array of ISBNs; only the single given ISBN is wrapped into
        // it.
        val jsonRequest = QuaneRelSessionRequest(arrayOf(isbn), "Nubeplayer")
        val response = services.createQuaneRelService().getQuaneRelSession(jsonRequest)
        return response.sessionId
    }

    override suspend fun getRecordInfo(
        recordId: String,
        issueDate: String?
    ): BookInfo {
        val params = HashMap<String, String>()
        // The issueDate parameter is added only when present, so a null or empty date requests the
        // record without that query key.
        if (!issueDate.isNullOrEmpty()) params["issueDate"] = issueDate

        val response = services.createDefaultRetrofitService()
            .getRecordInfo(recordId, params)

        // The response is mapped together with the requested recordId, so the result carries the
        // id that was asked for.
        return response.toRecordDetails(recordId)
    }

    override suspend fun deleteBookmark(bookmark: Bookmark): Bookmark? {

        val cdn = bookmark.cdn
        val position = bookmark.position

        // Deletion is keyed by the bookmark's cdn, so a bookmark without one is never sent and the
        // caller receives null instead of the server's echo.
        if (cdn.isNullOrEmpty()) {
            return null
        }

        val bookmarkResp = services.createNubePlayerService()
            .deleteBookmark(cdn, position)

        return bookmarkResp.toHighlightModel()

    }

    override suspend fun updateProfile(readingProgress: ReadingProgress) {

        // Only records with an id are posted as last uses
        if (readingProgress.bookId.isNotEmpty())
            // Skipped entirely when the bookId is empty, so nothing is posted and no error is
            // raised.
            services.createPartnerLibraryService()
                .postLastUses(readingProgress.toProgressDomain())

    }



}
