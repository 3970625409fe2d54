/*
 * Converts between network DTOs, local database entities, domain models and UI models. Each
 * conversion is a top-level extension or plain function, and most build one target object from one
 * source. Most conversions replace null source fields with empty strings, zeros or false, so the
 * targets carry non-null values. Several chain together: a search result DTO maps its records and
 * filters through their own converters, and that result is then turned into UI models. Format
 * strings are routed through chooseFormat or resolveFormat, and a few functions read the current
 * user and the application Context from Koin, so Koin must be started before they run.
 */
package app.mapping

import account.UserProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsSyncEvent
import android.content.Context
import annotationsdb.AnnotationEntity
import audiobookdto.AudiobookChapterDto
import audiobookdto.AudiobookCheckoutDto
import audiobookdto.AudiobookContentDto
import app.quanerel.QuaneRelResourceResponse
import auth.TokenResponseDto
import authors.Author
import authors.AuthorSubscription
import authorsdto.AuthorSubscriptionDto
import authorsui.FollowedAuthor
import banners.BannerPage
import bookmarksdb.BookmarkEntity
import career.CareerLevel
import career.CareerPlan
import career.CareerSkill
import career.Certificate
import careerplan.SkillDetail
import career.SkillIcon
import career.SkillItem
import careerdto.CareerLevelDto
import careerdto.CareerPlanDto
import careerdto.CareerSkillDto
import careerdto.CertificatesDto
import careerdto.SkillDetailDto
import careerdto.SkillIconDto
import careerdto.SkillItemDto
import catalog.CatalogRecord
import catalogdto.CheckoutDto
import catalogdto.PurchaseDto
import catalogdto.SearchFilterDto
import catalogdto.SearchFilterValueDto
import catalogdto.SearchRecordDto
import catalogdto.SearchResultDto
import catalogdto.SearchSuggestionDto
import catalogmappers.toBannerItemUi
import challengemappers.toChallengeUi
import covers.RecordCoverInfo
import database.BookRecord
import database.ReadingProgressEntity
import database.RecordItemEntity
import domain.AccessReason
import domain.AnnotationInfo
import domain.AudioChapter
import domain.BookInfo
import domain.BookInfo2
import domain.Bookmark
import domain.BookmarkRecord
import domain.DownloadedBook
import domain.LicenseRequest
import domain.MediaInfo
import domain.PlaybackStatus
import domain.PublisherInfo
import domain.ReaderAnnotation
import domain.ReadingProgress
import domain.RecordSearchItem
import domain.SeriesSource
import download.BookDownloadInfo
import es.velvitro.eleo.R
import favorites.Favorite
import favorites.FavoritePage
import favoritesdto.FavoriteDto
import favoritesdto.FavoritePageDto
import quanerel.CheckoutInfoRaw
import quanerel.QuaneRelAudiobook
import quanerel.QuaneRelChapter
import quanerel.QuaneRelCheckoutResponse
import history.HistoryBookUi
import historydto.AvailabilityDto
import historydto.HistoryPageDto
import historydto.HistoryRecordDto
import historydto.RatingDto
import inbox.InboxDay
import inbox.InboxMessage
import inbox.InboxPage
import inboxdto.InboxDayDto
import inboxdto.InboxMessageDto
import inboxdto.InboxPageDto
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import lists.UserList
import lists.UserListItem
import lists.UserListsPage
import listsdto.UserListDto
import listsdto.UserListItemDto
import listsdto.UserListsPageDto
import loandto.LoanDto
import loandto.LoanItemDto
import loans.LoanItemUi
import loansui.LoanDetailUi
import localdb.LoanEntity
import localdb.NotificationEntity
import localdb.PurchaseEntity
import localdb.TagEntity
import media.MediaRecord
import mediadb.MediaItem
import velvitro.reader.main.model.network.response.AccessibilityConfig
import model.AppConfig
import model.Availability
import velvitro.reader.main.model.network.response.BookClubConfig
import velvitro.reader.main.model.network.response.BookClubTitle
import model.Checkout
import model.HistoryRecord
import model.LoanDetail
import model.NotificationData
import model.Purchase
import model.PurchaseStatus
import model.Rating
import velvitro.reader.main.model.network.response.RecommendedConfig
import model.RecordDetail
import model.Tag
import velvitro.reader.main.model.network.response.UrlEntry
import model.UserSession
import notificationdto.NotificationDto
import velvitro.reader.domain.challenges.Challenge
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.main.model.network.response.FeatureConfig
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.RecordUI
import velvitro.reader_kotlin.ui.lists.models.SearchFilterUI
import velvitro.reader_kotlin.ui.lists.models.SearchFilterValueUI
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.records.model.ItemRssUI
import velvitro.reader_kotlin.ui.records.model.RecordRssUI
import org.koin.java.KoinJavaComponent.inject
import player.AccessType
import player.PlayerUiState
import profile.UserProfile
import profiledto.UserProfileDto
import promos.PromoBanner
import purchasesui.PurchaseUi
import recorddto.CollectionDto
import recorddto.RecordDto
import library.sections.ListSection
import remote.AnnotationRaw
import remote.AnnotationRequest
import remote.DownloadedBookDto
import remote.ItemDetailRaw
import remote.ItemRaw
import remote.MediaInfoDto
import remote.ReadingPositionRequest
import remote.ReadingProgressDto
import reviews.ReviewDraft
import reviews.UserReview
import reviewsdb.ReviewEntity
import reviewsdto.ReviewDto
import reviewsdto.ReviewRequest
import reviewsui.UserReviewUi
import rss.RssEntry
import rssdto.RssEntryDto
import search.RecordCollection
import search.SearchFilter
import search.SearchFilterValue
import search.SearchRecord
import search.SearchResult
import seriesdb.SeriesEntity
import session.RankingNavigationDirections
import sessiondb.ReadingSessionEntity
import shelves.Shelf
import shelves.Shelves
import shelvesdto.ShelfDto
import shelvesdto.ShelvesDto
import suggestions.SearchSuggestion
import sync.BookmarkSyncItem
import sync.ProgressSyncItem
import text.cleanText
import topten.TopTen
import topten.TopTenRecord
import toptenui.TopTenUi
import userdb.UserSessionEntity
import utils.DeviceUtils

/**
 * Every null field becomes an empty string, or an empty list for tags, so the annotation info
 * never holds nulls.
 */
fun AnnotationRaw.toAnnotationInfo(): AnnotationInfo = AnnotationInfo(
    id ?: "",
    bookId ?: "",
    text ?: "",
    note ?: "",
    color ?: "",
    tags ?: emptyList(),
)

/**
 * Builds an analytics event for a reading session. Context and UserProvider are resolved from Koin
 * and read at once through value. Device type is "Tablet" or "Phone". Start and end times are
 * epoch milliseconds formatted as ISO-8601 in GMT with a literal Z, so startTime 0 gives
 * "1970-01-01T00:00:00.000Z". pages is narrowed to Int.
 */
