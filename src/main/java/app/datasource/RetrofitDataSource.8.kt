package app.datasource

import app.auth.ApiServiceFactory
import app.domain.AnnotationInfo
import app.domain.BookInfo
import app.domain.ReadingProgress
import app.domain.authors.AuthorEntry
import app.domain.challenges.ActiveChallengeModel
import app.domain.configuration.AppConfiguration
import app.domain.lists.UserListDialogModel
import app.domain.loans.RecordSummary
import app.library.repository.ApiService
import app.mapping.challenges.toActiveChallengeModel
import app.mapping.configuration.toAppConfiguration
import app.mapping.toAnnotationModel
import app.mapping.toAuthorEntry
import app.mapping.toBookCheckout
import app.mapping.toProgressDto
import app.mapping.toProgressEntity
import app.mapping.toRecordSummary
import app.mapping.toUserListDialogModel
import app.prefs.AppPreferences

/**
 * Implements ApiService by building a service from the factory on every call; the service is never
 * cached here, so each method picks up whatever the factory yields at that moment.
 */
class RetrofitDataSource(
    private val services: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    override suspend fun getFollowedUserLists(patronId: String, pageNumber: Int, pageSize: Int): List<UserListDialogModel> {
        val service = services.createFollowService()
        val result = service.getFollowedUserList(patronId = patronId, pageNumber = pageNumber, pageSize = pageSize)
        // Only the nested userList of each item is mapped; any other item fields are dropped.
        return result.items.map { it.userList.toUserListDialogModel() }
    }

    override suspend fun checkoutLoan(recordId: String, issueDate: String?, libraryId: String): RecordSummary {
        val body = HashMap<String, String>()
        val refreshToken = session.refreshToken
        // A null or empty issueDate leaves the key out of the body entirely, rather than sending
        // an empty value.
        if(!issueDate.isNullOrEmpty()) {
            body["issueDate"] = issueDate
        }
        // The patron id comes from the session, not from a parameter, so checkout always acts for
        // the signed-in user.
        body["patronId"] = session.userId
        body["from"] = libraryId

        // With a stored refresh token its access token is passed with the checkout; without one
        // the request goes out with no token argument at all.
        val result = if(refreshToken != null) {
            services.createDefaultRetrofitService().postCheckoutLoan(refreshToken.accessToken, recordId, body = body)
        }else{
            services.createDefaultRetrofitService().postCheckoutLoan(recordId, body = body)
        }
        return result.toRecordSummary()
    }

    override suspend fun unFollowAllAuthors(userIdentifier: String): List<AuthorEntry> {
        val service = services.createFollowService()
        val result = service.postUnFollowAllAuthors(patronId = userIdentifier)
        return result.map { it.toAuthorEntry() }
    }

    override suspend fun getConfigurationByUrl(patronId: String, deviceSession: String?, prefixUrl: String): AppConfiguration {
        // A null or empty device session picks the endpoint that takes no session argument.
        val result = if(deviceSession.isNullOrEmpty()) {
            // The service is built against the caller's prefixUrl rather than the default base.
            services.createRetrofitServiceFor(prefixUrl).getConfiguration(patronId)
        }else{
            services.createRetrofitServiceFor(prefixUrl).getConfigurationWithSessions(patronId, deviceSession)
        }
        return result.toAppConfiguration()
    }

    override suspend fun getActiveChallenges(): List<ActiveChallengeModel> {
        val service = services.createChallengesService()
        return service.getActiveChallenges().map { it.toActiveChallengeModel() }
    }

    override suspend fun postLastListening(uid: String, readingProgress: ReadingProgress): ReadingProgress {
        val service = services.createNubePlayerService()

        val body = readingProgress.toProgressEntity()
        val result = service.postLastListening(xUid = uid, body = body)
        return result.toProgressDto()
    }

    override suspend fun unFollowAuthor(userIdentifier: String, listIds: List<String>): List<AuthorEntry> {
        val service = services.createFollowService()
        val result = service.postUnFollowAuthor(patronId = userIdentifier, body = listIds)
        return result.map { it.toAuthorEntry() }
    }


    override suspend fun getQuaneRelDataInfo(libraryIdentifier: String): BookInfo? {
        val service = services.createQuaneRelService()
        val result = service.getQuaneRelResources(libraryIdentifier)
        // A null response maps to null instead of failing.
        return result?.toBookCheckout()
    }

    override suspend fun getRecord(recordId: String): AnnotationInfo {
        val service = services.createDefaultRetrofitService()
        val result = service.getRecordBook(id = recordId)
        return result.toAnnotationModel()
    }


    override suspend fun getBookClubUrl(libraryIdentifier: String): String {
        val service = services.createBookClubService()
        val result = service.getBookClubUrl(libraryIdentifier)
        // A missing body yields an empty string, so callers cannot tell an empty URL from a failed
        // read.
        return result.body()?.string().orEmpty()
    }
}
