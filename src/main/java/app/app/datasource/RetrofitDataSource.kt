package app.datasource

import bookclub.BookClubConfiguration
import challenge.ChallengeDomain
import challengemapper.toChallengeDomain
import device.Device
import device.DeviceRegistration
import hold.HoldDomain
import jc.m_2
import mapper.toActivationRequest
import mapper.toDevice
import mapper.toDeviceRegistrationRequest
import mapper.toHoldRequestResult
import mapper.toOnboardingResponseDto
import mapper.toUserListDialogModel
import app.auth.ApiServiceFactory
import velvitro.reader.domain.login.LoginOtk
import onboarding.OnboardingResponse
import app.prefs.AppPreferences
import remotemapper.toBookClubConfiguration
import remotemapper.toLoginOtk
import app.library.repository.ApiService
import statistics.ContentFormat
import statistics.ReadingStatistic
import statisticsmapper.toEbookReadingStatistic
import statisticsmapper.toReadingStatistic
import userlist.UserListDM

/**
 * Implements ApiService by asking ApiServiceFactory for a fresh service on each call and mapping
 * each response to a domain model; the user id and refresh token come from AppPreferences.
 */
class RetrofitDataSource(
    private val services: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    override suspend fun requestHold(
        resourceId: String,
        issueDate: String?,
        requestSource: String
    ): HoldDomain {
        val refreshToken = session.getRefreshToken()
        val queryMap = HashMap<String, String>().apply {
            // "patronId" and "from" are always sent, whichever overload is called below.
            this["patronId"] = session.getUserId()
            this["from"] = requestSource
            // Both null and empty issue dates are left out, so the request never carries an empty
            // "issueDate" parameter.
            if (!issueDate.isNullOrEmpty()) this["issueDate"] = issueDate
        }

        // The refresh-token overload is used only when the session has one; otherwise the hold is
        // requested without it, with the same resource id and query map.
        val result = if (refreshToken != null) {
            services.createHoldService().requestHold(
                refreshToken.value,
                resourceId,
                queryMap
            ).toHoldRequestResult()
        } else {
            services.createHoldService().requestHold(
                resourceId,
                queryMap
            ).toHoldRequestResult()
        }

        return result
    }

    override suspend fun validateVerificationCode(token: String, validationCode: String) {
        services.createDefaultRetrofitService().validateCode(token, validationCode)
    }

    override suspend fun notifyValidateCode(token: String) {
        services.createDefaultRetrofitService().notifyValidateCode(token)
    }

    override suspend fun logout() {
        services.createDefaultRetrofitService().logout()
    }

    override suspend fun deleteAccount(accessToken: String): LoginOtk {
        // The delete-account query sets "userAreaAccess" to false, and the response is mapped to a
        // LoginOtk rather than discarded.
        val queryMap = m_2().apply {
            s("userAreaAccess", false)
        }
        return services.createDefaultRetrofitService()
            .putDeleteAccount(accessToken, queryMap)
            .toLoginOtk()
    }

    /**
     * SCORM statistics share the generic mapper with the format given explicitly, while ebook
     * statistics use their own mapper.
     */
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
        // Every onboarding response is converted before posting, so an empty list is posted as an
        // empty body.
        services.createOnboardingService()
            .postResponse(
                token,
                onboardingResponses.map { it.toOnboardingResponseDto() }
            )
    }

    override suspend fun postUserList(
        token: String,
        listName: String,
        listDescription: String,
        privateList: Boolean
    ): UserListDM {
        val body = HashMap<String, Any>().apply {
            this["listName"] = listName
            this["listDescription"] = listDescription
            this["privateList"] = privateList
            // A newly created list always starts with cover index 0; only putUserList sends a
            // chosen index.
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
    ): UserListDM {
        // The update body has the same four keys as the create body, but the list id travels as a
        // separate argument rather than in the map.
        val body = HashMap<String, Any>().apply {
            this["listName"] = listName
            this["listDescription"] = listDescription
            this["privateList"] = privateList
            this["selectedCoverIdx"] = selectedCoverIdx
        }
        return services.createUserListService()
            .putUserList(
                token,
                idUserList,
                body
            ).toUserListDialogModel()
    }

    override suspend fun unfollowUserList(token: String, idUserList: Int): UserListDM {
        // The unfollow response wraps the list, so only its userList field is mapped and returned.
        return services.createFollowService().postUnFollowUserList(token, idUserList).userList
            .toUserListDialogModel()
    }

    override suspend fun getChallengesActive(token: String): List<ChallengeDomain> {
        return services.createChallengesService()
            .getActiveChallenges(token)
            .map { it.toChallengeDomain() }
    }

    override suspend fun getBookClubConfiguration(token: String): BookClubConfiguration =
        services.createBookClubService()
            .getConfigurationBookClub(token)
            .toBookClubConfiguration()

    override suspend fun activateDevice(device: Device): Device {
        return services.createActivationService()
            .activateDevice(device.toActivationRequest())
            .toDevice()
    }

    /**
     * The device id addresses the activation being updated, and the same activation request built
     * from the device is sent as the body.
     */
    override suspend fun updateActivatedDevice(device: Device): Device {
        return services.createActivationService()
            .updateActivationDevice(
                device.deviceId,
                device.toActivationRequest()
            ).toDevice()
    }

    override suspend fun registerDevice(deviceRegistration: DeviceRegistration) {
        services.createPartnerLibraryService()
            .postRegistrationDevice(deviceRegistration.toDeviceRegistrationRequest())
    }

}