fun RankingNavigationDirections.toAnalyticsEvent(): AnalyticsEvent {
    val context = inject<Context>(Context::class.java)
    val event = AnalyticsEvent()
    event.userId = inject<UserProvider>(UserProvider::class.java).value.userId
    event.device = if (DeviceUtils.isTablet()) "Tablet" else "Phone"
    event.appName = context.value.getString(R.string.app_name_branding)
    event.appVersion = DeviceUtils.getAppVersion()
    event.osVersion = DeviceUtils.getOsVersion()
    event.sessionId = id
    event.checkoutId = checkoutId
    event.pages = pages.toInt()
    event.progress = progress
    // The formatter is created per call because SimpleDateFormat is not thread-safe, so a local
    // instance is never shared across threads.
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
    format.timeZone = TimeZone.getTimeZone("gmt")
    event.startDate = format.format(Date(startTime))
    event.endDate = format.format(Date(endTime))
    return event
}

/**
 * The display format comes from specialFormat when present, else from format. A null lastReadTime
 * becomes 0L. Progress is truncated, not rounded, so 42.9 becomes 42; a null progress stays null.
 */
fun HistoryRecord.toBookInfo(lastReadTime: Long?, progress: Float?): HistoryBookUi = HistoryBookUi(
    recordId ?: "",
    title ?: "",
    author ?: "",
    BookInfoFormat(specialFormat ?: format),
    cover ?: "",
    startDate,
    endDate,
    isbn = isbn ?: "",
    publisher = publisher ?: "",
    language = language ?: "",
    availability = availability,
    isFavorite = isFavorite,
    lastReadTime = lastReadTime ?: 0L,
    progress = progress?.toInt(),
    rating = rating,
    description = description,
    isNew = isNew,
)

/**
 * The caller's recordId is used as the id, and a null item list yields an empty list of search
 * items.
 */
fun ItemRaw.toRecordDetailsFromRss(recordId: String): BookInfo2 = BookInfo2(
    recordId,
    title,
    count,
    items?.map { it.toRecordSearchItem() } ?: emptyList(),
)

fun FavoritePageDto.toFavoritePage(): FavoritePage = FavoritePage(
    favorites.map { it.toFavorite() },
    total,
)

/**
 * The dialog entry is built unselected and without a list-item id; the overload taking a
 * resourceId computes the selection.
 */
fun UserList.toUserListsDialogUi(): UserListsDialogUi = UserListsDialogUi(id, name, false)

/**
 * The third field joins recordId and suffix with an underscore: recordId "123" with suffix "mp3"
 * gives "123_mp3", while a null or empty suffix leaves "123". Other null fields default to empty
 * strings, 0, 0L or false; id and isEncrypted pass through.
 */
fun MediaInfoDto.toMediaInfo(recordId: String, suffix: String?): MediaInfo = MediaInfo(
    id,
    name ?: "",
    if (!suffix.isNullOrEmpty()) "${recordId}_$suffix" else recordId,
    format ?: "",
    url ?: "",
    chapterCount ?: 0,
    mediaId ?: "",
    title ?: "",
    size ?: 0L,
    isDownloaded ?: false,
    downloadedAt ?: 0L,
    checksum ?: "",
    isEncrypted,
    licenseId ?: "",
    isAvailable ?: false,
)

// Prefers the stored info object and falls back to the checkout details only when it is missing.
fun BookDownloadInfo.toCheckoutInfo(): BookInfo? {
    if (quaneRelInfoObject == null) {
        val details = checkoutDetails?.toCheckoutDetails()
        if (details != null) {
            return details
        }
    }
    // This point is reached when an info object is stored, or when there is none and the checkout
    // details are null or do not convert (then null is returned).
    return quaneRelInfoObject
}

/**
 * The list counts as containing the resource when any item has that resourceId. Because lastOrNull
 * is used, with duplicates the last matching item's id is returned. A null items list marks the
 * list as not containing it.
 */
fun UserList.toUserListsDialogUi(resourceId: String): UserListsDialogUi {
    val item = items?.lastOrNull { it.resourceId == resourceId }
    return UserListsDialogUi(id, name, item != null, item?.id)
}

/**
 * The record id and description are set to empty strings and categories to an empty list.
 * recordNumericId is converted with toInt.
 */
fun RecordItemEntity.toRecordSearchItem(): RecordSearchItem = RecordSearchItem(
    "",
    title,
    emptyList(),
    recordNumericId.toInt(),
    format,
    "",
    cover,
)

/**
 * The second field is always empty. Chapters come from the audiobook and default to an empty list,
 * publisher info defaults to PublisherInfo("", 0L, ""), and the license data come from
 * toCheckoutSummary.
 */
fun QuaneRelCheckoutResponse.toCheckoutDetails(): BookInfo = BookInfo(
    id,
    "",
    checkout?.title ?: "",
    audiobook?.chapters?.map { it.toChapterModel() } ?: emptyList(),
    audiobook?.toPublisherInfo() ?: PublisherInfo("", 0L, ""),
    checkout.toCheckoutSummary(),
)

fun ItemDetailRaw.toRecordSearchItem(): RecordSearchItem = RecordSearchItem(
    recordId,
    title,
    categories,
    recordNumericId,
    format,
    description,
    cover,
)

/**
 * Only the author's name is carried over; the second field is an empty string.
 */
fun AuthorSubscription.toFollowedAuthor(): FollowedAuthor = FollowedAuthor(author.name, "")

/**
 * Null scalar fields default to empty strings, and each item is converted with toItemModel.
 */
fun SkillDetailDto.toSkillDetail(): SkillDetail = SkillDetail(
    id ?: "",
    title ?: "",
    description ?: "",
    icon ?: "",
    type ?: "",
    items.map { it.toItemModel() },
)

/**
 * Builds a book record for a free title. The record id fills both id and recordId, lastUpdated is
 * the current time, duration is zero, and the format gets a "FREE_" prefix, so "EPUB" becomes
 * "FREE_EPUB". The record is marked not downloadable, not locked and not saved.
 */
fun Record.toDownloadRecord(): BookRecord {
    val bookRecord = BookRecord()
    bookRecord.id = id
    bookRecord.recordId = id
    bookRecord.lastUpdated = System.currentTimeMillis()
    bookRecord.duration = 0L
    bookRecord.format = "FREE_$format"
    bookRecord.isDownloadable = false
    bookRecord.isLocked = false
    bookRecord.isSaved = false
    bookRecord.author = author
    bookRecord.cover = cover
    bookRecord.publisher = publisher
    return bookRecord
}

/**
 * Numeric fields default to 0, enabled to false and strings to empty; each skill goes through
 * toSectionModel.
 */
fun CareerLevelDto.toCoverModel(): CareerLevel = CareerLevel(
    id ?: "",
    title ?: "",
    progress ?: 0,
    totalMedia ?: 0,
    totalHours ?: 0,
    enabled ?: false,
    startDate ?: "",
    skills.map { it.toSectionModel() },
)

