package app.library.repository

import records.Annotation as Annotation2
import domain.BookInfo
import domain.BookInfo2
import domain.Bookmark
import velvitro.reader.domain.bookshelf.Loan

/**
 * Storage contract for library data. Most members are suspend and need a coroutine; the few plain
 * functions can be called from anywhere.
 */
interface BookRepository {
    // Core book operations
    suspend fun getBookInfo(id: String): BookInfo2?
    suspend fun saveBookInfo(info: BookInfo2)
    /** The checkout (copy, chapters, licence) kept for the copy [assetId], or null when none is kept. */
    suspend fun getCheckoutInfo(assetId: String): BookInfo?

    // Bookmarks
    suspend fun getAllBookmarks(): List<Bookmark>
    suspend fun updateBookmark(bookmark: Bookmark)

    // Annotations
    suspend fun getAnnotationsByBook(id: String): List<Annotation2>
    suspend fun insertAnnotation(annotation: Annotation2)
    suspend fun updateAnnotation(annotation: Annotation2)

    // Loans
    /**
     * Looks up by Int position rather than by id, and returns null when there is no loan there.
     */
    suspend fun getLoanByIndex(index: Int): Loan?
    suspend fun saveLoan(loan: Loan)

    // Sync operations
    /**
     * Sends what was kept on the device while offline (reading positions, bookmarks, notes) to the
     * library's server.
     */
    suspend fun sync()

    // Deletion operations
    fun clearAll()
}
