package app.roomdata

import chapters.Chapter
import domain.Annotation2
import domain.BookInfo
import domain.BookInfo2
import domain.Bookmark
import domain.Loan
import domain.MediaInfo
import domain.ReadingProgress
import events.Event
import localdb.ActivityRecord
import localdb.ChapterInfo
import localdb.ReadingState
import localdb.SpineItem
import mapping.toAnnotationDomain
import mapping.toAnnotationSnapshot
import mapping.toBookmarkViewExtended
import mapping.toCatalogEntry
import mapping.toCheckoutInfo
import mapping.toHighlightEntity
import mapping.toLoanEntity
import mapping.toLoanModel
import mapping.toNotificationDb
import mapping.toNotificationDomain
import mapping.toOfflineRecord
import mapping.toReadingPosition
import mapping.toRecordData
import mapping.toRecordDbModel
import mapping.toRecordDocument
import mapping.toRecordDomainModel
import mapping.toRecordFromEntity
import mapping.toRecordSearchItem
import mapping.toTagEntity
import mapping.toTagModel
import mapping.toTrackingEvent
import models.Catalog
import models.Notification
import models.Record
import models.Tag
import velvitro.reader.base.view.AppDatabase
import app.library.repository.BookRepository
import search.SearchHistoryEntry
import toc.BookDownloadInfo

class RoomDataSource(db: AppDatabase) : BookRepository {
    private val searchEntryDao = db.searchEntryDao()
    private val documentDao = db.documentDao()
    private val sessionDao = db.sessionDao()
    private val bookmarkDao = db.bookmarkDao()
    private val queueDao = db.queueDao()
    private val loanDao = db.loanDao()
    private val tocDao = db.tocDao()
    private val activityDao = db.activityDao()
    private val bookInfoDao = db.bookInfoDao()
    private val lastReadingDao = db.lastReadingDao()
    private val bookStreamDao = db.bookStreamDao()
    private val mediaInfoDao = db.mediaInfoDao()
    private val annotationDao = db.annotationDao()
    private val statisticsDao = db.statisticsDao()
    private val readerSettingDao = db.readerSettingDao()
    private val syncStateDao = db.syncStateDao()
    private val settingsDao = db.settingsDao()
    private val downloadDao = db.downloadDao()
    private val searchHistoryDao = db.searchHistoryDao()

    override suspend fun getLoanByRecordId(recordId: String): Loan? {
        return loanDao.findLoanByRecordId(recordId)?.let { toRecordFromEntity(it) }
    }

    override suspend fun getLoanByIdentifier(id: String): Loan? {
        return loanDao.findLoanByIdentifier(id)?.let { toRecordFromEntity(it) }
    }

    /**
     * The Int index is looked up as its string form, for example 42 becomes "42".
     */
    override suspend fun getLoanByIndex(index: Int): Loan? {
        return loanDao.findLoanById(index.toString())?.let { toRecordFromEntity(it) }
    }

    override suspend fun deleteLoan(id: Int) {
        loanDao.deleteLoanById(id.toString())
    }

    /**
     * A null result from the dao is treated as no loans; each loan is then filled in with its
     * local data, one lookup set per loan.
     */
    override suspend fun getLoansAllInfo(): List<Loan> {
        val all = loanDao.getAll() ?: return emptyList()
        val result = mutableListOf<Loan>()
        for (doc in all) {
            val loan = toRecordFromEntity(doc)
            result.add(getLoanAllInfo(loan))
        }
        return result
    }

    override suspend fun getLoanAllInfoByRecordId(recordId: String): Loan? {
        val loan = getLoanByRecordId(recordId) ?: return null
        return getLoanAllInfo(loan)
    }

    override suspend fun getLoanAllInfoByIndex(index: Int): Loan? {
        val loan = getLoanByIndex(index) ?: return null
        return getLoanAllInfo(loan)
    }

    override suspend fun saveLoan(loan: Loan) {
        val doc = toRecordDocument(loan)
        loanDao.insert(doc)
    }