fun ReadingProgress.toHistoryEntry(): ReadingPositionRequest {
    // Progress entries without an id get a freshly generated one.
    val progressId = id.ifEmpty { UUID.randomUUID().toString() }
    // The user id comes from the Koin UserProvider at call time, not from the progress object.
    // position is parsed with toLong, which throws NumberFormatException when it is not a whole
    // number; toProgressSyncItem falls back to 0 instead.
    val currentUserId = inject<UserProvider>(UserProvider::class.java).value.userId
    return ReadingPositionRequest(
        progressId,
        currentUserId,
        recordId,
        chapter,
        position.toLong(),
        percent,
        timestamp,
    )
}

/**
 * A missing skill icon becomes a SkillIcon with three empty strings, so callers never see a null
 * icon.
 */
fun SkillItemDto.toItemModel(): SkillItem = SkillItem(
    title ?: "",
    subtitle ?: "",
    optional ?: 0,
    total ?: 0,
    required ?: 0,
    progress ?: 0,
    isCompleted ?: false,
    externalId ?: "",
    skillIcon?.toSkillIconInfo() ?: SkillIcon("", "", ""),
)

/**
 * The reverse direction of toHistoryEntry: the numeric position and chapter are turned back into
 * strings, and the request's user id is not carried over.
 */
fun ReadingPositionRequest.toReadingProgress(): ReadingProgress = ReadingProgress(
    recordId,
    id,
    timestamp,
    position.toString(),
    chapter.toString(),
    percent,
)

/**
 * Levels are mapped with toCoverModel and records with toRecordDetail, so the date parsing rules
 * of toRecordDetail apply to every record of the plan.
 */
fun CareerPlanDto.toProgressModel(): CareerPlan = CareerPlan(
    title ?: "",
    subtitle ?: "",
    image ?: "",
    levels.map { it.toCoverModel() },
    records.map { it.toRecordDetail() },
)

/**
 * A position that does not parse as a Long, such as "" or "12.5", becomes 0.
 */
fun ReadingProgress.toProgressSyncItem(): ProgressSyncItem = ProgressSyncItem(
    id,
    mediaId,
    recordId,
    chapter,
    position.toLongOrNull() ?: 0L,
    percent,
    timestamp,
)

fun SkillIconDto.toSkillIconInfo(): SkillIcon = SkillIcon(
    title ?: "",
    coverUrl ?: "",
    description ?: "",
)

fun UserReviewUi.toUserReview(): UserReview = UserReview(
    id,
    recordId,
    comment,
    userName,
    rating,
    date,
    createdAt,
    updatedAt,
    status,
)

/**
 * id defaults to 0 and text fields to empty strings; progress is passed through as is.
 */
fun CareerSkillDto.toSectionModel(): CareerSkill = CareerSkill(
    id ?: 0,
    title ?: "",
    type ?: "",
    progress,
    icon ?: "",
    description ?: "",
)

/**
 * The item takes the caller's numeric id. The second and sixth fields are zero and the seventh is
 * an empty list; rhId, title, cover and resourceType come from the RSS item.
 */
fun CatalogRecord.RssItem.toUserListItemUi(recordNumericId: Int): UserListItemUi = UserListItemUi(
    recordNumericId,
    0,
    rhId,
    title,
    cover,
    0L,
    ArrayList(),
    resourceType,
)

/**
 * The id comes from the caller rather than the DTO; a missing name or avatar becomes an empty
 * string.
 */
fun UserProfileDto.toUserProfile(userId: String): UserProfile = UserProfile(
    userId,
    name ?: "",
    avatarUrl ?: "",
)

/**
 * Same construction as toAnalyticsEvent, with extraData also copied. Keep both functions in step
 * when the shared fields change.
 */
fun RankingNavigationDirections.toAnalyticsSyncEvent(): AnalyticsSyncEvent {
    val context = inject<Context>(Context::class.java)
    val event = AnalyticsSyncEvent()
    event.userId = inject<UserProvider>(UserProvider::class.java).value.userId
    event.device = if (DeviceUtils.isTablet()) "Tablet" else "Phone"
    event.appName = context.value.getString(R.string.app_name_branding)
    event.appVersion = DeviceUtils.getAppVersion()
    event.osVersion = DeviceUtils.getOsVersion()
    event.sessionId = id
    event.checkoutId = checkoutId
    event.pages = pages.toInt()
    event.progress = progress
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
    format.timeZone = TimeZone.getTimeZone("gmt")
    event.startDate = format.format(Date(startTime))
    event.endDate = format.format(Date(endTime))
    event.extraData = extraData
    return event
}

/**
 * The DTO carries no creation or update times, so both are set to 0L.
 */
fun ReviewDto.toUserReview(): UserReview = UserReview(
    id,
    recordId,
    comment,
    userName,
    rating,
    date,
    0L,
    0L,
    status,
)

fun ReviewDraft.toReviewRequest(): ReviewRequest = ReviewRequest(
    recordId,
    userName,
    comment,
    date,
    rating,
    title,
    language,
)

/**
 * Unlike the DTO conversion, the entity keeps its stored creation and update times.
 */
fun ReviewEntity.toUserReview(): UserReview = UserReview(
    id,
    recordId,
    comment,
    userName,
    rating,
    date,
    createdAt,
    updatedAt,
    status,
)

fun UiNotification.toNotificationEntity(): NotificationData = NotificationData(
    id,
    title,
    message,
    date,
    type,
)

/**
 * Null text fields become empty strings and isRead becomes false; the seventh field is always
 * null, and the dates pass through.
 */
fun InboxMessageDto.toInboxMessage(): InboxMessage = InboxMessage(
    title ?: "",
    body ?: "",
    image ?: "",
    isRead ?: false,
    startDate,
    endDate,
    null,
    id ?: "",
    link ?: "",
)

fun SearchSuggestionDto.toSearchSuggestion(): SearchSuggestion = SearchSuggestion(text, type)

fun InboxDayDto.toInboxDay(): InboxDay = InboxDay(
    date,
    messages.map { it.toInboxMessage() },
)

fun SearchSuggestion.toSearchSuggestionDto(): SearchSuggestionDto = SearchSuggestionDto(text, type)

/**
 * Each day is converted with toInboxDay, which converts its messages in turn, so the whole page
 * tree is rebuilt.
 */
fun InboxPageDto.toInboxPage(): InboxPage = InboxPage(
    hasMore,
    days = days.map { it.toInboxDay() },
)

/**
 * Builds a container card for a catalog record. Only RSS items with a non-empty rhId are kept, and
 * each is tagged with the record id parsed as Int, so a non-numeric id such as "abc" gives 0. The
 * format is chosen from the resource types joined with ", " and the special format. The total and
 * the preview flag come from the container data and the record.
 */
