package app.mapping

import analytics.AnalyticsEvent
import annotation.Annotation2
import careerplan.CareerPlanData
import careerplan.CareerPlanHistory
import careerplan.Certificate
import careerplan.CurrentCareerPlan
import careerplan.ItemViewModel
import careerplan.SkillIconInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import domain.AnnotationInfo
import domain.AudioChapter
import domain.BookInfo
import domain.LicenseRequest
import domain.PublisherInfo
import domain.ReadingProgress
import events.CalendarEvents
import events.ReadingEvent
import events.ReviewSummary
import favorites.PaginatedFavorites
import gamification.Ranking
import gv.ListRecordResult
import ij.FavoriteInfo
import ij.FavoriteRecord
import lists.UserList
import lists.UserListItem
import lists.UserListsPage
import listsdto.UserListDto
import listsdto.UserListItemDto
import listsdto.UserListsPageDto
import mediaposition.MediaPosition
import models.AnnotationRaw
import models.ItemRaw
import models.LastReading
import models.RecordMediaInfo
import onboarding.OnboardingResponse
import records.Annotation
import requests.CueRequest
import results.PurchaseSuggestionResult
import shelves.Shelf
import shelves.Shelves
import statisticsevents.MediaEventsOffline
import suggestions.CoverModel
import app.datasource.RankingValue
import app.model.Bookmark
import app.usergroup.UserGroup
import app.usergroup.UserGroups
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// The library server's replies (DTOs) as the app's models, and the app's models as request bodies,
// one function a thing, for RetrofitDataSource.

private fun isoDate(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(millis))

internal fun parseServerDate(text: String?): Date? = text?.let {
    listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
        runCatching {
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
        }.getOrNull()
    }
}

/** A reading session of an ebook as the statistics' offline event. */
fun ReadingEvent.toAnalyticsEvent(): AnalyticsEvent = AnalyticsEvent().also { event ->
    event.userId = userId
    event.sessionId = id
    event.checkoutId = recordId
    event.startDate = isoDate(startTime)
    event.endDate = isoDate(startTime + duration)
    event.extraData = position
}

/** A listening or viewing session as the statistics' offline media events of its member. */
fun ReadingEvent.toPlaybackAnalytics(): MediaEventsOffline = MediaEventsOffline(userId, listOf(toAnalyticsEvent()))

/** A bookmark of the player as the cue the server keeps. */
fun Bookmark.toBookmarkView(): CueRequest = CueRequest(
    userId = "",
    position = position.toLongOrNull() ?: 0L,
    chapter = chapter,
    title = title,
)

/** A bookmark of a library's media as the cue posted to that library. */
fun Bookmark.toBookmarkViewExtended(): CueRequest = CueRequest(
    userId = "",
    position = position.toLongOrNull() ?: 0L,
    title = title,
)

/** A saved title (record view) of the server. */
fun AnnotationRaw.toFavoriteRecord(): FavoriteRecord = FavoriteRecord(
    id?.toIntOrNull(),
    format,
    date,
    author ?: creators?.firstOrNull(),
    format,
    if (isPhysical) format else null,
    title.orEmpty(),
    specialFormat,
    cover,
    recordId ?: resourceId ?: id.orEmpty(),
)

/** A page of the member's saved titles and how many there are in all. */
fun PaginatedFavorites.toPagedList(): FavoriteInfo = FavoriteInfo(favorites.map { it.toFavoriteRecord() }, total)

/** The list's record the server added or removed, as the list's item. */
fun ListRecordResult.toUserListItem(): UserListItem =
    list?.items?.firstOrNull { it.resourceId == recordId }?.toUserListItem()
        ?: UserListItem(0, listId, recordId.orEmpty(), "", "", 0L, null, null)

fun UserListItemDto.toUserListItem(): UserListItem = UserListItem(
    id,
    listId,
    resourceId,
    title,
    cover ?: "",
    addedDate ?: 0L,
    resourceTypes,
    chooseFormat(resourceTypes?.joinToString(), specialFormat),
)

fun UserListDto.toUserListDialogModel(): UserList = UserList(
    id,
    name,
    ownerName,
    description ?: "",
    isPublic ?: true,
    position ?: 0,
    itemCount,
    createdAt ?: 0L,
    items?.map { it.toUserListItem() },
    false,
    sortOrder ?: -1,
    isShared ?: false,
    isEditable ?: false,
    followers,
    isFollowed ?: false,
)

/** A page of the public lists. */
fun UserListsPageDto.toUserListsPage(): UserListsPage = UserListsPage(
    total ?: lists.size,
    offset ?: 0,
    limit ?: lists.size,
    page ?: 0,
    lists.map { it.toUserListDialogModel() },
)

/** A highlight or note of the reader as the annotation posted for [recordId] of the member [userId]. */
fun Annotation.toAnnotationRequest(recordId: String, userId: String): Annotation2 = Gson().fromJson(
    JsonObject().apply {
        addProperty("id", id)
        addProperty("selectedText", text)
        addProperty("type", if (note.isEmpty()) "highlight" else "note")
        addProperty("note", note)
        addProperty("CFI", position)
        addProperty("recordId", recordId)
        addProperty("userId", userId)
    },
    Annotation2::class.java,
)

/** An annotation of a partner library: the server sends the annotation as the app keeps it. */
fun Annotation2.toAnnotation(): Annotation2 = this

