package mapping

import analytics.AnalyticsEvent
import annotationsdb.AnnotationEntity
import bookmarksdb.BookmarkEntity
import chapters.Chapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import database.RecordItemEntity
import domain.BookInfo
import domain.Bookmark
import domain.MediaInfo
import domain.ReadingProgress
import holdmodel.Hold
import localdb.CatalogEntry
import localdb.ChapterInfo
import localdb.LoanEntity
import localdb.NotificationEntity
import localdb.SpineItem
import localdb.TagEntity
import mediadb.MediaItem
import models.Tag
import records.Annotation
import statisticsevents.StatisticsEventReader
import toc.BookDownloadInfo
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

// The rows RoomDataSource keeps (the entities of AppDatabase) and the app's models they hold.

/** A loan as its row in the Loan table. */
fun toLoanEntity(loan: Loan): LoanEntity = LoanEntity().apply {
    id = loan.id.toString()
    recordId = loan.recordId
    fullRecordId = loan.fullRecordId
    title = loan.title
    author = loan.author
    cover = loan.cover
    format = loan.format
    issueDate = loan.issueDate
    startDate = loan.startDate
    endDate = loan.endDate
    renewed = loan.renewals
    renewable = loan.renewable
    status = loan.status
    rssRhId = loan.rssRhId
}

/** The loan a row of the Loan table keeps. */
fun toLoan(entity: LoanEntity): Loan = Loan(
    entity.id.toInt(),
    entity.recordId.orEmpty(),
    entity.title.orEmpty(),
    entity.author.orEmpty(),
    entity.cover.orEmpty(),
    entity.format.orEmpty(),
    entity.issueDate.orEmpty(),
    entity.startDate.orEmpty(),
    entity.endDate.orEmpty(),
    entity.renewed,
    entity.renewable,
    entity.status.orEmpty(),
    entity.rssRhId.orEmpty(),
)

/** A reminder as its row in the Reminder table; a new reminder (id 0) gets its row id on insert. */
fun toTagEntity(tag: Tag): TagEntity = TagEntity().apply {
    reminderId = tag.id
    title = tag.title
    repeat = tag.repeat
    isActive = tag.isActive
    time = tag.time
    eventId = tag.eventId
}

fun toTagModel(entity: TagEntity): Tag = Tag(
    entity.reminderId,
    entity.title.orEmpty(),
    entity.repeat.orEmpty(),
    entity.isActive,
    entity.time,
    entity.eventId,
)

/** A file of a title's copy as its row in the MediaInfo table, [index] being its place in the title. */
fun toMediaItem(mediaInfo: MediaInfo, index: Int): MediaItem = MediaItem().apply {
    id = mediaInfo.id.toLongOrNull() ?: 0L
    resourceId = mediaInfo.recordId
    numeroInformatico = mediaInfo.mediaId
    titulo = mediaInfo.title
    path = mediaInfo.url
    inCloud = !mediaInfo.isDownloaded
    size = mediaInfo.size
    fileFormat = mediaInfo.format
    numOrder = index
}

/** The file of a title's copy a row of the MediaInfo table keeps. */
fun toMediaInfo(item: MediaItem): MediaInfo = MediaInfo(
    item.id.toString(),
    item.titulo.orEmpty(),
    item.resourceId.orEmpty(),
    item.fileFormat.orEmpty(),
    item.path.orEmpty(),
    0,
    item.numeroInformatico.orEmpty(),
    item.titulo.orEmpty(),
    item.size,
    !item.inCloud,
    0L,
    "",
    false,
    "",
    true,
)

/** A row of the MediaInfo table as a chapter of the title. */
fun toChapter(item: MediaItem): Chapter = Chapter(
    item.resourceId.orEmpty(),
    item.numeroInformatico.orEmpty(),
    item.path.orEmpty(),
    item.titulo.orEmpty(),
)

/** The bookmark a row of the Bookmark table keeps. */
fun toBookmark(entity: BookmarkEntity): Bookmark = Bookmark(
    entity.id,
    entity.mediaId.orEmpty(),
    entity.userId.orEmpty(),
    entity.title.orEmpty(),
    entity.chapter,
    entity.cueTime,
    entity.note.orEmpty(),
    !entity.pendingAdd,
    entity.pendingDel,
)

/**
 * A bookmark as its row in the Bookmark table: one the server does not have yet is pending to add,
 * one marked deleted is pending to delete.
 */