fun toRssContainerAdapterModel(record: CatalogRecord): RecordAdapterModel = RecordAdapterModel(
    record.id,
    record.title,
    record.description,
    record.coverImage ?: "",
    "",
    "",
    record.containerData.lastRssItems
        .filter { !it.rhId.isNullOrEmpty() }
        .map { it.toUserListItemUi(record.id.toIntOrNull() ?: 0) },
    ListSection.RECORDS,
    false,
    ArrayList(),
    chooseFormat(record.resourceTypes?.joinToString(), record.specialFormat),
    null,
    "",
    record.isbn,
    record.rhId,
    record.containerData.total,
    record.hasPreview,
)

/**
 * The display format is computed with chooseFormat from the raw and special formats; other nulls
 * become empty strings.
 */
fun FavoriteDto.toFavorite(): Favorite = Favorite(
    id,
    title ?: "",
    recordNumericId,
    cover ?: "",
    author ?: "",
    format ?: "",
    language ?: "",
    chooseFormat(format, specialFormat),
    isbn ?: "",
    isFavorite,
)

/**
 * The resource type goes into a one-element list, holding an empty string when it is null; the
 * numeric id is passed through.
 */
fun Favorite.toRecordAdapterModel(): RecordAdapterModel = RecordAdapterModel(
    id,
    title,
    "",
    cover ?: "",
    "",
    "",
    ArrayList(),
    ListSection.RECORDS,
    false,
    arrayListOf(resourceType ?: ""),
    chooseFormat(format, specialFormat),
    recordNumericId,
    "",
    isbn,
)

/**
 * Maps each media record with toMediaItem and keeps the order.
 */
fun toLoanList(list: List<MediaRecord>): List<MediaItem> = list.map { it.toMediaItem() }

/**
 * issuedAt is read as epoch milliseconds via toLong; a missing value gives the current time, so
 * undated certificates appear issued now.
 */
fun CertificatesDto.toCertificateModels(): List<Certificate> = certificates.map {
    Certificate(
        it.id ?: "",
        it.title ?: "",
        it.issuedAt?.let { time -> Date(time.toLong()) } ?: Date(),
        it.url ?: "",
    )
}

/**
 * Paging numbers default to 0, and each list is converted with toUserListDialogModel.
 */
fun UserListsPageDto.toUserLists(): UserListsPage = UserListsPage(
    total ?: 0,
    offset ?: 0,
    limit ?: 0,
    page ?: 0,
    lists.map { it.toUserListDialogModel() },
)

/**
 * chapterCount stays a string here and is empty when null; position defaults to 0.
 */
fun MediaRecord.toMediaItem(): MediaItem = MediaItem(
    id,
    recordId ?: "",
    format ?: "",
    url ?: "",
    title ?: "",
    isDownloaded,
    downloadedAt,
    author ?: "",
    cover ?: "",
    description ?: "",
    name ?: "",
    chapterCount ?: "",
    mediaId ?: "",
    size,
    checksum ?: "",
    isEncrypted,
    licenseId ?: "",
    position ?: 0,
)

/**
 * The id joins recordId and the item's own id with an underscore, so record "55" with item "7"
 * gives "55_7". Items of different records therefore stay distinct in one adapter, and the item id
 * is also kept in rssRhId.
 */
fun ItemRssUI.toRssAdapterModel(): RecordAdapterModel = RecordAdapterModel(
    "${recordId}_$id",
    title,
    "",
    cover ?: "",
    "",
    "",
    emptyList(),
    ListSection.RECORDS,
    false,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
    0,
    "",
    rssRhId = id,
)

/**
 * Every session field is copied positionally, so the argument order must match the entity
 * constructor's parameter order.
 */
fun UserSession.toUserSessionEntity(): UserSessionEntity = UserSessionEntity(
    userId,
    email,
    name,
    surname,
    libraryId,
    libraryName,
    token,
    refreshToken,
    patronId,
    accountId,
    locale,
    country,
    city,
    phone,
    barcode,
    pin,
    avatarUrl,
    birthDate,
    gender,
    expirationDate,
    maxLoans,
    currentLoans,
    maxHolds,
    currentHolds,
    isActive,
    isVerified,
    canBorrow,
    canHold,
    isChild,
    nickname,
    profileType,
    lastLogin,
    loginType,
    externalId,
    readingLevel,
    department,
    group,
)

/**
 * Author entries use the name as both id and title and go into the AUTHORS section, with no cover
 * and no special format.
 */
fun AuthorSubscription.toRecordAdapterModel(): RecordAdapterModel = RecordAdapterModel(
    author.name,
    author.name,
    "",
    "",
    "",
    "",
    emptyList(),
    ListSection.AUTHORS,
    false,
    specialFormat = null,
    physicalFormat = "",
)

/**
 * Only scope has a default; the other token fields pass through unchanged.
 */
fun TokenResponseDto.toRefreshToken(): RefreshToken = RefreshToken(
    accessToken,
    tokenType,
    expiresIn,
    refreshToken,
    scope ?: "",
)

/**
 * Top-ten cards have no description or extra covers, empty resource types, and no special or
 * physical format.
 */
fun TopTenRecord.toRecordAdapterModel(): RecordAdapterModel = RecordAdapterModel(
    id,
    title,
    "",
    cover ?: "",
    "",
    "",
    emptyList(),
    resourceTypes = emptyList(),
    specialFormat = null,
    physicalFormat = null,
)

/**
 * The card is keyed by rhId rather than the record id, and it uses the record's format directly
 * instead of chooseFormat.
 */
fun toRecordAdapterModel(record: CatalogRecord): RecordAdapterModel = RecordAdapterModel(
    record.rhId,
    record.title,
    record.description,
    record.image ?: "",
    "",
    "",
    ArrayList(),
    ListSection.RECORDS,
    false,
    ArrayList(),
    record.format,
    null,
    "",
    record.isbn,
)

/**
 * Both null fields become empty strings.
 */
fun CollectionDto.toRecordCollection(): RecordCollection = RecordCollection(
    name ?: "",
    id ?: "",
)

// Returns the first non-empty cover of the model, or an empty string.
fun coverOf(recordAdapterModel: RecordAdapterModel): String = when {
    recordAdapterModel.cover.isNotEmpty() -> recordAdapterModel.cover
    recordAdapterModel.secondCover.isNotEmpty() -> recordAdapterModel.secondCover
    recordAdapterModel.thirdCover.isNotEmpty() -> recordAdapterModel.thirdCover
    else -> ""
}

/**
 * All fields pass through; only the display format is computed, from the joined resource types and
 * the special format.
 */
fun SearchRecordDto.toSubitemModel(): SearchRecord = SearchRecord(
    id,
    isAvailable,
    title,
    subtitle,
    author,
    cover,
    isbn,
    description,
    language,
    publisher,
    publishDate,
    format,
    collection,
    series,
    subject,
    type,
    edition,
    pages,
    physicalDescription,
    year,
    coverThumbnail,
    resourceTypes,
    rating,
    ratingCount,
    country,
    isFavorite,
    isNew,
    audience,
    totalCopies,
    availableCopies,
    isPhysical,
    duration,
    ageRange,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
    fileSize,
    fileFormat,
    genre,
    isBorrowed,
)