    override suspend fun updateLoan(loan: Loan) {
        loanDao.update(toRecordDocument(loan))
    }

    override fun removeBook(label: String) {
        searchHistoryDao.deleteByLabel(label)
    }

    override fun deleteBook(eventId: String) {
        sessionDao.deleteByEventId(eventId)
    }

    override fun saveBooks(searchHistoryEntries: List<SearchHistoryEntry>) {
        searchHistoryDao.insertAll(searchHistoryEntries)
    }

    override fun getDownloadedBooks(): List<SearchHistoryEntry> {
        return searchHistoryDao.findSearchHistory()
    }

    override fun clearCache() {
        searchHistoryDao.deleteAll()
    }

    /**
     * Wipes every table this source writes, including statistics-free caches; the statistics and
     * activity event tables differ, and statisticsDao is not cleared here.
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
        // Pending and synced sync state are cleared separately; both are needed to empty that
        // store.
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

    override suspend fun deleteReaderSettings(recordId: String) {
        readerSettingDao.deleteByRecordId(recordId)
    }

    override suspend fun saveTag(tag: Tag): Int {
        // The row id returned by the insert is narrowed to Int and overflows past Int.MAX_VALUE.
        val id = sessionDao.insert(toTagEntity(tag))
        return id.toInt()
    }

    override suspend fun getTag(id: String): Tag? {
        return sessionDao.findById(id)?.let { toTagModel(it) }
    }

    override suspend fun getAllTags(): MutableList<Tag> {
        val list = sessionDao.findAll()
        return list.map { toTagModel(it) }.toMutableList()
    }

    override suspend fun saveMediaInfos(mediaInfos: List<MediaInfo>) {
        // Each media item is stored with its list index, so the order of the input list becomes
        // the stored chapter order.
        val list = mediaInfos.mapIndexed { index, mediaInfo ->
            toRecordData(mediaInfo, index)
        }
        mediaInfoDao.insertAll(list)
    }

    override suspend fun getMediaInfoList(recordId: String): List<MediaInfo> {
        return mediaInfoDao.findMediaInfoByResourceId(recordId).map { toLoanEntity(it) }
    }

    override suspend fun getMediaInfoChapters(recordId: String): MutableList<Chapter> {
        return mediaInfoDao.findMediaInfoByResourceId(recordId).map { toLoanModel(it) }.toMutableList()
    }

    override suspend fun deleteMediaInfo(recordId: String) {
        mediaInfoDao.deleteByRecordId(recordId)
    }

    override suspend fun getAllBookmarks(): MutableList<Bookmark> {
        return bookmarkDao.all.map { toHighlightEntity(it) }.toMutableList()
    }

    override suspend fun getBookmarksByMediaId(id: String): MutableList<Bookmark> {
        return bookmarkDao.getBookmarkFromMediaId(id).map { toHighlightEntity(it) }.toMutableList()
    }

    override suspend fun getBookmarksPendingDelete(pending: Boolean): MutableList<Bookmark> {
        return bookmarkDao.getPendingToDeleteBookmarks(pending).map { toHighlightEntity(it) }.toMutableList()
    }

    override suspend fun getBookmarksPendingAdd(pending: Boolean): MutableList<Bookmark> {
        return bookmarkDao.getPendingToAddBookmarks(pending).map { toHighlightEntity(it) }.toMutableList()
    }

    override suspend fun saveBookmark(bookmark: Bookmark) {
        bookmarkDao.insert(toBookmarkViewExtended(bookmark))
    }

    override suspend fun updateBookmark(bookmark: Bookmark) {
        bookmarkDao.update(toBookmarkViewExtended(bookmark))
    }

    override suspend fun insertRecord(record: Record) {
        searchEntryDao.insert(toRecordDbModel(record))
    }

    override suspend fun saveRecords(records: List<Record>) {
        searchEntryDao.insertAll(records.map { toRecordDbModel(it) })
    }

    override suspend fun getAllRecords(): List<Record> {
        return searchEntryDao.getAll().map { toRecordDomainModel(it) }
    }

    override suspend fun clearRecords() {
        searchEntryDao.deleteAll()
    }

    override suspend fun getNotification(id: String): Notification? {
        return documentDao.findById(id)?.let { toNotificationDomain(it) }
    }

    override suspend fun saveNotifications(notifications: List<Notification>) {
        documentDao.insertAll(notifications.map { toNotificationDb(it) })
    }

    /**
     * Inserts one at a time, unlike saveNotifications, which passes the whole list in one call.
     */
    override suspend fun insertNotifications(notifications: List<Notification>) {
        notifications.forEach { notification ->
            documentDao.insert(toNotificationDb(notification))
        }
    }

