/*
 * Stores the app's book data on the device and sends changes made offline to the server.
 * RoomDataSource takes its DAOs from the AppDatabase once, when it is built. Its methods use the
 * mapping functions to convert between domain objects and stored rows: loans, reading progress,
 * book and download info, media, bookmarks, annotations, notifications, tags, records, events and
 * catalogs. getLoanAllInfo combines several of these stores into one Loan, choosing which ones by
 * the loan's format. sync and sendPendingBookmarks read the rows whose pending flags the save and
 * update methods stored, call ApiService, and then clear each flag or delete the row.
 */
package app.roomdata

import chapters.Chapter
import records.Annotation as Annotation2
import domain.BookInfo
import domain.BookInfo2
import domain.Bookmark
import velvitro.reader.domain.bookshelf.Loan
import domain.MediaInfo
import domain.ReadingProgress
import analytics.AnalyticsEvent as Event
import localdb.ActivityRecord
import localdb.ChapterInfo
import localdb.ReadingState
import localdb.SpineItem
import mapping.toAnnotationDomain
import mapping.toAnnotationEntity
import mapping.toBookmarkEntity
import mapping.toCatalogEntry
import mapping.toBookInfo
import mapping.toBookmark
import mapping.toMediaInfo
import mapping.toChapter
import mapping.toNotificationDb
import mapping.toNotificationDomain
import mapping.toAnalyticsEvent
import mapping.toReadingProgress
import mapping.toMediaItem
import mapping.toRecordDbModel
import mapping.toLoanEntity
import mapping.toRecordDomainModel
import mapping.toLoan
import mapping.toSpineItem
import mapping.toTagEntity
import mapping.toTagModel
import mapping.toStatisticsEventReader
import holdmodel.Hold as Catalog
import velvitro.reader_kotlin.ui.notification.domain.UiNotification as Notification
import velvitro.reader.record.model.dao.Record
import models.Tag
import velvitro.reader.base.view.AppDatabase
import app.library.repository.ApiService
import app.library.repository.BookRepository
import app.prefs.AppPreferences
import search.SearchHistoryEntry
import toc.BookDownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the DAOs taken from db are kept, so the database object itself is not held after
 * construction; session is read only for the user id that sync sends with new annotations.
 */