/**
 * Combines resolveFormat and coverOf, so the format and the cover follow their fallback orders.
 */
fun RecordAdapterModel.toRecordCoverInfo(): RecordCoverInfo = RecordCoverInfo(
    recordId,
    resolveFormat(itemsRssCarousel, resourceTypes, specialFormat, physicalFormat),
    coverOf(this),
)

// Uses the special format only when it describes a physical format, otherwise keeps the regular one.
fun MediaRecord.toMediaInfo(): MediaInfo = MediaInfo(
    id,
    name ?: "",
    recordId ?: "",
    format ?: "",
    url ?: "",
    chapterCount?.toIntOrNull() ?: 0,
    mediaId ?: "",
    title ?: "",
    size,
    isDownloaded,
    downloadedAt,
    checksum ?: "",
    isEncrypted,
    licenseId ?: "",
    false,
)

// Picks the special format, then the first non-empty resource type, then the first item's special format,
// prefixing it with the physical format when there is one.
fun resolveFormat(
    records: List<UserListItemUi>,
    bFormats: List<String>?,
    specialFormat: String?,
    physicalFormat: String?
): BookInfoFormat {
    // A non-empty special format wins outright. With physicalFormat "PAPER" and specialFormat
    // "AUDIO" the result is "PAPER#AUDIO"; without a physical format it is just "AUDIO".
    if (!specialFormat.isNullOrEmpty()) {
        return BookInfoFormat(
            if (physicalFormat.isNullOrEmpty()) specialFormat else "$physicalFormat#$specialFormat"
        )
    }
    // The first non-empty resource type is used, so ["", "EBOOK"] gives "EBOOK". When the list is
    // non-empty but holds only empty strings, the else branch is skipped: the records are not
    // consulted and the result is the empty format.
    if (!bFormats.isNullOrEmpty()) {
        bFormats.forEach {
            if (it.isNotEmpty()) {
                return BookInfoFormat(
                    if (physicalFormat.isNullOrEmpty()) it else "$physicalFormat#$it"
                )
            }
        }
    } else if (records.isNotEmpty()) {
        // Reached only when there are no resource types at all. The first record with a non-empty
        // special format supplies it, prefixed in the same way.
        records.forEach { item ->
            if (item.specialFormat.isNotEmpty()) {
                return BookInfoFormat(
                    if (physicalFormat.isNullOrEmpty()) item.specialFormat
                    else "$physicalFormat#${item.specialFormat}"
                )
            }
        }
    }
    // Nothing usable was found, so the empty format is returned.
    return BookInfoFormat("")
}

/**
 * The key starts empty, the fifth field is null and the sixth false; only value, count and name
 * come from the DTO.
 */
fun SearchFilterValueDto.toSearchFilterValue(): SearchFilterValue = SearchFilterValue(
    value,
    "",
    count,
    name,
    null,
    false,
)

/**
 * Wraps the author name in an Author and keeps the DTO's subscription id.
 */
fun AuthorSubscriptionDto.toAuthorSubscription(): AuthorSubscription = AuthorSubscription(
    id,
    Author(authorName),
)

/**
 * Null record or filter lists stay null instead of becoming empty, and the last field is always
 * null.
 */
fun SearchResultDto.toSearchResult(): SearchResult = SearchResult(
    total,
    records?.map { it.toSubitemModel() },
    filters?.map { it.toSectionGroup() },
    pages,
    null,
)

/**
 * Looks up the title for the given locale and falls back to the "en" entry. If neither exists, the
 * !! throws NullPointerException, so every TopTen needs an English title.
 */
fun TopTen.toTopTenList(locale: String): TopTenUi {
    val titleLang = topTenTitles[locale] ?: topTenTitles["en"]!!
    return TopTenUi(
        titleLang,
        records.map { it.toRecordAdapterModel() },
    )
}

/**
 * Both _id and id are copied; a null extraData becomes an empty string, while
 * toReadingSessionEntity passes extraData through as is.
 */
fun ReadingSessionEntity.toReadingSession(): RankingNavigationDirections = RankingNavigationDirections(
    _id,
    id,
    startTime,
    endTime,
    checkoutId,
    recordId,
    pages,
    progress,
    isFinished,
    extraData ?: "",
    isUploaded,
)

fun UserReview.toReviewDto(): ReviewDto = ReviewDto(
    id,
    recordId,
    comment,
    userName,
    rating,
    date,
    createdAt,
)

/**
 * name and subtitle are assigned after construction and default to empty strings.
 */
fun QuaneRelChapter.toChapterModel(): AudioChapter {
    val chapter = AudioChapter(chapterNumber, duration, partNumber)
    chapter.name = name ?: ""
    chapter.subtitle = subtitle ?: ""
    return chapter
}

fun Bookmark.toBookmarkSyncItem(): BookmarkSyncItem = BookmarkSyncItem(
    id,
    mediaId,
    userId,
    title,
    chapter,
    position,
    note,
)

fun Bookmark.toBookmarkEntity(): BookmarkEntity = BookmarkEntity(
    id,
    mediaId,
    userId,
    title,
    chapter,
    position,
    note,
    isSynced,
    isDeleted,
)

fun SeriesSource.toSeriesEntity(): SeriesEntity = SeriesEntity(
    id,
    name,
    description,
    cover,
    url,
    type,
    count,
    order,
)

/**
 * Items of all sections are flattened into one list in section order, so section boundaries are
 * not kept.
 */
fun ShelfDto.toShelfModel(): Shelf = Shelf(
    id,
    name,
    description,
    cover,
    recordIds,
    updatedAt,
    sections.map { it.items }.flatten(),
    isPublic,
)

fun ReaderAnnotation.toAnnotationSnapshot(): AnnotationEntity = AnnotationEntity(
    annotationId,
    chapter,
    text,
    bookId,
    isPublic,
    color,
    note,
    position,
    createdAt,
    mediaId,
    extendedPointer,
    isDeleted,
    isSynced,
)

/**
 * userId and libraryId come from the caller, not from the annotation.
 */
fun ReaderAnnotation.toAnnotationRequest(userId: String, libraryId: String): AnnotationRequest = AnnotationRequest(
    annotationId,
    userId,
    libraryId,
    bookId,
    isPublic,
    extendedPointer,
    color,
    note,
    text,
    position,
    createdAt,
    isDeleted,
)

fun ShelvesDto.toShelvesModel(): Shelves = Shelves(
    owned.map { it.toShelfModel() },
    shared.map { it.toShelfModel() },
)

fun RankingNavigationDirections.toReadingSessionEntity(): ReadingSessionEntity = ReadingSessionEntity(
    localId,
    id,
    startTime,
    endTime,
    checkoutId,
    recordId,
    pages,
    progress,
    isFinished,
    extraData,
    isUploaded,
    isSent,
)