    override suspend fun updateNotification(notification: Notification) {
        documentDao.update(toNotificationDb(notification))
    }

    override suspend fun getAllNotifications(): List<Notification> {
        return documentDao.getAll().map { toNotificationDomain(it) }
    }

    override suspend fun clearDocuments() {
        documentDao.deleteAll()
    }

    override suspend fun getPendingReadingProgress(): List<ReadingProgress> {
        return lastReadingDao.pending.map { toReadingPosition(it) }
    }

    override suspend fun getReadingProgress(recordId: String): ReadingProgress? {
        return lastReadingDao.findByRecordId(recordId)?.let { toReadingPosition(it) }
    }

    override suspend fun deleteReadingProgress(recordId: String) {
        lastReadingDao.deleteByRecordId(recordId)
    }

    /**
     * Stores a progress row with only the record id set; every other field keeps the entity
     * default.
     */
    override suspend fun saveLastReading(loan: Loan) {
        val chapterInfo = ChapterInfo()
        chapterInfo.setRecordId(loan.getFullRecordId())
        lastReadingDao.insert(chapterInfo)
    }

    /**
     * The finished flag comes from the caller, not from the position, so the caller decides
     * completion.
     */
    override suspend fun saveReadingProgress(position: ReadingProgress, finished: Boolean) {
        val chapterInfo = ChapterInfo()
        chapterInfo.setRecordId(position.getRecordId())
        chapterInfo.setLocation(position.getLocation())
        chapterInfo.setProgressPercent(position.getProgressPercent())
        chapterInfo.setLastReadDate(position.getLastReadDate())
        chapterInfo.setPosition(position.getPosition())
        chapterInfo.setChapter(position.getChapter())
        chapterInfo.setFinished(finished)
        chapterInfo.setDeviceName(position.getDeviceName())
        chapterInfo.setChapterName(position.getChapterName())
        lastReadingDao.insert(chapterInfo)
    }

    override suspend fun getAllEvents(): List<Event> {
        return statisticsDao.allEvents.map { toOfflineRecord(it) }
    }

    override suspend fun saveEvent(event: Event) {
        statisticsDao.insert(toTrackingEvent(event))
    }

    override suspend fun updateEvent(event: Event) {
        statisticsDao.update(toTrackingEvent(event))
    }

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

    override suspend fun saveBookInfo(bookDb: BookInfo2) {
        // check if BookDb exists, if so, update
        val existing = bookInfoDao.findByRecordId(bookDb.getRecordId())
        if (existing != null) {
            existing.setLicenseKey(bookDb.getLicenseKey())
            existing.setDownloadUrl(bookDb.getDownloadUrl())
            bookInfoDao.update(existing)
        }

        // An empty stream list leaves the stored streams untouched rather than clearing them.
        if (bookDb.getStreams().isNotEmpty()) {
            val items = mutableListOf<SpineItem>()
            for (spineItem in bookDb.getStreams()) {
                val item = SpineItem(spineItem)
                item.setRecordId(bookDb.getRecordId())
                items.add(item)
            }
            // delete existing
            bookStreamDao.deleteByRecordId(bookDb.getRecordId())
            bookStreamDao.insertAll(items)
        }
    }

