package app.datasource

import app.auth.ApiServiceFactory
import app.library.repository.ApiService
import app.mapping.toAccountInfo
import app.mapping.toBookEntity
import app.mapping.toBookEntryList
import app.mapping.toCatalogModel
import app.mapping.toCoverModel
import app.mapping.toRankingValue
import app.mapping.toRecordEntity
import app.mapping.toSectionsModel
import app.mapping.toShelvesModel
import app.mapping.toUserListDialogModel
import app.prefs.AppPreferences
import com.google.gson.JsonObject

// Data source backed by the remote services. It fetches purchase suggestions, rankings,
// record media, search results, skill details, user groups, history, user lists and
// pictures, refreshes the token, renews loans and updates the recommendation and
// auto-accept hold settings.
class RetrofitDataSource(
    private val factory: ApiServiceFactory,
    private val preferences: AppPreferences,
) : ApiService {

    override suspend fun getPurchaseSuggestions(title: String): List<CoverModel> =
        factory.createDefaultRetrofitService()
            .getPurchaseSuggestions(title)
            .map { toCoverModel(it) }

    /**
     * Each call builds a fresh service from the factory instead of keeping one on the instance.
     */
    override suspend fun getRanking(profile: String): HashMap<String, RankingValue?> {
        val ranking = factory.createDefaultRetrofitService().getRanking(profile)
        // One format from the response applies to every ranking section.
        val fmt = ranking.format
        // All four keys are always present, and a section missing from the response maps to a null
        // value rather than an absent key.
        return hashMapOf(
            "platformAllTime" to ranking.platformAllTime?.toRankingValue(fmt),
            "platformMonth" to ranking.platformMonth?.toRankingValue(fmt),
            "centerAllTime" to ranking.centerAllTime?.toRankingValue(fmt),
            "centerMonth" to ranking.centerMonth?.toRankingValue(fmt),
        )
    }

    override suspend fun getRecordMediaInfo(query: String, recordType: String, mediaType: String): List<RecordMediaInfo> =
        factory.createDefaultRetrofitService()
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
        factory.createDefaultRetrofitService()
            .getSearchByFilter(pageSize, pageNumber, filter, sortField, isOpen, includeDigital, recordType, inList)
            .toSectionsModel()

    override suspend fun getSkillDetail(skillId: String): CarrerPlanSectionModel =
        factory.createCareerPlanService().getSkillDetail(skillId).toCatalogModel()

    override suspend fun getUserGroups(userId: String): ShelvesModel =
        factory.createUserGroupsService().getUserGroups(userId).toShelvesModel()

    override suspend fun getUserHistoryList(limit: Int, profileId: Int): List<BookEntryModel> =
        factory.createHistoryService().getUserHistoryList(limit, profileId).toBookEntryList()

    override suspend fun getUserLists(userId: String, listType: Int, profileId: Int): List<UserListDialogModel> =
        factory.createUserListService()
            .getUserLists(userId, listType, profileId)
            .map { it.toUserListDialogModel() }

    override suspend fun getUserPicture(userId: String): AccountInfoModel =
        factory.createDefaultRetrofitService()
            .getUserPicture(userId)
            .toAccountInfo(userId)

    override suspend fun updateAutoAcceptHolds(isAutoAccept: Boolean) {
        val body = JsonObject().apply {
            // The flag is sent as the string "true" or "false", not as a JSON boolean, unlike
            // showRecommendations below.
            addProperty("autoAcceptHolds", isAutoAccept.toString())
        }
        factory.createPatronsService().postPatronsAutoAcceptHold(preferences.getUserId(), body)
    }

    override suspend fun updateToken() {
        val resp = factory.createDefaultRetrofitService().refreshToken(
            token = preferences.getKeyMaterialD(),
            grantType = "client_credentials"
        )
        // The token is stored before its expiry, and neither is written if refreshToken throws, so
        // a failed refresh leaves the earlier token and expiry as they were.
        preferences.setOtkToken(resp.token)
        // expiresIn is taken as seconds and scaled to milliseconds to match currentTimeMillis, so
        // an expiresIn of 3600 stores an expiry one hour from now.
        preferences.setOtkTokenExpiredDate(System.currentTimeMillis() + (resp.expiresIn * 1000))
    }

    override suspend fun updateRecommendations(isUpdate: Boolean) {
        val body = JsonObject().apply {
            // Here the flag goes in as a JSON boolean.
            addProperty("showRecommendations", isUpdate)
        }
        factory.createPatronsService().postPatronsInfo(preferences.getUserId(), body)
    }

    override suspend fun renewLoan(patronId: String?, recordId: String, userProfileId: Int): BookEntity {
        val svc = factory.createDefaultRetrofitService()
        // A null or empty patronId both take the overload without a patron, so an empty string is
        // never sent as an id.
        val newLoan = if (patronId.isNullOrEmpty()) {
            svc.postCheckOutRenew(recordId, userProfileId)
        } else {
            svc.postCheckOutRenew(patronId, recordId, userProfileId)
        }
        return newLoan.toBookEntity()
    }
}