fun ReadingProgress.toReadingProgressDto(): ReadingProgressDto = ReadingProgressDto(
    timestamp,
    userId,
    percent,
    position,
    chapter,
    id,
    mediaId,
    contextReadingPoint,
    libraryId,
    recordId,
    isSynced,
)

/**
 * The stored record id joins recordId and variantId with an underscore when a variant exists, so
 * "12" with variant "b" gives "12_b". variantId is also kept as its own field.
 */
fun LoanDetail.toLoanEntity(): LoanEntity = LoanEntity(
    id,
    if (variantId.isNotEmpty()) "${recordId}_$variantId" else recordId,
    isPhysical,
    startDate,
    dueDate,
    endDate,
    status,
    language,
    title,
    author,
    cover,
    format,
    chooseFormat(format, specialFormat),
    physicalId,
    variantId,
)

/**
 * A null userId becomes an empty string; the other fields pass through in constructor order.
 */
fun UserSessionEntity.toUserSession(): UserSession = UserSession(
    userId ?: "",
    email,
    name,
    surname,
    libraryId,
    libraryName,
    token,
    refreshToken,
    patronId,
    accountId,
    locale,
    country,
    city,
    phone,
    barcode,
    pin,
    avatarUrl,
    birthDate,
    gender,
    expirationDate,
    maxLoans,
    currentLoans,
    maxHolds,
    currentHolds,
    isActive,
    isVerified,
    canBorrow,
    canHold,
    isChild,
    nickname,
    profileType,
    lastLogin,
    loginType,
    externalId,
    readingLevel,
    department,
    group,
    sessionStart,
    readingLevel,
    sessionEnd,
)

/**
 * The Int chapter count is stored as a string and position comes from the caller;
 * MediaRecord.toMediaInfo parses the count back with toIntOrNull, falling back to 0.
 */
fun MediaInfo.toMediaRecord(position: Int): MediaRecord = MediaRecord(
    id,
    recordId,
    format,
    url,
    title,
    isDownloaded,
    downloadedAt,
    name = name,
    chapterCount = chapterCount.toString(),
    mediaId = mediaId,
    size = size,
    checksum = checksum,
    isEncrypted = isEncrypted,
    licenseId = licenseId,
    position = position,
)

/**
 * A null recordId becomes an empty string.
 */
fun UserReview.toUserReviewUi(): UserReviewUi = UserReviewUi(
    recordId ?: "",
    id,
    comment,
    userName,
    rating,
    date,
    updatedAt,
    status,
    createdAt,
)

/**
 * The raw status is turned into a PurchaseStatus with fromValue; toPurchaseEntity stores it back
 * by enum name.
 */
fun PurchaseDto.toPurchase(): Purchase = Purchase(
    id,
    title ?: "",
    cover ?: "",
    description ?: "",
    price,
    currency,
    PurchaseStatus.fromValue(status),
)

/**
 * The Int id becomes a string. The computed special format from chooseFormat and the raw special
 * format are stored in separate fields.
 */
fun DownloadedBook.toBookRecord(): BookRecord {
    val bookRecord = BookRecord()
    bookRecord.id = id.toString()
    bookRecord.recordId = recordId
    bookRecord.fullRecordId = fullRecordId
    bookRecord.lastUpdated = lastUpdated
    bookRecord.duration = duration
    bookRecord.format = format
    bookRecord.checkoutId = checkoutId
    bookRecord.isDownloadable = isDownloadable
    bookRecord.isLocked = isLocked
    bookRecord.isSaved = isSaved
    bookRecord.rawSpecialFormat = rawSpecialFormat
    bookRecord.author = author
    bookRecord.cover = cover
    bookRecord.publisher = publisher
    bookRecord.specialFormat = chooseFormat(format, specialFormat)
    bookRecord.isbn = isbn
    bookRecord.language = language
    bookRecord.description = description
    bookRecord.expirationDate = expirationDate
    return bookRecord
}

/**
 * Copies the stored annotation field by field; the seventh argument is always false.
 */
fun AnnotationEntity.toAnnotationDomain(): ReaderAnnotation = ReaderAnnotation(
    annotationId,
    chapter,
    text,
    bookId,
    isPublic,
    color,
    false,
    note,
    position,
    createdAt,
    isDeleted,
    timestamp,
    percent,
    isSynced,
)

/**
 * Parses dates in two GMT formats, with formatters local to the call. publicationDate uses
 * yyyyMMdd, so "20200115" is 15 January 2020 at midnight GMT; createdAt and updatedAt use ISO-8601
 * with milliseconds and a literal Z. A string that does not match throws ParseException. A null
 * collection becomes RecordCollection("", "").
 */
fun RecordDto.toRecordDetail(): RecordDetail {
    val dateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
    dateTimeFormat.timeZone = TimeZone.getTimeZone("gmt")
    val dayFormat: DateFormat = SimpleDateFormat("yyyyMMdd", Locale("en"))
    dayFormat.timeZone = TimeZone.getTimeZone("gmt")
    return RecordDetail(
        id ?: "",
        isAvailable ?: false,
        title ?: "",
        subtitle ?: "",
        author ?: "",
        cover ?: "",
        isbn ?: "",
        description ?: "",
        languages,
        publisher ?: "",
        format ?: "",
        edition ?: "",
        if (publicationDate.isNullOrEmpty()) null else dayFormat.parse(publicationDate),
        series ?: "",
        createdAt?.let { dateTimeFormat.parse(it) },
        updatedAt?.let { dateTimeFormat.parse(it) },
        type ?: "",
        subjects,
        tags,
        year ?: "",
        country ?: "",
        resourceTypes,
        audience ?: "",
        ageRange ?: "",
        authors,
        isFavorite ?: false,
        isNew ?: false,
        collection?.toRecordCollection() ?: RecordCollection("", ""),
        pages ?: 0,
        duration ?: "",
        totalCopies ?: 0,
        availableCopies ?: 0,
        isPhysical ?: false,
        fileFormat ?: "",
        physicalDescription ?: "",
        specialFormat ?: "",
        genre ?: "",
    )
}

/**
 * The status enum is stored by its name.
 */
fun Purchase.toPurchaseEntity(): PurchaseEntity = PurchaseEntity(
    id,
    title,
    cover,
    description,
    price,
    currency,
    status.name,
)

/**
 * The chapter string is parsed to Int, so "3" gives 3 and "intro" gives 0. The result is marked
 * not deleted and synced.
 */
fun AnnotationRequest.toAnnotationDomain(): ReaderAnnotation = ReaderAnnotation(
    id,
    chapter.toIntOrNull() ?: 0,
    text,
    bookId,
    isPublic,
    color,
    false,
    note,
    position,
    createdAt,
    false,
    timestamp,
    percent,
    true,
)

/**
 * All availability fields are copied unchanged.
 */