fun toBookmarkEntity(bookmark: Bookmark): BookmarkEntity = BookmarkEntity().apply {
    id = bookmark.id
    mediaId = bookmark.mediaId
    userId = bookmark.userId
    title = bookmark.title
    chapter = bookmark.chapterIndex
    cueTime = bookmark.time
    note = bookmark.note
    pendingAdd = !bookmark.isSynced && !bookmark.isDeleted
    pendingDel = bookmark.isDeleted
}

/** A recommended title as its row in the Recommended table. */
fun toRecordDbModel(record: Record): RecordItemEntity = RecordItemEntity().apply {
    recordId = record.recordId.orEmpty()
    title = record.title
    author = record.author
    resume = record.summary
    image = record.imageUrl
    publisher = record.publisher
}

/** The recommended title a row of the Recommended table keeps (Record takes its fields from JSON). */
fun toRecordDomainModel(entity: RecordItemEntity): Record = Gson().fromJson(
    JsonObject().apply {
        addProperty("recordId", entity.recordId)
        addProperty("title", entity.title)
        addProperty("author", entity.author)
        addProperty("summary", entity.resume)
        addProperty("imageUrl", entity.image)
        addProperty("publisher", entity.publisher)
        addProperty("deleted", entity.isDeleted)
    },
    Record::class.java,
)

fun toNotificationDb(notification: UiNotification): NotificationEntity = NotificationEntity().apply {
    id = notification.id
    subject = notification.title
    content = notification.message
    dateCreated = notification.date
    unread = notification.isUnread
}

fun toNotificationDomain(entity: NotificationEntity): UiNotification = UiNotification(
    entity.id,
    entity.subject.orEmpty(),
    entity.content.orEmpty(),
    entity.dateCreated,
    entity.unread,
)

/** Where the member left a title, as a row of the LastUsed table keeps it. */
fun toReadingProgress(info: ChapterInfo): ReadingProgress = ReadingProgress(
    info.recordId,
    info.id.orEmpty(),
    info.lastReadDate,
    info.position.orEmpty(),
    info.chapter.orEmpty(),
    info.progressPercent,
).apply {
    mediaId = info.mediaId.orEmpty()
    contextReadingPoint = info.location.orEmpty()
    deviceId = info.deviceName.orEmpty()
    isSynced = !info.pendingSync
}

/** The reading session a row of the StatisticsEventReader table keeps. */
fun toAnalyticsEvent(entity: StatisticsEventReader): AnalyticsEvent = AnalyticsEvent().apply {
    userId = entity.userId
    device = entity.device
    appName = entity.appName
    appVersion = entity.appVersion
    osVersion = entity.osVersion
    sessionId = entity.sessionId
    checkoutId = entity.checkoutId
    pages = entity.pages
    progress = entity.progress
    startDate = entity.startDate
    endDate = entity.endDate
    extraData = entity.extraData
}

fun toStatisticsEventReader(event: AnalyticsEvent): StatisticsEventReader = StatisticsEventReader().apply {
    sessionId = event.sessionId.orEmpty()
    userId = event.userId
    device = event.device
    appName = event.appName
    appVersion = event.appVersion
    osVersion = event.osVersion
    checkoutId = event.checkoutId
    pages = event.pages
    progress = event.progress
    startDate = event.startDate
    endDate = event.endDate
    extraData = event.extraData
}

/** A stream of a title as a row of the BookStream table keeps it. */
fun toSpineItem(item: SpineItem): records.SpineItem = records.SpineItem(item.recordId, item.streamId)

fun toAnnotationDomain(entity: AnnotationEntity): Annotation = Annotation(
    entity.id,
    entity.recordId.orEmpty(),
    entity.isPublic,
    entity.extendedPointer.orEmpty(),
    entity.color.orEmpty(),
    entity.note.orEmpty(),
    entity.text.orEmpty(),
    entity.position.orEmpty(),
    entity.createdAt,
    entity.isDeleted,
)

/** A highlight or note as its row in the Annotation table, not yet sent to the server. */
fun toAnnotationEntity(annotation: Annotation): AnnotationEntity = AnnotationEntity().apply {
    id = annotation.id
    recordId = annotation.bookId
    isPublic = annotation.isPublic
    extendedPointer = annotation.extendedPointer
    color = annotation.color
    note = annotation.note
    text = annotation.text
    position = annotation.position
    createdAt = annotation.createdAt
    isDeleted = annotation.isDeleted
    isSync = false
}

/** The streamed audiobook's checkout a row of the QuanerelLoan table keeps. */
fun toBookInfo(info: BookDownloadInfo): BookInfo? = info.bookInfo

/** A hold as its row in the Holds table. */
fun toCatalogEntry(hold: Hold): CatalogEntry = CatalogEntry().apply {
    id = hold.id
    recordId = hold.recordId
    status = hold.status
}
