package app.library.repository

import author.FollowedAuthor
import book.Annotation2
import book.AnnotationInfo
import book.BookInfo
import book.BookInfo2
import book.Bookmark
import book.Loan
import book.MediaInfo
import book.ReadingProgress
import book.SeriesSource
import bookclub.BookClubInfo
import careerplan.CareerPlanData
import careerplan.CareerPlanSection
import careerplan.Certificate
import carousel.Carousel
import catalog.HistoryEntry
import catalog.LibraryBook
import catalog.Patron
import catalog.Product
import catalog.PurchaseSuggestion
import catalog.Recommendation
import challenge.Challenge
import challenge.ChallengeType
import challenge.Frequency
import config.AppConfiguration
import config.AppTheme
import device.Device
import device.DeviceRequest
import experience.BookClubExperience
import ij.FavoriteInfo
import ij.FavoriteRecord
import group.Invitation
import app.usergroup.UserGroups
import lists.ListResult
import lists.ListUpdate
import lists.UserList
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import onboarding.OnboardingResponse
import picture.UserPicture
import ranking.Badge
import ranking.Ranking
import ranking.ScoreType
import reading.ReadingSession
import reading.ReadingStatistic
import search.SearchResult
import stats.Statistic

/**
 * Remote calls. All of them are suspend, so they must run inside a coroutine.
 */
interface ApiService {
    suspend fun getTheme(url: String): AppTheme
    suspend fun getAppConfiguration(
        libraryId: String,
        region: String
    ): AppConfiguration