fun AvailabilityDto.toHistoryDetails(): Availability = Availability(
    id,
    status,
    type,
    availableCopies,
    holds,
    maxLoanDays,
    userHolds,
    canBorrow,
    canHold,
    canRead,
    format,
)

fun NotificationData.toNotificationDb(): NotificationEntity = NotificationEntity(
    id,
    title,
    message,
    date,
    type,
)

/**
 * Bookmarks built from this record start unsynced, and a null note becomes an empty string.
 */
fun BookmarkRecord.toBookmark(): Bookmark = Bookmark(
    id,
    mediaId,
    userId,
    title,
    chapter,
    position,
    note ?: "",
    false,
    isDeleted,
)

/**
 * Nulls get defaults. format is passed raw, and the chooseFormat result is stored as a separate
 * field.
 */
fun CheckoutDto.toCheckout(): Checkout = Checkout(
    recordId ?: "",
    title ?: "",
    author ?: "",
    startDate ?: 0L,
    endDate ?: 0L,
    isActive ?: false,
    isExpired ?: false,
    format,
    cover ?: "",
    isRenewable ?: false,
    status ?: "",
    url ?: "",
    checkoutId ?: "",
    mediaId ?: "",
    chooseFormat(format, specialFormat),
    language ?: "",
)

fun Tag.toTagEntity(): TagEntity = TagEntity(
    id,
    value,
    longDate,
    longDateLimit,
    name,
    position,
)

/**
 * The entity keeps its stored sync and deletion flags; a null note becomes an empty string.
 */
fun BookmarkEntity.toBookmark(): Bookmark = Bookmark(
    id,
    mediaId,
    userId,
    title,
    chapter,
    position,
    note ?: "",
    isSynced,
    isDeleted,
)

fun RatingDto.toBookDetailEntry(): Rating = Rating(
    id ?: "",
    value,
)

/**
 * The parent recordId comes from the caller, and resource types start as an empty list.
 */
fun RssEntryDto.toRssEntry(recordId: String): RssEntry = RssEntry(
    id,
    recordId,
    title,
    cover,
    ArrayList(),
    specialFormat,
)

/**
 * A null title or type becomes an empty string; size passes through.
 */
fun QuaneRelAudiobook.toPublisherInfo(): PublisherInfo = PublisherInfo(
    title ?: "",
    size,
    type ?: "",
)

/**
 * physicalId is kept only when format contains "PHYSICAL"; otherwise it is "" even when present.
 * Dates are numeric strings parsed with toLong: null or empty gives 0, and a non-numeric value
 * throws NumberFormatException.
 */
fun LoanDto.toLoanDetail(): LoanDetail = LoanDetail(
    id ?: "",
    recordId ?: "",
    title ?: "",
    author ?: "",
    cover ?: "",
    format ?: "",
    physicalId?.let { if ((format ?: "").contains("PHYSICAL")) it else "" } ?: "",
    isPhysical ?: false,
    if (startDate.isNullOrEmpty()) 0L else startDate!!.toLong(),
    if (endDate.isNullOrEmpty()) 0L else endDate!!.toLong(),
    if (dueDate.isNullOrEmpty()) 0L else dueDate!!.toLong(),
    status ?: "",
    chooseFormat(format, specialFormat),
    language ?: "",
    variantId ?: "",
)

/**
 * A null cover falls back to the parent container's cover passed in as coverFather.
 */
fun RssEntry.toItemRssModel(coverFather: String): ItemRssUI = ItemRssUI(
    id,
    recordId,
    title,
    cover ?: coverFather,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
)

/**
 * Same rules as LoanDto.toLoanDetail, except that physicalId passes through as is when format
 * contains "PHYSICAL", and isPhysical has no default.
 */
fun LoanItemDto.toLoanDetail(): LoanDetail = LoanDetail(
    id ?: "",
    recordId ?: "",
    title ?: "",
    author ?: "",
    cover ?: "",
    format ?: "",
    if ((format ?: "").contains("PHYSICAL")) physicalId else "",
    isPhysical,
    if (startDate.isNullOrEmpty()) 0L else startDate!!.toLong(),
    if (endDate.isNullOrEmpty()) 0L else endDate!!.toLong(),
    if (dueDate.isNullOrEmpty()) 0L else dueDate!!.toLong(),
    status ?: "",
    chooseFormat(format, specialFormat),
    language ?: "",
    variantId ?: "",
)

/**
 * Null record or filter lists stay null; each present element is converted with its own UI mapper.
 */
fun SearchResult.toSearchResultUi(): SearchResultUi = SearchResultUi(
    total,
    records?.map { it.toRecordUi() },
    filters?.map { it.toSearchFilterUi() },
    pages,
)

/**
 * Null expiry and key fields become empty strings; id passes through.
 */
fun CheckoutInfoRaw.toCheckoutSummary(): LicenseRequest = LicenseRequest(
    expires ?: "",
    contentKey ?: "",
    bundleKey ?: "",
    id,
)

/**
 * The entity dates are already numbers and pass through; the display format is recomputed with
 * chooseFormat.
 */
fun LoanEntity.toLoanDetail(): LoanDetail = LoanDetail(
    id,
    recordId ?: "",
    title ?: "",
    author ?: "",
    cover ?: "",
    format ?: "",
    physicalId ?: "",
    isPhysical,
    startDate,
    endDate,
    dueDate,
    status ?: "",
    chooseFormat(format, specialFormat),
    language ?: "",
    variantId ?: "",
)

/**
 * Fields pass through in order; only the display format is computed from the joined resource types
 * and the special format.
 */
fun SearchRecord.toRecordUi(): RecordUI = RecordUI(
    id,
    isAvailable,
    title,
    subtitle,
    author,
    cover,
    isbn,
    description,
    resourceTypes,
    language,
    publisher,
    publishDate,
    format,
    collection,
    series,
    subject,
    type,
    edition,
    pages,
    physicalDescription,
    year,
    coverThumbnail,
    rating,
    ratingCount,
    country,
    isFavorite,
    isNew,
    audience,
    totalCopies,
    availableCopies,
    isPhysical,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
    duration,
    ageRange,
    fileSize,
    fileFormat,
    genre,
)

/**
 * Null id, title and message become empty strings; date and type pass through.
 */
fun NotificationDto.toNotificationModel(): NotificationData = NotificationData(
    id ?: "",
    title ?: "",
    message ?: "",
    date,
    type,
)

fun SearchFilter.toSearchFilterUi(): SearchFilterUI = SearchFilterUI(
    name,
    id,
    values?.map { it.toSearchFilterValueUi() },
)

fun NotificationEntity.toNotificationDomain(): NotificationData = NotificationData(
    id,
    title ?: "",
    message ?: "",
    date,
    type,
)

fun SearchFilterValue.toSearchFilterValueUi(): SearchFilterValueUI = SearchFilterValueUI(
    value,
    key,
    count,
    name,
)

