/*
 * Declares the suspending operations the app calls on its library service. They cover sign-in and
 * tokens, loans, holds, bookmarks and annotations, user lists, favourites, followed authors,
 * challenges, notifications, statistics, devices and configuration. Only some calls take a token
 * or libraryUrl as an argument. Several results are types that SessionStore setters take, for
 * example the LoginOtk returned by the sign-in calls, which SessionStore.saveLoginOtk accepts. Two
 * Bookmark types and two annotation types are used side by side, told apart by imports and fully
 * qualified names.
 */
package app.library.repository

import app.datasource.AccountInfoModel
import app.datasource.BookEntity
import app.datasource.BookEntryModel
import app.datasource.CarrerPlanSectionModel
import app.datasource.RankingValue
import models.RecordMediaInfo
import app.datasource.SearchSectionsModel
import shelves.Shelves
import domain.AnnotationInfo
import app.domain.challenges.ActiveChallengeModel
import annotation.Annotation2
import app.model.BadgeModel
import app.model.BookClubExperience
import device.Device
import app.model.RecordPreviewModel
import lists.UserList
import author.AuthorEntry
import app.config.BookClubConfiguration
import careerplan.CareerPlanData
import careerplan.Certificate
import carousel.CarouselModel
import challenge.ChallengeDomain
import challenges.ChallengeHistoryItem
import domain.ChallengeType
import domain.Frequency
import config.AppConfiguration
import domain.Bookmark
import domain.ReadingProgress
import domain.SeriesSource
import device.DeviceRegistration
import events.ReadingEvent
import events.ReviewSummary
import ij.FavoriteRecord
import hold.HoldDomain
import holds.CancelHoldResult
import ij.FavoriteInfo
import invitations.InvitationItem
import library.CheckoutLoanResult
import library.NotificationModel
import model.BookModel
import model.RecordSummary
import onboarding.OnboardingResponse
import app.model.user.Patron
import records.Annotation
import domain.BookInfo
import scores.ScoreType
import model.ReadingStatistic
import suggestions.CoverModel
import lists.UserListItem
import lists.UserListsPage
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.logIn.model.models.ClientLibrary

/**
 * Every member is a suspend function, so each call must be made from a coroutine or another
 * suspend function. None has a default body, so an implementation supplies them all.
 */