    /**
     * Does nothing when no book info exists for the id; it never creates a row.
     */
    override suspend fun updateBookValue(assetId: String, value: Long) {
        val db = bookInfoDao.findByRecordId(assetId)
        if (db != null) {
            db.setExpirationTime(value)
            bookInfoDao.update(db)
        }
    }

    override suspend fun deleteBookInfo(recordId: String) {
        bookInfoDao.deleteByRecordId(recordId)
    }

    override suspend fun saveReadingState(source: Loan) {
        val state = ReadingState()
        state.setRecordId(source.getFullRecordId())
        state.setLicenseId(source.getLicenseId())
        state.setAuthor(source.getAuthor())
        state.setFormat(source.getFormat())
        state.setExpirationTime(source.getExpirationTime())
        // An empty download url is skipped, so the entity keeps its default value instead of an
        // empty string.
        if (source.getDownloadUrl().isNotEmpty()) {
            state.setDownloadUrl(source.getDownloadUrl())
        }
        bookInfoDao.insert(state)
    }

    override suspend fun insertActivity(source: Loan) {
        val activityRecord = ActivityRecord()
        activityRecord.setTitle(source.getTitle())
        activityRecord.setLoanId(source.getId().toString())
        activityRecord.setRecordId(source.getFullRecordId())
        activityDao.insert(activityRecord)
    }

    override suspend fun deleteActivity(recordId: String) {
        activityDao.deleteByRecordId(recordId)
    }

    override suspend fun getAnnotationsByBook(resourceId: String): MutableList<Annotation2> {
        return annotationDao.findAllAnnotationsByBookId(resourceId).map { toAnnotationDomain(it) }.toMutableList()
    }

    override suspend fun getAnnotation(uid: String, recordIdentifier: String): Annotation2? {
        return annotationDao.findAnnotation(uid, recordIdentifier)?.let { toAnnotationDomain(it) }
    }

    override suspend fun getPendingDeleteAnnotations(): MutableList<Annotation2> {
        return annotationDao.pendingDel.map { toAnnotationDomain(it) }.toMutableList()
    }

    override suspend fun insertAnnotation(annotation: Annotation2) {
        annotationDao.insert(toAnnotationSnapshot(annotation))
    }

    override suspend fun getPendingAddAnnotations(): MutableList<Annotation2> {
        return annotationDao.pendingAdd.map { toAnnotationDomain(it) }.toMutableList()
    }

    override suspend fun saveAnnotationSnapshot(annotation: Annotation2) {
        annotationDao.save(toAnnotationSnapshot(annotation))
    }

    override suspend fun updateAnnotation(annotation: Annotation2) {
        annotationDao.update(toAnnotationSnapshot(annotation))
    }

    override suspend fun saveDownloadInfo(recordId: String, downloadInfo: BookInfo) {
        val info = BookDownloadInfo()
        // A missing license leaves the license id null rather than failing.
        info.setLicenseId(downloadInfo.getLicense()?.getId())
        info.setBookInfo(downloadInfo)
        info.setRecordId(recordId)
        tocDao.insert(info)
    }

    override suspend fun getCheckoutInfo(assetId: String): BookInfo? {
        return tocDao.findByRecordId(assetId)?.let { toCheckoutInfo(it) }
    }

    override suspend fun deleteToc(assetId: String) {
        tocDao.deleteByRecordId(assetId)
    }

    /**
     * Deletes exactly the streams found for the id; an empty result deletes nothing.
     */
    override suspend fun deleteBookStream(assetId: String) {
        val existing = bookStreamDao.findStreamsByRecordId(assetId)
        bookStreamDao.delete(existing)
    }

    override suspend fun saveCatalogs(catalogs: List<Catalog>) {
        val list = catalogs.map { toCatalogEntry(it) }
        queueDao.insertAll(list)
    }