fun HistoryRecordDto.toHistoryRecord(): HistoryRecord = HistoryRecord(
    recordId,
    title,
    author,
    format,
    specialFormat,
    cover,
    startDate ?: 0L,
    endDate ?: 0L,
    isbn ?: "",
    publisher ?: "",
    availability = availability?.toHistoryDetails(),
    language = language ?: "",
    isFavorite = isFavorite ?: false,
    rating = rating?.toBookDetailEntry(),
    isNew = isNew,
)

/**
 * The last field of a new UI notification always starts false.
 */
fun NotificationData.toUiNotification(): UiNotification = UiNotification(
    id,
    title,
    message,
    date,
    type,
    false,
)

/**
 * mediaId and contextReadingPoint are set after construction, each defaulting to an empty string.
 */
fun ReadingProgressEntity.toReadingProgress(): ReadingProgress {
    val progress = ReadingProgress(recordId, id, timestamp, position, chapter, percent)
    progress.mediaId = mediaId ?: ""
    progress.contextReadingPoint = contextReadingPoint ?: ""
    return progress
}

fun HistoryPageDto.toHistoryRecords(): List<HistoryRecord> =
    records?.map { it.toHistoryRecord() } ?: emptyList()

/**
 * Missing timestamp, position, chapter and percent default to 0L, "", "" and 0.0. The user,
 * library and device ids are set afterwards, each empty when null.
 */
fun ReadingProgressDto.toReadingPosition(): ReadingProgress {
    val progress = ReadingProgress(
        recordId,
        id,
        timestamp ?: 0L,
        position ?: "",
        chapter ?: "",
        percent ?: 0.0,
    )
    progress.userId = userId ?: ""
    progress.libraryId = libraryId ?: ""
    progress.isSynced = isSynced
    progress.deviceId = deviceId ?: ""
    return progress
}

fun TagEntity.toTagModel(): Tag = Tag(
    id,
    value ?: "",
    longDate,
    longDateLimit,
    name ?: "",
    position,
)

/**
 * Builds the loan list row for a downloaded book. Cover and author go through cleanText, the
 * stored special format is recomputed with chooseFormat, and missing playback counters default to
 * 0.
 */
fun DownloadedBook.toLoanItemUi(): LoanItemUi {
    val ui = LoanItemUi(
        id,
        recordId,
        publisher,
        cleanText(cover),
        cleanText(author),
        isLocked,
        isDownloadable,
        lastUpdated,
        duration,
        rawSpecialFormat,
        isSaved,
        expirationDate = expirationDate,
    )
    ui.description = description
    ui.format = BookInfoFormat(format)
    ui.specialFormat = BookInfoFormat(chooseFormat(format, specialFormat))
    ui.lastPosition = lastPosition ?: 0L
    ui.currentChapter = currentChapter ?: 0
    ui.totalChapters = totalChapters ?: 0
    ui.playbackSpeed = playbackSpeed ?: 0
    // The player state is derived from the playback status, with the record id parsed to Int as
    // the position ("42" gives 42, non-numeric gives 0). The state is Idle when there is no
    // status.
    ui.playerState = playbackStatus?.toPlaybackState(fullRecordId, ui.recordId.toIntOrNull() ?: 0)
        ?: PlayerUiState.Idle
    ui.isFinished = isFinished
    return ui
}

/**
 * The string id is parsed to Int, so any non-numeric id becomes 0. The download and return dates
 * are set after construction.
 */
fun BookRecord.toDownloadedBook(): DownloadedBook {
    val book = DownloadedBook(
        recordId,
        fullRecordId ?: "",
        author ?: "",
        cover ?: "",
        publisher ?: "",
        lastUpdated,
        duration,
        isDownloadable,
        isLocked,
        isSaved,
        format ?: "",
        chooseFormat(format, rawSpecialFormat),
        id.toIntOrNull() ?: 0,
        isbn = isbn ?: "",
        language = language ?: "",
        description = description ?: "",
    )
    book.downloadDate = downloadDate
    book.returnDate = returnDate
    return book
}

/**
 * Both NotLoggedIn and Other lead to the login flow; only NoLicense leads to purchase. The when is
 * exhaustive, so a new AccessReason value must be added here.
 */
fun AccessReason.toAccessType(): AccessType = when (this) {
    AccessReason.NotLoggedIn -> AccessType.Login
    AccessReason.NoLicense -> AccessType.Purchase
    AccessReason.Other -> AccessType.Login
}

/**
 * The format shown is chooseFormat over the format and special format, wrapped in BookInfoFormat.
 */
fun LoanDetail.toLoanDetailUi(): LoanDetailUi = LoanDetailUi(
    id,
    recordId,
    title,
    author,
    status,
    startDate,
    endDate,
    dueDate,
    cover,
    BookInfoFormat(chooseFormat(format, specialFormat)),
    language,
    variantId,
)

/**
 * Null flags become false and missing times 0L. format is passed raw alongside its chooseFormat
 * result.
 */
fun DownloadedBookDto.toDownloadedBook(): DownloadedBook = DownloadedBook(
    recordId ?: "",
    fullRecordId ?: "",
    author ?: "",
    cover ?: "",
    publisher ?: "",
    lastUpdated ?: 0L,
    duration ?: 0L,
    isDownloadable ?: false,
    isLocked ?: false,
    isSaved ?: false,
    format,
    chooseFormat(format, specialFormat),
    id,
    isbn = isbn ?: "",
    language = language ?: "",
    description = description ?: "",
)

/**
 * Maps playback status to player UI state, keyed by fullRecordId. position is used only for
 * Loading. Error and Downloading both become Error with code 0, and Expired and Finished both
 * become Expired.
 */
fun PlaybackStatus.toPlaybackState(fullRecordId: String, position: Int): PlayerUiState = when (this) {
    is PlaybackStatus.AccessDenied -> PlayerUiState.AccessDenied(fullRecordId, reason.toAccessType())
    PlaybackStatus.Loading -> PlayerUiState.Loading(fullRecordId, position)
    PlaybackStatus.Idle -> PlayerUiState.Idle
    is PlaybackStatus.Error -> PlayerUiState.Error(fullRecordId, 0)
    PlaybackStatus.Expired -> PlayerUiState.Expired(fullRecordId)
    PlaybackStatus.Downloading -> PlayerUiState.Error(fullRecordId, 0)
    PlaybackStatus.Returned -> PlayerUiState.Returned(fullRecordId)
    PlaybackStatus.Ready -> PlayerUiState.Ready(fullRecordId)
    PlaybackStatus.Finished -> PlayerUiState.Expired(fullRecordId)
}

/**
 * The purchase title is not carried into the UI model; the cover, description, status and price
 * fields are.
 */
fun Purchase.toCatalogUi(): PurchaseUi = PurchaseUi(
    id,
    cover,
    description,
    status,
    price,
    currency,
)

/**
 * A null values list stays null; each value is converted with toSearchFilterValue.
 */
fun SearchFilterDto.toSectionGroup(): SearchFilter = SearchFilter(
    name,
    id,
    values?.map { it.toSearchFilterValue() },
)