/** The answers of an onboarding question as the server keeps them. */
fun OnboardingResponse.toLabelModel(): OnboardingResponse = OnboardingResponse(questionId, response)

/** The events of the calendar and their time zone. */
fun CalendarEvents.toReviewSummary(): ReviewSummary = ReviewSummary(timezone.orEmpty(), events)

/** A purchase suggestion the member made. */
fun PurchaseSuggestionResult.toCoverModel(): CoverModel = CoverModel(
    id,
    recordId.orEmpty(),
    title.orEmpty(),
    author.orEmpty(),
    isbn.orEmpty(),
    cover.orEmpty(),
    status.orEmpty(),
    date.orEmpty(),
)

/** A record's information: its copies (the media) and what the publisher says of it. */
fun ItemRaw.toRecordDetails(recordId: String): BookInfo = BookInfo(
    id ?: recordId,
    recordId,
    items?.firstOrNull()?.id.orEmpty(),
    items.orEmpty().mapIndexed { index, item ->
        AudioChapter(index + 1, 0L, 1).apply { name = item.title.orEmpty(); subtitle = item.description.orEmpty() }
    },
    PublisherInfo(record?.publisher.orEmpty(), count.toLong(), record?.format.orEmpty()),
    LicenseRequest("", "", "", ""),
)

/** A reading position as the last reading sent to the partner library. */
fun ReadingProgress.toProgressDomain(): LastReading = LastReading(
    libraryId = libraryId,
    userId = userId,
    bookId = recordId,
    format = format,
    position = position,
    progress = percent.toFloat(),
    date = isoDate(timestamp),
)

/** The last reading the partner library keeps, as a reading position. */
fun LastReading.toProgressModel(): ReadingProgress = ReadingProgress(
    bookId.orEmpty(),
    bookId.orEmpty(),
    parseServerDate(date)?.time ?: 0L,
    position.orEmpty(),
    "",
    progress.toDouble(),
).also {
    it.userId = userId.orEmpty()
    it.libraryId = libraryId.orEmpty()
    it.format = format.orEmpty()
    it.isSynced = true
}

/** The position the player keeps for a media, as a reading position. */
fun MediaPosition.toProgressDto(): ReadingProgress = ReadingProgress(
    mediaId.orEmpty(),
    id.orEmpty(),
    parseServerDate(date)?.time ?: 0L,
    position.toString(),
    chapter.toString(),
    if (duration > 0) position.toDouble() / duration else 0.0,
).also {
    it.mediaId = mediaId.orEmpty()
    it.userId = userId.orEmpty()
    it.isSynced = true
}

/** A reading position as the player's position for its media. */
fun ReadingProgress.toProgressEntity(): MediaPosition = MediaPosition(
    id = id.ifEmpty { null },
    mediaId = mediaId.ifEmpty { recordId },
    userId = userId,
    position = position.toLongOrNull() ?: 0L,
    chapter = chapter.toIntOrNull() ?: 0,
    date = isoDate(timestamp),
)

/** The certificates the member earned in the career plan. */
fun CareerPlanHistory.toEventList(): List<Certificate> = certificates.map {
    Certificate(it.id.orEmpty(), it.title.orEmpty(), parseServerDate(it.date) ?: Date(0L), "")
}

/** The member's current career plan, with its levels. */
fun CurrentCareerPlan.toCategoryModel(): CareerPlanData = CareerPlanData(
    id.orEmpty(),
    title.orEmpty(),
    levels.firstOrNull { it.enabled }?.title.orEmpty(),
    "$progress%",
    progress,
    levels,
    levels.flatMapIndexed { index, level ->
        level.skills.map {
            ItemViewModel(it.id.orEmpty(), it.title.orEmpty(), it.title.orEmpty(), level.progress, index + 1,
                level.totalMedia * level.progress / 100, level.totalMedia, SkillIconInfo("", level.title.orEmpty()))
        }
    },
)

/** One table of the ranking, with the names of the members ranked ([usersMap], by member). */
fun Ranking.RankingTable.toRankingValue(usersMap: Map<String, String>?): RankingValue = RankingValue(
    center.orEmpty(),
    totalUsers,
    slots.map { RankingValue.Position(it.user.orEmpty(), it.position, it.score) },
    usersMap.orEmpty(),
)

/** A copy (media) of the record [recordId] in the format [mediaType] asked for. */
fun RecordMediaInfo.toRecordEntity(recordId: String, mediaType: String): RecordMediaInfo =
    copy(id = id ?: recordId, format = format ?: mediaType)

/** A user group as a shelf of records. */
fun UserGroup.toShelf(): Shelf = Shelf(
    groupId.toIntOrNull() ?: 0,
    name,
    null,
    color,
    filters,
    creationDate,
    memberIdentifiers,
    autoUpdate,
)

/** The member's groups: those the member owns and those the member belongs to. */
fun UserGroups.toShelvesModel(): Shelves = Shelves(ownedGroups.map { it.toShelf() }, belongedGroups.map { it.toShelf() })

/** A record as its short information: title, formats and series. */
fun AnnotationRaw.toAnnotationModel(): AnnotationInfo = AnnotationInfo(
    id.orEmpty(),
    recordId ?: id.orEmpty(),
    title.orEmpty(),
    listOfNotNull(format, specialFormat),
    subjects?.firstOrNull(),
)