class RoomDataSource(
    db: AppDatabase,
    private val api: ApiService,
    private val session: AppPreferences,
) : BookRepository {
    /**
     * Each field holds one DAO from db under a local name that can differ from the database
     * property it comes from, for example sessionDao is db.reminderDao and also stores tags.
     */
    private val searchEntryDao = db.recommendedDao
    private val documentDao = db.notificationDao
    private val sessionDao = db.reminderDao
    private val bookmarkDao = db.bookmarkDao
    private val queueDao = db.holdDao
    private val loanDao = db.bookDao
    private val tocDao = db.multimediaDao
    private val activityDao = db.historyDao
    private val bookInfoDao = db.readingDao
    private val lastReadingDao = db.lastUsedDao
    private val bookStreamDao = db.streamDao
    private val mediaInfoDao = db.mediaInfoDao
    private val annotationDao = db.annotationDao
    private val statisticsDao = db.statisticsDao
    private val readerSettingDao = db.readerSettingDao
    private val syncStateDao = db.suggestPurchaseDao
    private val settingsDao = db.settingsDao
    private val downloadDao = db.favoriteDao
    private val searchHistoryDao = db.searchHistoryDao

    /**
     * Returns null when no loan row matches; otherwise the row is mapped to a Loan without the
     * extra info that getLoanAllInfo adds.
     */
    suspend fun getLoanByRecordId(recordId: String): Loan? {
        return loanDao.findLoanByRecordId(recordId)?.let { toLoan(it) }
    }

    suspend fun getLoanByIdentifier(id: String): Loan? {
        return loanDao.findLoanByIdentifier(id)?.let { toLoan(it) }
    }

    /**
     * The DAO looks up by a string id, so the index is passed as its decimal text, e.g. 7 becomes
     * "7".
     */
    override suspend fun getLoanByIndex(index: Int): Loan? {
        return loanDao.findLoanById(index.toString())?.let { toLoan(it) }
    }

    /**
     * Like getLoanByIndex, the numeric id is matched as text.
     */
    suspend fun deleteLoan(id: Int) {
        loanDao.deleteLoanById(id.toString())
    }

    /**
     * A null result from the DAO is treated the same as no rows and gives an empty list. Each loan
     * is filled in one after another, so a loan costs several extra queries.
     */
    suspend fun getLoansAllInfo(): List<Loan> {
        val all = loanDao.getAll() ?: return emptyList()
        val result = mutableListOf<Loan>()
        for (doc in all) {
            val loan = toLoan(doc)
            result.add(getLoanAllInfo(loan))
        }
        return result
    }

    /**
     * Returns null without further queries when no loan has this record id.
     */
    suspend fun getLoanAllInfoByRecordId(recordId: String): Loan? {
        val loan = getLoanByRecordId(recordId) ?: return null
        return getLoanAllInfo(loan)
    }

    suspend fun getLoanAllInfoByIndex(index: Int): Loan? {
        val loan = getLoanByIndex(index) ?: return null
        return getLoanAllInfo(loan)
    }

    /**
     * The loan is stored without the data that getLoanAllInfo attaches, since only toLoanEntity
     * decides which fields are written.
     */
    override suspend fun saveLoan(loan: Loan) {
        val doc = toLoanEntity(loan)
        loanDao.insert(doc)
    }

    suspend fun updateLoan(loan: Loan) {
        loanDao.update(toLoanEntity(loan))
    }

    /**
     * Despite the method name, this removes search history entries with the given label.
     */
    fun removeBook(label: String) {
        searchHistoryDao.deleteByLabel(label)
    }

    /**
     * Deletes rows from the tag store (db.reminderDao) by event id.
     */
    fun deleteBook(eventId: String) {
        sessionDao.deleteByEventId(eventId)
    }

    fun saveBooks(searchHistoryEntries: List<SearchHistoryEntry>) {
        searchHistoryDao.insertAll(searchHistoryEntries)
    }

    /**
     * Returns the stored search history entries unchanged, with no mapping.
     */
    fun getDownloadedBooks(): List<SearchHistoryEntry> {
        return searchHistoryDao.findSearchHistory()
    }

    fun clearCache() {
        searchHistoryDao.deleteAll()
    }

    /**
     * Runs one delete after another without a surrounding transaction or suspend, so it blocks the
     * calling thread. If a call throws partway through, the tables cleared before it stay empty.
     * statisticsDao is the only DAO field it does not clear, and the sync-state store is emptied
     * through two calls, one for pending rows and one for synced rows.
     */
    override fun clearAll() {
        loanDao.deleteAll()
        activityDao.deleteAll()
        bookStreamDao.deleteAll()
        bookInfoDao.deleteAll()
        lastReadingDao.deleteAll()
        annotationDao.deleteAll()
        readerSettingDao.deleteAll()
        searchHistoryDao.deleteAll()
        syncStateDao.clearPending()
        syncStateDao.clearSynced()
        tocDao.deleteAll()
        searchEntryDao.deleteAll()
        settingsDao.deleteAll()
        downloadDao.deleteAll()
        sessionDao.deleteAll()
        documentDao.deleteAll()
        queueDao.deleteAll()
        mediaInfoDao.deleteAll()
        bookmarkDao.deleteAll()
    }

    suspend fun deleteReaderSettings(recordId: String) {
        readerSettingDao.deleteById(recordId)
    }

    /**
     * The id returned by the insert is narrowed to Int before it is returned.
     */
    suspend fun saveTag(tag: Tag): Int {
        val id = sessionDao.insert(toTagEntity(tag))
        return id.toInt()
    }

    suspend fun getTag(id: String): Tag? {
        return sessionDao.findById(id)?.let { toTagModel(it) }
    }

    suspend fun getAllTags(): MutableList<Tag> {
        val list = sessionDao.findAll()
        return list.map { toTagModel(it) }.toMutableList()
    }

    /**
     * Each item's position in the list goes into its stored row, e.g. [a, b] becomes
     * toMediaItem(a, 0) and toMediaItem(b, 1), so the order of the list passed in becomes the
     * stored order.
     */
    suspend fun saveMediaInfos(mediaInfos: List<MediaInfo>) {
        val list = mediaInfos.mapIndexed { index, mediaInfo ->
            toMediaItem(mediaInfo, index)
        }
        mediaInfoDao.insertAll(list)
    }

    suspend fun getMediaInfoList(recordId: String): List<MediaInfo> {
        return mediaInfoDao.findMediaInfoByResourceId(recordId).map { toMediaInfo(it) }
    }

    /**
     * Reads the same rows as getMediaInfoList but maps them to Chapter objects.
     */
    suspend fun getMediaInfoChapters(recordId: String): MutableList<Chapter> {
        return mediaInfoDao.findMediaInfoByResourceId(recordId).map { toChapter(it) }.toMutableList()
    }

    suspend fun deleteMediaInfo(recordId: String) {
        mediaInfoDao.deleteByRecordId(recordId)
    }

    override suspend fun getAllBookmarks(): MutableList<Bookmark> {
        return bookmarkDao.all.map { toBookmark(it) }.toMutableList()
    }

    suspend fun getBookmarksByMediaId(id: String): MutableList<Bookmark> {
        return bookmarkDao.getBookmarkFromMediaId(id).map { toBookmark(it) }.toMutableList()
    }

    /**
     * The flag is passed straight to the query; sendPendingBookmarks calls the same query with
     * true.
     */
    suspend fun getBookmarksPendingDelete(pending: Boolean): MutableList<Bookmark> {
        return bookmarkDao.getPendingToDeleteBookmarks(pending).map { toBookmark(it) }.toMutableList()
    }

    suspend fun getBookmarksPendingAdd(pending: Boolean): MutableList<Bookmark> {
        return bookmarkDao.getPendingToAddBookmarks(pending).map { toBookmark(it) }.toMutableList()
    }

    suspend fun saveBookmark(bookmark: Bookmark) {
        bookmarkDao.insert(toBookmarkEntity(bookmark))
    }

    override suspend fun updateBookmark(bookmark: Bookmark) {
        bookmarkDao.update(toBookmarkEntity(bookmark))
    }

    suspend fun insertRecord(record: Record) {
        searchEntryDao.insert(toRecordDbModel(record))
    }

    suspend fun saveRecords(records: List<Record>) {
        searchEntryDao.insertAll(records.map { toRecordDbModel(it) })
    }

    suspend fun getAllRecords(): List<Record> {
        return searchEntryDao.getAll().map { toRecordDomainModel(it) }
    }

    suspend fun clearRecords() {
        searchEntryDao.deleteAll()
    }

    suspend fun getNotification(id: String): Notification? {
        return documentDao.findById(id)?.let { toNotificationDomain(it) }
    }

    /**
     * Writes the whole list in one DAO call, while insertNotifications makes one insert call per
     * notification.
     */
    suspend fun saveNotifications(notifications: List<Notification>) {
        documentDao.insertAll(notifications.map { toNotificationDb(it) })
    }

    suspend fun insertNotifications(notifications: List<Notification>) {
        notifications.forEach { notification ->
            documentDao.insert(toNotificationDb(notification))
        }
    }

    suspend fun updateNotification(notification: Notification) {
        documentDao.update(toNotificationDb(notification))
    }

    suspend fun getAllNotifications(): List<Notification> {
        return documentDao.getAll().map { toNotificationDomain(it) }
    }

    suspend fun clearDocuments() {
        documentDao.deleteAll()
    }

    /**
     * Rows whose pending flag saveReadingProgress set from an unsynced position; sync later clears
     * the flag on these same rows.
     */
    suspend fun getPendingReadingProgress(): List<ReadingProgress> {
        return lastReadingDao.pending.map { toReadingProgress(it) }
    }

    suspend fun getReadingProgress(recordId: String): ReadingProgress? {
        return lastReadingDao.findByRecordId(recordId)?.let { toReadingProgress(it) }
    }

    suspend fun deleteReadingProgress(recordId: String) {
        lastReadingDao.deleteByRecordId(recordId)
    }

    /**
     * Stores a progress row that holds only the loan's record id; every other field keeps the
     * default value that ChapterInfo() gives it.
     */
    suspend fun saveLastReading(loan: Loan) {
        val chapterInfo = ChapterInfo()
        chapterInfo.setRecordId(loan.fullRecordId)
        lastReadingDao.insert(chapterInfo)
    }

    /**
     * The pending flag is the inverse of isSynced, so a position that is not synced yet, e.g.
     * isSynced = false, is stored with pendingSync = true and is sent by the next sync.
     */
    suspend fun saveReadingProgress(position: ReadingProgress, finished: Boolean) {
        val chapterInfo = ChapterInfo()
        chapterInfo.setRecordId(position.recordId)
        chapterInfo.setLocation(position.contextReadingPoint)
        chapterInfo.setProgressPercent(position.percent)
        chapterInfo.setLastReadDate(position.timestamp)
        chapterInfo.setPosition(position.position)
        chapterInfo.setChapter(position.chapter)
        chapterInfo.setFinished(finished)
        chapterInfo.setDeviceName(position.deviceId)
        chapterInfo.setPendingSync(!position.isSynced)
        lastReadingDao.insert(chapterInfo)
    }

    suspend fun getAllEvents(): List<Event> {
        return statisticsDao.allEvents.map { toAnalyticsEvent(it) }
    }

    suspend fun saveEvent(event: Event) {
        statisticsDao.insert(toStatisticsEventReader(event))
    }

    suspend fun updateEvent(event: Event) {
        statisticsDao.update(toStatisticsEventReader(event))
    }

    /**
     * Streams are always returned empty here; getLoanAllInfo fills them afterwards from
     * bookStreamDao. The stored file size is converted to Int.
     */
    override suspend fun getBookInfo(recordId: String): BookInfo2? {
        val bookInfo = bookInfoDao.findByRecordId(recordId) ?: return null
        return BookInfo2(
            bookInfo.recordId,
            bookInfo.format,
            bookInfo.fileSize.toInt(),
            emptyList(),
            bookInfo.licenseKey,
            bookInfo.downloadUrl,
            bookInfo.expirationTime
        )
    }

    /**
     * Only an existing book info row is changed, and only its license key and download URL; when
     * no row exists for the record id, none is created, so saveReadingState must have inserted one
     * first. Streams are handled independently of that row.
     */
    override suspend fun saveBookInfo(info: BookInfo2) {
        // check if BookDb exists, if so, update
        val existing = bookInfoDao.findByRecordId(info.recordId)
        if (existing != null) {
            existing.setLicenseKey(info.licenseKey)
            existing.setDownloadUrl(info.downloadUrl)
            bookInfoDao.update(existing)
        }

        // An empty stream list leaves the stored streams as they are. Otherwise the old streams
        // for the record are deleted before the new ones are inserted, so the result is a full
        // replacement rather than a merge.
        if (info.streams.isNotEmpty()) {
            val items = mutableListOf<SpineItem>()
            for (spineItem in info.streams) {
                val item = SpineItem(spineItem)
                item.setRecordId(info.recordId)
                items.add(item)
            }
            // delete existing
            bookStreamDao.deleteByRecordId(info.recordId)
            bookStreamDao.insertAll(items)
        }
    }

    /**
     * Sets the expiration time of the stored book info row; nothing happens when no row exists for
     * assetId.
     */
    suspend fun updateBookValue(assetId: String, value: Long) {
        val db = bookInfoDao.findByRecordId(assetId)
        if (db != null) {
            db.setExpirationTime(value)
            bookInfoDao.update(db)
        }
    }

    suspend fun deleteBookInfo(recordId: String) {
        bookInfoDao.deleteByRecordId(recordId)
    }

    /**
     * Inserts a book info row through the same DAO that getBookInfo and saveBookInfo read, built
     * from the loan's fields.
     */
    suspend fun saveReadingState(source: Loan) {
        val state = ReadingState()
        state.setRecordId(source.fullRecordId)
        state.setLicenseId(source.licenseId)
        state.setAuthor(source.author)
        state.setFormat(source.format)
        state.setExpirationTime(source.expirationTime)
        // An empty download URL is not written, so the row keeps whatever default ReadingState()
        // gives it.
        if (source.downloadUrl.isNotEmpty()) {
            state.setDownloadUrl(source.downloadUrl)
        }
        bookInfoDao.insert(state)
    }

    /**
     * The loan's numeric id is stored as text next to its title and full record id.
     */
    suspend fun insertActivity(source: Loan) {
        val activityRecord = ActivityRecord()
        activityRecord.setTitle(source.title)
        activityRecord.setLoanId(source.id.toString())
        activityRecord.setRecordId(source.fullRecordId)
        activityDao.insert(activityRecord)
    }

    suspend fun deleteActivity(recordId: String) {
        activityDao.deleteByRecordId(recordId)
    }

    override suspend fun getAnnotationsByBook(resourceId: String): MutableList<Annotation2> {
        return annotationDao.findAllAnnotationsByBookId(resourceId).map { toAnnotationDomain(it) }.toMutableList()
    }

    suspend fun getAnnotation(uid: String, recordIdentifier: String): Annotation2? {
        return annotationDao.findAnnotation(uid, recordIdentifier)?.let { toAnnotationDomain(it) }
    }

    suspend fun getPendingDeleteAnnotations(): MutableList<Annotation2> {
        return annotationDao.pendingDel.map { toAnnotationDomain(it) }.toMutableList()
    }

    override suspend fun insertAnnotation(annotation: Annotation2) {
        annotationDao.insert(toAnnotationEntity(annotation))
    }

    suspend fun getPendingAddAnnotations(): MutableList<Annotation2> {
        return annotationDao.pendingAdd.map { toAnnotationDomain(it) }.toMutableList()
    }

    /**
     * Calls the DAO's save rather than insert or update; which of the two effects this has depends
     * on annotationDao.
     */
    suspend fun saveAnnotationSnapshot(annotation: Annotation2) {
        annotationDao.save(toAnnotationEntity(annotation))
    }

    override suspend fun updateAnnotation(annotation: Annotation2) {
        annotationDao.update(toAnnotationEntity(annotation))
    }

    /**
     * The license id is copied from the BookInfo into its own field, and the whole BookInfo is
     * stored under recordId; getCheckoutInfo reads it back by that same id.
     */
    suspend fun saveDownloadInfo(recordId: String, downloadInfo: BookInfo) {
        val info = BookDownloadInfo()
        info.setLicenseId(downloadInfo.license.id)
        info.setBookInfo(downloadInfo)
        info.setRecordId(recordId)
        tocDao.insert(info)
    }

    override suspend fun getCheckoutInfo(assetId: String): BookInfo? {
        return tocDao.findByRecordId(assetId)?.let { toBookInfo(it) }
    }

    suspend fun deleteToc(assetId: String) {
        tocDao.deleteByRecordId(assetId)
    }

    /**
     * Loads the record's streams first and then deletes that loaded list, so only rows present at
     * the time of the query are removed.
     */
    suspend fun deleteBookStream(assetId: String) {
        val existing = bookStreamDao.findStreamsByRecordId(assetId)
        bookStreamDao.delete(existing)
    }

    suspend fun saveCatalogs(catalogs: List<Catalog>) {
        val list = catalogs.map { toCatalogEntry(it) }
        queueDao.insertAll(list)
    }

    suspend fun saveCatalog(catalog: Catalog) {
        queueDao.insert(toCatalogEntry(catalog))
    }

    suspend fun clearQueue() {
        queueDao.deleteAll()
    }

    /**
     * Sends what was kept on the device while offline to the library's server: the reading
     * positions, the audiobook bookmarks and the ebook notes still pending. Each one the server
     * took is marked as sent, and one deleted on the device is removed once the server deleted it
     * too. With nothing pending, nothing is sent. The database is read off the main thread.
     */
    override suspend fun sync() = withContext(Dispatchers.IO) {
        // The flag is cleared after updateProfile returns, whatever the call answered; if it
        // throws, the loop stops and this row and the ones after it stay pending for the next
        // sync.
        for (info in lastReadingDao.pending) {
            api.updateProfile(toReadingProgress(info))
            info.setPendingSync(false)
            lastReadingDao.update(info)
        }
        sendPendingBookmarks()
        // A note stays pending when postAnnotation returns false, so it is sent again on the next
        // sync; a missing record id is sent as an empty string.
        for (annotation in annotationDao.pendingAdd) {
            if (api.postAnnotation(toAnnotationDomain(annotation), annotation.recordId.orEmpty(), session.userId)) {
                annotation.isSync = true
                annotationDao.update(annotation)
            }
        }
        // The local row is removed once deleteAnnotation returns, without checking its result.
        for (annotation in annotationDao.pendingDel) {
            api.deleteAnnotation(toAnnotationDomain(annotation))
            annotationDao.delete(annotation)
        }
    }

    /**
     * Sends the audiobook bookmarks kept on the device that the server does not have yet, and
     * deletes there those deleted on the device. The database is read off the main thread.
     */
    suspend fun sendPendingBookmarks() = withContext(Dispatchers.IO) {
        // A null answer from postBookmark skips the bookmark, which keeps its pending flag and is
        // retried on the next call.
        for (bookmark in bookmarkDao.getPendingToAddBookmarks(true)) {
            // The cloud player's cue service takes the media in the place of the bookmark's id.
            val sent = api.postBookmark(
                app.model.Bookmark(bookmark.mediaId, bookmark.mediaId, bookmark.mediaId, bookmark.cueTime.toString(), bookmark.title.orEmpty(), System.currentTimeMillis(), bookmark.chapter)
            ) ?: continue
            // The server names the bookmark from now on.
            bookmarkDao.delete(bookmark)
            // The row is deleted while it still carries its local id, and only then re-inserted
            // under the id from the server with the pending flag cleared. Changing the id before
            // the delete would point the delete at the new id instead.
            bookmark.id = sent.id
            bookmark.pendingAdd = false
            bookmarkDao.insert(bookmark)
        }
        // Unlike the add loop, this sends the bookmark's own id. The local row is removed after
        // the call returns, and the result is not checked.
        for (bookmark in bookmarkDao.getPendingToDeleteBookmarks(true)) {
            api.deleteBookmark(
                app.model.Bookmark(bookmark.id, bookmark.mediaId, bookmark.mediaId, bookmark.cueTime.toString(), bookmark.title.orEmpty(), System.currentTimeMillis())
            )
            bookmarkDao.delete(bookmark)
        }
    }

    // Fills the loan with the locally stored book info, media and reading progress that fit its format
    suspend fun getLoanAllInfo(loan: Loan): Loan {
        // An epub gets its book info, the streams for that book info when one is stored, and its
        // reading progress, then returns without going through the checks below.
        if (loan.isEpub()) {
            val readerHeader = getBookInfo(loan.fullRecordId)
            loan.downloadInfo = readerHeader
            val bookInfo = loan.downloadInfo
            if (bookInfo != null) {
                val resources = bookStreamDao.findStreamsByRecordId(loan.fullRecordId).map { toSpineItem(it) }
                bookInfo.streams = resources.toMutableList()
            }
            val position = getReadingProgress(loan.fullRecordId)
            if (position != null) {
                loan.currentPosition = position.position.toInt()
                loan.lastReadDate = position.timestamp
                loan.lastReading = position
            }
            return loan
        }
        // A loan that is neither epub nor downloadable comes back without any stored data
        // attached.
        if (!loan.isDownloadable()) {
            return loan
        }
        // A PDF gets its book info and progress but does not return here. It continues into the
        // multipart check, so a PDF that is not multipart also gets its media list, and its
        // position may be replaced from there.
        if (loan.isPdf()) {
            loan.downloadInfo = getBookInfo(loan.fullRecordId)
            loan.lastReading = getReadingProgress(loan.fullRecordId)
            loan.currentPosition = loan.lastReading?.position?.toInt()
        }
        // For a single-part loan, progress is looked up by the record id of the first media item,
        // not by the loan's own id. For example, with 3 media items and stored progress chapter
        // "2", position 150, the result is currentChapter 2, currentPosition 150, totalChapters 3.
        if (!loan.isMultipart()) {
            loan.mediaInfos = getMediaInfoList(loan.fullRecordId)
            val chaptersList = loan.mediaInfos
            if (chaptersList.isNullOrEmpty()) {
                return loan
            }

            val position = getReadingProgress(chaptersList[0].recordId)
            // With no stored progress the loan starts at chapter 0, position 0, and totalChapters
            // is not set.
            if (position == null) {
                loan.currentChapter = 0
                loan.currentPosition = 0
                return loan
            } else {
                loan.currentChapter = position.chapter.toInt()
                loan.currentPosition = position.position.toInt()
                loan.totalChapters = chaptersList.size
                loan.lastReadDate = position.timestamp
                loan.lastReading = position
                return loan
            }
        }
        // Multipart loans look up their checkout info by the loan's numeric id as text, and stop
        // with the loan as it is when none is stored.
        loan.bookInfo = getCheckoutInfo(loan.id.toString())
        val checkoutInfo = loan.bookInfo ?: return loan
        val position = getReadingProgress(checkoutInfo.recordId)
        // Progress counts only when its chapter is non-empty. totalChapters comes from the chapter
        // list in the checkout info, not from the media store.
        if (position != null && position.chapter.isNotEmpty()) {
            val size = checkoutInfo.chapters.size
            loan.currentChapter = position.chapter.toInt()
            loan.currentPosition = position.position.toInt()
            loan.totalChapters = size
            loan.lastReadDate = position.timestamp
            loan.lastReading = position
            return loan
        }
        // Without usable progress the loan is reset to chapter 0, position 0, with bookInfo still
        // attached.
        loan.currentChapter = 0
        loan.currentPosition = 0
        return loan
    }
}
