package app.datasource

import app.auth.ApiServiceFactory
import challengemapping.toChallengeHistoryItem
import challenges.ChallengeHistoryItem
import jc.m_2
import loginmapping.toLoginOtk
import mapping.toBookModel
import mapping.toNotificationModel
import mapping.toRecordSummary
import mapping.toRefreshToken
import mapping.toUserListDialogModel
import model.BookModel
import model.NotificationModel
import model.RecordSummary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.utils.network.exceptions.ResponseException
import app.prefs.AppPreferences
import app.library.repository.ApiService
import statistics.ContentFormat
import statistics.ReadingStatistic
import statisticsmapping.toReadingStatistic
import userlists.UserListDialogModel

class RetrofitDataSource(
    private val services: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    override suspend fun postFollowUserList(userListId: String, userId: Int): UserListDialogModel {
        val service = services.createFollowService()
        val response = service.postFollowUserList(userListId, userId)

        return toUserListDialogModel(response.userList)
    }

    override suspend fun returnCheckoutLoan(id: Int, loanId: String): RecordSummary {
        val service = services.createDefaultRetrofitService()

        val response = service.postReturnCheckout(id, loanId)
        return toRecordSummary(response)
    }

    override suspend fun loginOTK(userId: String, otk: String, idOtkInstitution: String?, typeUserOtk: Int?): LoginOtk {
        val service = services.createDefaultRetrofitService()
        // Branch order decides the endpoint: a non-null typeUserOtk wins even when an institution
        // id is also given, and an empty institution id counts as missing.
        return when {
            typeUserOtk != null -> service.loginOtkWithUserType(userId, otk, typeUserOtk).toLoginOtk()
            idOtkInstitution.isNullOrEmpty() -> service.loginOtk(userId, otk).toLoginOtk()
            else -> service.loginOtkWithLibrary(userId, otk, idOtkInstitution).toLoginOtk()
        }
    }

    override suspend fun loginExternal(loginUrl: String, provider: String, params: Map<String, String>, xAuthToken: String, username: String, userId: String): LoginOtk {
        // The caller's params are copied one by one into an m_2 instance, which is what
        // postExternalLogin takes as its body.
        val dynamic = m_2()
        params.forEach {
            dynamic.v(it.key, it.value)
        }
        // External logins go to the caller-supplied loginUrl rather than the default service base.
        val service = services.createRetrofitServiceFor(loginUrl)
        val response = service.postExternalLogin(username, userId, provider, xAuthToken, dynamic)

        return response.toLoginOtk()
    }

    override suspend fun skipResponse(userId: String) {
        val service = services.createOnboardingService()
        service.postSkipResponse(userId)
    }

    override suspend fun sendRecoverPassword(email: String) {
        val response = services.createDefaultRetrofitService().sendRecoverPass(email)
        if (!response.isSuccessful) {
            // errorBody() is read twice; an OkHttp response body can be consumed only once, so the
            // second read may not return the same text.
            throw ResponseException(response.errorBody()?.string(), response.errorBody()?.string())
        }
    }

    override suspend fun getNotificationsUnread(): List<NotificationModel> {
        // Unread notifications are fetched for the user stored in the session, not for one passed
        // in.
        val response = services.createNotificationsService().getNotificationUnreadList(session.userId)

        return response.map { toNotificationModel(it) }
    }

    override suspend fun getChallengesHistory(
        userId: String,
        tab: String?,
        page: Int,
        pageSize: Int
    ): List<ChallengeHistoryItem> {
        val params = HashMap<String, String>()
        if (tab != null) {
            // The "personal" flag is sent only when a tab is given; any tab other than "own" sends
            // false, and a null tab leaves the filter off.
            params["personal"] = (tab == "own").toString()
        }
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        // A null challenge list in the response yields an empty list rather than an error.
        return services.createChallengesService().getHistoryChallenges(userId, params)
            .challenges?.map { it.toChallengeHistoryItem() } ?: emptyList()
    }

    override suspend fun getHolds(page: Int?, pageSize: Int?): List<BookModel> {
        val service = services.createHoldService()

        return service.getHolds(session.userId, page, pageSize).map { record ->
            toBookModel(record)
        }
    }

    override suspend fun getAudioStatistics(userId: String): ReadingStatistic {
        val service = services.createStatisticsService()

        return service.getStatisticsAudio(userId).toReadingStatistic(ContentFormat.AUDIO)
    }

    override suspend fun updateRetrieveToken(xAccessToken: String): Boolean {
        val apiService = services.createDefaultRetrofitService()
        val response = apiService.postRefreshExternalToken("app", xAccessToken, m_2())
            .toRefreshToken()

        // The session is updated only when a non-empty refresh token comes back; an empty token
        // returns false and leaves the stored token untouched.
        return if (response.refreshToken.isNotEmpty()) {
            session.setRefreshTokenInfo(response)
            true
        } else {
            false
        }
    }
}