interface ApiService {
    suspend fun postExternalLink2(source: SeriesSource): Boolean
    suspend fun addChallenge(streakId: String, challengeId: String, type: ChallengeType, congratulations: Long, challengeLoan: Int, category: Frequency): ChallengeDomain
    suspend fun getVideoStatistics(mediaId: String): ReadingStatistic
    suspend fun getScoreDetails(authorization: String, challengeId: String): List<ScoreType>
    suspend fun getClientLibraries(availability: String): List<ClientLibrary>
    suspend fun putLastMedia2(readingProgress: ReadingProgress)
    /**
     * Unlike checkoutLoan, this returns a CheckoutLoanResult, and only from is required. size,
     * expand and issueDate are nullable, so any of them may be passed as null.
     */
    suspend fun checkoutLoanRss(size: String?, expand: String?, issueDate: String?, from: String): CheckoutLoanResult
    /**
     * One of two deleteBookmark overloads: this one takes readId with the imported domain.Bookmark
     * and returns a non-null Bookmark. The one taking only an app.model.Bookmark returns a
     * nullable one, and Kotlin picks the overload from the argument types.
     */
    suspend fun deleteBookmark(readId: String, bookmark: Bookmark): Bookmark
    suspend fun getNotifications(targetType: Int, period: Int): List<NotificationModel>
    /**
     * loginOTKWithUrl, loginRemote, loginOTK and loginExternal all return LoginOtk, the type
     * SessionStore.saveLoginOtk accepts. Here urlType and permission are nullable, while user,
     * pass and libraryUrl are required.
     */
    suspend fun loginOTKWithUrl(user: String, pass: String, urlType: String?, libraryUrl: String, permission: Int?): LoginOtk
    suspend fun sendInvitations(emails: List<String>): List<InvitationItem>
    suspend fun getExternalLoginUrl(type: String, libraryUrl: String, callback: String, origin: String): String
    suspend fun getSectionBookClubUrl(id: String, sectionId: String): String
    /**
     * The result is nullable, whereas sendBookmark, which also takes an app.model.Bookmark plus a
     * libraryUrl, declares a non-null result, so only callers of this one must handle null.
     */
    suspend fun postBookmark(bookmark: app.model.Bookmark): app.model.Bookmark?
    suspend fun postRecordToList(idUser: String, idList: Int, idRecord: String): UserListItem?
    suspend fun getConsumptionTime(ids: List<String>, date: Long): HashMap<String, Long>
    suspend fun postNotificationRead(ids: List<String>): Boolean
    /**
     * Takes a single holdId and may return null, so callers must check the result before reading a
     * CancelHoldResult from it.
     */
    suspend fun cancelHolds(holdId: String): CancelHoldResult?
    suspend fun deleteNotifications(ids: List<String>): Boolean
    /**
     * Returns a list of FavoriteRecord rather than a flag; deleteAllFavorites has the same result
     * type and accepts a null userId.
     */
    suspend fun deleteFavorite(idUser: String, idRecord: String): List<FavoriteRecord>
    suspend fun sendTermsAccepted(acceptance: Boolean, idUser: String)
    suspend fun getConfiguration(link: String, customerLabel: String): AppConfiguration
    suspend fun sendEvent(event: ReadingEvent): Boolean
    suspend fun loginRemote(user: String, pass: String, multiTenant: String, clientId: String, url: String): LoginOtk
    /**
     * Annotation here is records.Annotation, a different declared type from the
     * annotation.Annotation2 that getAnnotationsFromBookId returns.
     */
    suspend fun postAnnotation(annotation: Annotation, recordId: String, userId: String): Boolean
    suspend fun deleteAnnotation(annotation: Annotation)
    suspend fun getEventsCalendar(date: String, previous: String): ReviewSummary
    suspend fun getLoansRecords(userId: String?): List<BookEntity>
    suspend fun getPublicList(page: Int, size: Int, querys: List<String>): UserListsPage
    suspend fun postPatronsInfo(language: String)
    suspend fun deleteAllFavorites(userId: String?): List<FavoriteRecord>
    suspend fun deleteChallenge(userId: String, challengeId: Int): Boolean
    suspend fun deletePatronUserPicture(userId: String)
    suspend fun deletePurchaseSuggestion(userId: String, suggestionId: Int): CoverModel
    suspend fun deleteRecordFromList(userId: String, listItemId: Int, recordId: Int): UserListItem
    suspend fun getQuaneRelSession(isbn: String): String
    suspend fun getRecordInfo(recordId: String, issueDate: String?): BookInfo
    suspend fun deleteBookmark(bookmark: app.model.Bookmark): app.model.Bookmark?
    suspend fun updateProfile(readingProgress: ReadingProgress)
    suspend fun deleteUserList(listId: String, listItemId: Int): UserList
    suspend fun getBookmarks(libraryUrl: String, bookId: String, token: String): List<app.model.Bookmark>
    suspend fun updatePassword(newPassword: String, currentPassword: String, patronId: String, token: String)
    suspend fun sendBookmark(libraryUrl: String, bookmark: app.model.Bookmark): app.model.Bookmark
    suspend fun getHTMLFiles(libraryUrl: String): String
    suspend fun forwardInvitation(invitationId: Int): Boolean
    suspend fun getRssItem(rssFeedUrl: String, pageSize: Int, page: Int): List<RecordPreviewModel>
    suspend fun getOnboardingResponse(token: String): List<OnboardingResponse>
    suspend fun getActivatedDevices(patronId: String, token: String): List<Device>
    suspend fun getAnnotationsFromBookId(libraryUrl: String, bookId: String, token: String): List<Annotation2>
    suspend fun getBadges(token: String): List<BadgeModel>
    suspend fun getBookClubCarousel(token: String): List<BookClubExperience>
    /**
     * Overloaded with the one-argument getBookClubUrl: this form takes libraryUrl and token, the
     * other only libraryIdentifier, and Kotlin chooses by argument count.
     */
    suspend fun getBookClubUrl(libraryUrl: String, token: String): String
    suspend fun getCareerPlanHistory(): List<Certificate>
    suspend fun getCarrousel(version: String, userId: String): List<CarouselModel>
    suspend fun getCurrentCareerPlan(): CareerPlanData?
    suspend fun getFavorites(userId: String, from: Int, batchSize: Int): FavoriteInfo
    suspend fun getFollowedAuthors(userId: String): List<AuthorEntry>
    suspend fun getInvitations(): List<InvitationItem>
    suspend fun getLastListening(version: String, userId: String): ReadingProgress
    /**
     * Takes a formats list and returns a list, while getLastListening returns a single non-null
     * ReadingProgress for the same version and userId pair.
     */
    suspend fun getLastReading(version: String, userId: String, formats: List<String>): List<ReadingProgress>
    suspend fun getList(from: Int): UserList
    suspend fun getPatronsInfo(userId: String): Patron
    /**
     * The range bounds are Int here, while getConsumptionTime takes its date as a Long, so values
     * cannot be passed between the two without conversion.
     */
    suspend fun getProgress(startDate: Int, endDate: Int): HashMap<String, Float>
    suspend fun getPurchaseSuggestions(title: String): List<CoverModel>
    /**
     * The map values are nullable, so a key can be present with no RankingValue; callers must
     * check both the key and the value.
     */
    suspend fun getRanking(profile: String): HashMap<String, RankingValue?>
    suspend fun getRecordMediaInfo(query: String, recordType: String, mediaType: String): List<RecordMediaInfo>
    /**
     * pageSize comes before pageNumber here, as in getRssItem, while getPublicList,
     * getChallengesHistory and getFollowedUserLists put the page first. All are Int, so swapped
     * arguments still compile.
     */
    suspend fun getSearchByFilter(pageSize: Int, pageNumber: Int, filter: String, sortField: String, isOpen: Boolean, includeDigital: Boolean, recordType: String, inList: Boolean): SearchSectionsModel
    suspend fun getSkillDetail(skillId: String): CarrerPlanSectionModel
    suspend fun getUserGroups(userId: String): Shelves
    suspend fun getUserHistoryList(limit: Int, profileId: Int): List<BookEntryModel>
    suspend fun getUserLists(userId: String, listType: Int, profileId: Int): List<UserList>
    suspend fun getUserPicture(userId: String): AccountInfoModel
    suspend fun updateAutoAcceptHolds(isAutoAccept: Boolean)
    suspend fun updateToken()
    suspend fun updateRecommendations(isUpdate: Boolean)
    suspend fun renewLoan(oauthToken: String?, patronId: String, checkoutId: Int): BookEntity
    suspend fun postFollowUserList(userListId: String, userId: Int): UserList
    suspend fun returnCheckoutLoan(id: Int, loanId: String): RecordSummary
    suspend fun loginOTK(userId: String, otk: String, idOtkInstitution: String?, typeUserOtk: Int?): LoginOtk
    suspend fun loginExternal(loginUrl: String, provider: String, params: Map<String, String>, xAuthToken: String, username: String, userId: String): LoginOtk
    suspend fun skipResponse(userId: String)
    suspend fun sendRecoverPassword(email: String)
    suspend fun getNotificationsUnread(): List<NotificationModel>
    suspend fun getChallengesHistory(userId: String, tab: String?, page: Int, pageSize: Int): List<ChallengeHistoryItem>
    /**
     * Both paging arguments are nullable, so callers may leave either one as null.
     */
    suspend fun getHolds(page: Int?, pageSize: Int?): List<BookModel>
    suspend fun getAudioStatistics(userId: String): ReadingStatistic
    suspend fun updateRetrieveToken(xAccessToken: String): Boolean
    suspend fun getFollowedUserLists(patronId: String, pageNumber: Int, pageSize: Int): List<UserList>
    /**
     * issueDate is nullable here, as in getRecordInfo and requestHold, so a call can be made
     * without one; recordId and libraryId are required.
     */
    suspend fun checkoutLoan(recordId: String, issueDate: String?, libraryId: String): RecordSummary
    suspend fun unFollowAllAuthors(userIdentifier: String): List<AuthorEntry>
    suspend fun getConfigurationByUrl(patronId: String, deviceSession: String?, prefixUrl: String): AppConfiguration
    suspend fun getActiveChallenges(): List<ActiveChallengeModel>
    suspend fun postLastListening(uid: String, readingProgress: ReadingProgress): ReadingProgress
    suspend fun unFollowAuthor(userIdentifier: String, listIds: List<String>): List<AuthorEntry>
    /**
     * Returns a nullable BookInfo, unlike getRecordInfo, whose BookInfo is declared non-null.
     */
    suspend fun getQuaneRelDataInfo(libraryIdentifier: String): BookInfo?
    suspend fun getRecord(recordId: String): AnnotationInfo
    suspend fun getBookClubUrl(libraryIdentifier: String): String
    suspend fun requestHold(resourceId: String, issueDate: String?, requestSource: String): HoldDomain
    suspend fun validateVerificationCode(token: String, validationCode: String)
    suspend fun notifyValidateCode(token: String)
    suspend fun logout()
    suspend fun deleteAccount(accessToken: String): LoginOtk
    suspend fun getScormStatistics(token: String): ReadingStatistic
    suspend fun getEbookStatistics(token: String): ReadingStatistic
    suspend fun postOnboardingResponses(token: String, onboardingResponses: List<OnboardingResponse>)
    suspend fun postUserList(token: String, listName: String, listDescription: String, privateList: Boolean): UserList
    /**
     * listName, listDescription, selectedCoverIdx and privateList are all non-null parameters, so
     * a caller must pass a value for each, not only for the one it changes.
     */
    suspend fun putUserList(token: String, idUserList: Int, listName: String, listDescription: String, selectedCoverIdx: Int, privateList: Boolean): UserList
    suspend fun unfollowUserList(token: String, idUserList: Int): UserList
    suspend fun getChallengesActive(token: String): List<ChallengeDomain>
    suspend fun getBookClubConfiguration(token: String): BookClubConfiguration
    /**
     * device.Device is the same type imported as Device and returned in the getActivatedDevices
     * list; writing it qualified changes nothing.
     */
    suspend fun activateDevice(device: device.Device): device.Device
    suspend fun updateActivatedDevice(device: device.Device): device.Device
    suspend fun registerDevice(deviceRegistration: DeviceRegistration)
}