    suspend fun logout()
    suspend fun clearSessionFor(url: String)
    suspend fun getStatisticsFor(url: String): ReadingStatistic
    suspend fun refreshToken()
    suspend fun getBookInfo(bookId: String): BookInfo
    /**
     * Returns a map from product id to Long values for the given ids and timestamp.
     */
    suspend fun getTimestamps(productIds: List<String>, timestamp: Long): HashMap<String, Long>
    suspend fun fetchSignature(tokenUrl: String, clientId: String): String
    /**
     * signature is a String, which matches the String that fetchSignature returns for the same
     * clientId.
     */
    suspend fun fetchToken(
        tokenUrl: String,
        tokenBody: String,
        clientId: String,
        signature: String
    ): String
    suspend fun unfollow(authorId: String)
    suspend fun setNotificationsEnabled(enabled: Boolean)
    /**
     * Returns one Boolean for the whole list of ids, not one per id.
     */
    suspend fun areFavorites(ids: List<String>): Boolean
    suspend fun isSubscribed(email: String): Boolean
    suspend fun getActivatedDevices(userId: String, source: String): List<Device>
    suspend fun getCurrentCareerPlan(): CareerPlanData
    suspend fun getCarrousel(region: String, deviceType: String): List<Carousel>
    suspend fun getScores(patronId: String, scope: String): List<ScoreType>
    /**
     * Both index and pageSize are nullable.
     */
    suspend fun getRecommendationsPage(index: Int?, pageSize: Int?): List<Recommendation>
    suspend fun getAnnotationsFromBookId(url: String, patronId: String, bookId: String): List<Annotation2>
    suspend fun getAnnotationInfo(id: String): AnnotationInfo
    suspend fun getRanking(languages: String): HashMap<String, Ranking>
    suspend fun getCareerPlanHistory(): List<Certificate>
    suspend fun getChallenges(region: String): List<Challenge>
    suspend fun getLibraryBooks(index: Int, pageSize: Int): List<LibraryBook>
    suspend fun getUserBooks(): List<LibraryBook>
    suspend fun postFollowUserList(id: String, listId: Int): UserList
    suspend fun getUserLists(scope: String, libraryId: Int, pageSize: Int): List<UserList>
    suspend fun getJalroDex(patronId: String): List<FollowedAuthor>
    suspend fun getSkillDetail(skillId: String): CareerPlanSection
    suspend fun getDevices(): List<Challenge>
    suspend fun getReadingStatistics(patronId: String): ReadingStatistic
    suspend fun getBookClubInfo(url: String, region: String?): BookClubInfo
    suspend fun getInvitations(): List<Invitation>
    suspend fun getInvitationsByIds(items: List<String>): List<Invitation>
    suspend fun getProductInfo(libraryId: String, scope: String, title: String): Product
    suspend fun getBookClubCarousel(scope: String): List<BookClubExperience>
    /**
     * Overloaded below with an extra region argument, and both forms return a String.
     */
    suspend fun getBookClubUrl(scope: String): String
    suspend fun getBookClubUrl(scope: String, region: String): String
    suspend fun forwardInvitation(id: Int): Boolean
    suspend fun getClientLibraries(orgId: String): List<ClientLibrary>
    suspend fun getListResult(index: Int, patronId: Int, params: List<String>): ListResult
    suspend fun getProduct(userId: String, libraryId: String, id: String, productId: String): Product
    suspend fun getLoans(url: String): List<Loan>
    suspend fun getList(id: Int): UserList
    suspend fun loginWithToken(
        patronUsername: String,
        refreshToken: String,
        otk: String,
        grantType: String,
        appUserAgent: String
    ): LoginOtk
    /**
     * patronInfoId is nullable here, as it is in loginWithCredentials.
     */
    suspend fun loginWithCode(code: String, alias: String,       regionCode: String,patronInfoId: Int?): LoginOtk
    suspend fun loginWithCredentials(
        username: String,
        password: String,
        alias: String,
        regionCode: String,
        patronInfoId: Int?
    ): LoginOtk
    /**
     * credentials is passed as a String-to-String map, next to the separate otk and username
     * values.
     */
    suspend fun login(
        labelsCode: String,
        rootOrgUnit: String,
        credentials: Map<String, String>,
        otk: String,
        username: String,
        clientUagent: String
    ): LoginOtk
    suspend fun getStatistic(patronId: String): ReadingStatistic
    suspend fun getProductById(patronId: Int, productId: String): Product
    suspend fun getRedirectUrl(alias: String): String
    suspend fun updateList(id: String, pictureId: Int, description: String): ListUpdate
    suspend fun searchUserLists(sortType: String, pageSize: Int, searchValue: String, name: String, index: Int, followable: Boolean): UserList
    /**
     * Takes many positional parameters, including three Booleans in a row, so named arguments keep
     * them from being swapped.
     */
    suspend fun getSearchByFilter(index: Int, pageSize: Int, sortAttribute: String, sortOrder: String, filterNew: Boolean, filterOnLoan: Boolean, txtSearch: String, reset: Boolean): SearchResult
    suspend fun getAuthors(currentList: String): MutableList<FollowedAuthor>
    suspend fun getRecordMediaInfo(
        patronId: String,
        isbn: String,
        recordUrl: String
    ): MutableList<MediaInfo>
    suspend fun getPurchaseSuggestions(patronId: String): List<PurchaseSuggestion>
    suspend fun getAuthorsByIds(url: String, patronId: MutableList<String>): MutableList<FollowedAuthor>
    suspend fun getFavorites(patronId: String, index: Int, orderby: Int): FavoriteInfo
    suspend fun getMessage(url: String): String
    /**
     * Pages by limit and offset, not by index and pageSize like the other paged calls.
     */
    suspend fun getUserHistoryList(limit: Int, offset: Int): MutableList<HistoryEntry>
    suspend fun getOnboardingResponses(patronId: String): MutableList<OnboardingResponse>
    suspend fun updateNotifications(enabled: Boolean, url: String)
    suspend fun getLastReading(type: String, patronId: String, products: MutableList<String>): List<ReadingProgress>
    suspend fun getLastListening(source: String, product: String): ReadingProgress
    suspend fun getUserGroups(userId: String): UserGroups
    suspend fun getUserPicture(patronId: String): UserPicture
    suspend fun saveBookmark(url: String, bookmarkRequest: Bookmark): Bookmark
    suspend fun getUserList(patronId: String, productId: String, libraryId: String, isProduct: Boolean): UserList
    suspend fun getBookmarks(patronId: String, isbn: String, id: String): List<Bookmark>
    suspend fun getPatronsInfo(patronId: String): Patron
    /**
     * markerId takes a whole Annotation2, not an id string.
     */
    suspend fun isAnnotationOwner(markerId: Annotation2, userId: String, orgId: String): Boolean
    suspend fun renameDevice(device: Device): Device
    suspend fun getStatistics(userId: String, year: Int, month: Int): List<Statistic>
    suspend fun removeFromList(userListId: String, patronId: String)
    suspend fun getChallengesPage(patronId: String, startDate: String, increment: Int, pageSize: Int): List<Challenge>
    suspend fun updateReadingProgress(patronId: String, request: ReadingProgress): ReadingProgress
    suspend fun updateBookmarkItem(url: String, bookmarkRequest: Bookmark): Bookmark
    suspend fun updateReadingStatus(url: String, patronId: String, productId: String, status: String)
    suspend fun notifyValidateCode(code: String)
    suspend fun saveBookmarkItem(bookmarkRequest: Bookmark): Bookmark
    suspend fun saveReadingSession(session: ReadingSession): Boolean
    suspend fun saveOnboardingResponses(url: String, responses: List<OnboardingResponse>)
    suspend fun activateDevice(device: Device): Device
    suspend fun deleteDevice(device: String)
    suspend fun getUserListsPage(targetLists: String, targetPageIndex: Int, targetPageSize: Int): List<UserList>
    suspend fun getAppConfigurationFor(url: String, libraryId: String, region: String): AppConfiguration
    suspend fun getUserListById(patronId: String, id: Int): UserList
    /**
     * Returns a map of String keys to Float values.
     */
    suspend fun getProgress(productId: Int, patronId: Int): HashMap<String, Float>
    suspend fun updateProfile(patron: ReadingProgress)
    suspend fun updateDevice(deviceId: DeviceRequest)
    suspend fun updateBookmark(bookmarkRequest: Bookmark): Bookmark
    suspend fun updateSettings(enabled: Boolean)
    /**
     * The parameter named timit is a Long, and frequency is a Frequency value.
     */
    suspend fun createChallenge(region: String, desc: String, cType: ChallengeType, timit: Long, currentValue: Int, frequency: Frequency): Challenge
    suspend fun getStatisticById(patronId: String): ReadingStatistic
    suspend fun existsInLibrary(urls: MutableList<String>): Boolean
    /**
     * Returns null when there is no recommendation for the id.
     */
    suspend fun getRecommendation(id: String): Recommendation?
    suspend fun getFavoriteRecords(userId: String, last: String?): List<FavoriteRecord>
    suspend fun saveProgress(request: ReadingProgress)
    suspend fun saveAnnotation(annotation: Annotation2)
    suspend fun refreshLogin(url: String): LoginOtk
    suspend fun getRecommendations(id: String, items: String, tags: String): Recommendation
    /**
     * Overloads getBookInfo with two Strings and returns BookInfo2 rather than BookInfo.
     */
    suspend fun getBookInfo(source: String, stage: String): BookInfo2
    suspend fun validateSource(source: SeriesSource): Boolean
    /**
     * url defaults to null but comes first, so callers that omit it must pass loanId and duration
     * by name.
     */
    suspend fun renewLoan(url: String? = null, loanId: String, duration: Int): Loan
    suspend fun deleteAllFavorites(patronId: String): List<FavoriteRecord>
    /**
     * Returns a Boolean result, unlike deleteUserList, which returns the list.
     */
    suspend fun deleteChallenge(patronId: String, challengeId: Int): Boolean
    suspend fun deletePatronUserPicture(patronId: String)
    /**
     * Returns the deleted PurchaseSuggestion.
     */
    suspend fun deletePurchaseSuggestion(patronId: String, suggestionId: Int): PurchaseSuggestion
    suspend fun deleteRecordFromList(patronId: String, listId: Int, recordId: Int): ListUpdate
    suspend fun deleteUserList(patronId: String, listId: Int): UserList
    suspend fun getBadges(patronId: String): List<Badge>
}
