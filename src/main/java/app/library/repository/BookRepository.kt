package app.library.repository

import annotation.Annotation2
import domain.BookInfo
import domain.BookInfo2
import domain.Bookmark
import velvitro.reader.domain.bookshelf.Loan
import domain.MediaInfo
import domain.ReadingProgress
import catalog.LibraryBook
import suggestions.CoverModel as PurchaseSuggestion
import catalog.Recommendation
import catalog.SyncItem
import chapters.Chapter
import offline.OfflineBook
import reading.ReadingSession

/**
 * Storage contract for library data. Most members are suspend and need a coroutine; the few plain
 * functions can be called from anywhere.
 */
interface BookRepository {
    // Core book operations
    suspend fun getBookById(id: String): LibraryBook?
    suspend fun getBookInfo(id: String): BookInfo2?
    suspend fun getBookInfoByIsbn(isbn: String): BookInfo?
    suspend fun getLibraryBooks(): List<LibraryBook>
    suspend fun saveLibraryBook(book: LibraryBook)
    suspend fun saveLibraryBooks(books: List<LibraryBook>)
    suspend fun updateLibraryBooks(books: List<LibraryBook>)
    /**
     * This is not suspend and returns a nullable list, so callers must handle null as well as an
     * empty list.
     */
    fun getDownloadedBooks(): List<OfflineBook>?
    suspend fun markDownloaded(id: String)
    suspend fun deleteBookData(id: String)
    suspend fun updateBookInfo(id: String, info: BookInfo)
    suspend fun saveBookInfo(info: BookInfo2)
    /** The checkout (copy, chapters, licence) kept for the copy [assetId], or null when none is kept. */
    suspend fun getCheckoutInfo(assetId: String): BookInfo?
    /**
     * This is a plain function, unlike saveLibraryBooks, so it can run outside a coroutine.
     */
    fun saveBooks(books: List<OfflineBook>)

    // Reading progress
    suspend fun getReadingProgress(): List<ReadingProgress>?
    suspend fun getProgressByBook(id: String): ReadingProgress?
    suspend fun markRead(id: String)
    suspend fun clearProgress(id: String)
    suspend fun updateTimestamp(id: String, timestamp: Long)
    /**
     * completed defaults to false, so callers that leave it out record the progress as not
     * completed.
     */
    suspend fun insertLastUsed(progress: ReadingProgress, completed: Boolean = false)

    // Bookmarks
    suspend fun getBookmarks(active: Boolean): List<Bookmark>
    suspend fun getAllBookmarks(): List<Bookmark>
    /**
     * Keyed by ISBN, not by the String id that most other book lookups here use.
     */
    suspend fun getBookmarksForBook(isbn: String): List<Bookmark>
    suspend fun getBookmarksFiltered(active: Boolean): List<Bookmark>
    suspend fun addBookmark(bookmark: Bookmark)
    suspend fun updateBookmark(bookmark: Bookmark)

    // Annotations
    suspend fun getAnnotations(): List<Annotation2>
    suspend fun getAllAnnotations(): List<Annotation2>
    /**
     * Needs both the book id and the annotation id, and returns null when nothing matches.
     */
    suspend fun getAnnotation(bookId: String, id: String): Annotation2?
    suspend fun getAnnotationsByBook(id: String): List<Annotation2>
    suspend fun saveAnnotation(annotation: Annotation2)
    suspend fun insertAnnotation(annotation: Annotation2)
    suspend fun updateAnnotation(annotation: Annotation2)
    suspend fun deleteAnnotation(id: String)

    // Loans
    suspend fun getLoans(): List<Loan>
    /**
     * Looks up by Int position rather than by id, and returns null when there is no loan there.
     */
    suspend fun getLoanByIndex(index: Int): Loan?
    suspend fun getLoan(id: String): Loan?
    suspend fun getLoanByIsbn(isbn: String): Loan?
    suspend fun getLoanByBookId(id: String): Loan?
    suspend fun getLoanByPosition(index: Int): Loan?
    suspend fun saveLoan(loan: Loan)
    /**
     * Unlike the other loan updates, this returns a nullable Loan, so callers must handle null.
     */
    suspend fun updateLoan(loan: Loan): Loan?
    suspend fun updateLoanRecord(loan: Loan)
    suspend fun updateLoanStatus(loan: Loan)
    suspend fun updateLoanData(loan: Loan)
    suspend fun renewLoanRecord(loan: Loan)
    suspend fun deleteLoanByIsbn(isbn: String)
    suspend fun deleteLoanAt(index: Int)

    // Reading sessions
    suspend fun getReadingSessions(): List<ReadingSession>
    suspend fun saveReadingSession(session: ReadingSession)
    suspend fun updateReadingSession(session: ReadingSession)

    // Recommendations
    suspend fun saveRecommendation(recommendation: Recommendation)
    suspend fun saveRecommendations(recommendations: List<Recommendation>)
    suspend fun getRecommendations(): List<Recommendation>

    // Purchase suggestions
    suspend fun savePurchaseSuggestions(suggestions: List<PurchaseSuggestion>)
    suspend fun updatePurchaseSuggestion(suggestion: PurchaseSuggestion)

    // Chapters
    suspend fun getChapters(bookId: String): List<Chapter>

    // Media info
    suspend fun getMediaInfo(bookId: String): List<MediaInfo>
    suspend fun saveMediaInfo(mediaInfo: List<MediaInfo>)

    // Sync items
    suspend fun countItems(item: SyncItem): Int
    /**
     * Looked up by its action string, and returns null when no item has that action.
     */
    suspend fun getSyncItem(action: String): SyncItem?
    suspend fun getSyncItems(): List<SyncItem>?
    suspend fun deleteSyncItem(action: String)

    // Sync operations
    suspend fun sync()
    suspend fun fetchAll()
    suspend fun clearCache()

    // Deletion operations
    fun clearAll()
    fun clearDownloads()
    fun deleteBook(id: String)
    fun removeBook(id: String)
}