    override suspend fun saveCatalog(catalog: Catalog) {
        queueDao.insert(toCatalogEntry(catalog))
    }

    override suspend fun clearQueue() {
        queueDao.deleteAll()
    }

    // Fills the loan with the locally stored book info, media and reading progress that fit its format
    override suspend fun getLoanAllInfo(loan: Loan): Loan {
        // Epub loans return early and never get media infos, checkout info or chapter counts;
        // their position comes only from their own record id.
        if (loan.isEpub()) {
            val readerHeader = getBookInfo(loan.getFullRecordId())
            loan.setBookInfo(readerHeader)
            val bookInfo = loan.getBookInfo()
            // Streams are attached only when stored book info exists, because the streams are held
            // on that book info.
            if (bookInfo != null) {
                val resources = bookStreamDao.findStreamsByRecordId(loan.getFullRecordId()).map { toRecordSearchItem(it) }
                bookInfo.setStreams(resources.toMutableList())
            }
            val position = getReadingProgress(loan.getFullRecordId())
            if (position != null) {
                // Position is parsed with toInt, so a stored value that is not an integer throws
                // instead of being skipped.
                loan.setCurrentPosition(position.getPosition().toInt())
                loan.setLastReadDate(position.getLastReadDate())
                loan.setLastReading(position)
            }
            return loan
        }
        // Non-epub loans that are not downloadable get no local data at all.
        if (!loan.isDownloadable()) {
            return loan
        }
        // A pdf loan that is not multipart keeps going into the media lookup below, so it can end
        // up with both pdf progress and media progress; the media values overwrite chapter and
        // position.
        if (loan.isPdf()) {
            loan.setBookInfo(getBookInfo(loan.getFullRecordId()))
            loan.setLastReading(getReadingProgress(loan.getFullRecordId()))
            loan.setCurrentPosition(loan.getLastReading()?.getPosition()?.toInt())
        }
        if (!loan.isMultipart()) {
            loan.setMediaInfos(getMediaInfoList(loan.getFullRecordId()))
            val chaptersList = loan.getMediaInfos()
            // With no stored media the loan is returned without any current chapter or position
            // being set, unlike the reset to zero used when progress is missing.
            if (chaptersList.isNullOrEmpty()) {
                return loan
            }

            // Progress for a single-part loan is keyed by the first media item's record id, not
            // the loan's own record id.
            val position = getReadingProgress(chaptersList[0].getRecordId())
            if (position == null) {
                loan.setCurrentChapter(0)
                loan.setCurrentPosition(0)
                return loan
            } else {
                loan.setCurrentChapter(position.getChapter().toInt())
                loan.setCurrentPosition(position.getPosition().toInt())
                loan.setTotalChapters(chaptersList.size)
                loan.setLastReadDate(position.getLastReadDate())
                loan.setLastReading(position)
                return loan
            }
        }
        // Multipart loans look up the checkout info by the numeric loan id, not the full record id
        // used for epub, pdf and single-part lookups.
        loan.setCheckoutInfo(getCheckoutInfo(loan.getId().toString()))
        val checkoutInfo = loan.getCheckoutInfo() ?: return loan
        val position = getReadingProgress(checkoutInfo.getRecordId())
        // Chapter is parsed with toInt below, so an empty chapter string is filtered out here; any
        // other non-numeric text still throws NumberFormatException.
        if (position != null && position.getChapter().isNotEmpty()) {
            val size = checkoutInfo.getItems()?.size ?: 0
            loan.setCurrentChapter(position.getChapter().toInt())
            // A missing item list counts as zero chapters, so a stored chapter position can sit
            // beyond totalChapters.
            loan.setCurrentPosition(position.getPosition().toInt())
            loan.setTotalChapters(size)
            loan.setLastReadDate(position.getLastReadDate())
            loan.setLastReading(position)
            return loan
        }
        loan.setCurrentChapter(0)
        loan.setCurrentPosition(0)
        return loan
    }
}
