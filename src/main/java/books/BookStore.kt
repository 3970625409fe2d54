package books

import android.content.Context
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent
import records.ChapterInfo
import records.SpineItem
import java.io.File

/**
 * The borrowed titles kept on this device, one record per book id, with where the member stands in
 * each (its chapter info), the tracks a title is fetched in and the state of each downloaded file,
 * saved as JSON in the app's files so they stay between launches. Every instance reads and writes
 * the same data.
 */
class BookStore {

    fun getBookById(bookId: String?): BookRecord? {
        if (bookId == null) return null
        return synchronized(lock) { load().records[bookId] }
    }

    /** The pieces a streamed resource is read in; empty for a downloaded one or an unknown id. */
    fun getStreamInfo(resourceId: String?): List<String> {
        if (resourceId == null) return emptyList()
        return synchronized(lock) {
            load().records.values.firstOrNull { it.resourceId == resourceId }?.streams ?: emptyList()
        }
    }

    fun saveBookRecord(record: BookRecord) {
        update { it.records[record.bookId] = record }
    }

    /** Forgets the title kept under the id (its loan ended). */
    fun removeBookRecord(bookId: String) {
        update { it.records.remove(bookId) }
    }

    /**
     * The title kept under a catalogue key: the record id, or the record id with the loaned type or
     * issue after an underscore ("<recordId>_<type>").
     */
    fun getBook(reference: String?): BookRecord? =
        getBookById(reference) ?: reference?.let { getBookById(it.substringBeforeLast('_')) }

    /** Every title kept on this device. */
    fun getBooks(): List<BookRecord> = synchronized(lock) { load().records.values.toList() }

    /** The title kept under the id, when it is an audiobook. */
    fun getAudioRecord(bookId: String?): BookRecord? = getBookById(bookId)?.takeIf {
        it.format == BookRecord.Format.AUDIOBOOK || it.format == BookRecord.Format.AUDIOBOOK_STREAMING
    }

    fun getChapter(bookId: String?): ChapterInfo? {
        if (bookId == null) return null
        return synchronized(lock) { load().chapters[bookId] }
    }

    fun saveChapter(chapter: ChapterInfo) {
        update { it.chapters[chapter.id] = chapter }
    }

    fun getTracks(bookId: String?): List<SpineItem> {
        if (bookId == null) return emptyList()
        return synchronized(lock) { load().tracks[bookId]?.toList() ?: emptyList() }
    }

    fun getTrack(bookId: String?, streamId: String?): SpineItem? =
        getTracks(bookId).firstOrNull { it.streamId == streamId }

    /** Adds the tracks to their books, each replacing a stored track of the same stream. */
    fun saveTracks(items: List<SpineItem>) {
        update { data -> items.forEach { putTrack(data, it) } }
    }

    fun updateTrack(track: SpineItem) {
        update { putTrack(it, track) }
    }

    /** Keeps the state of a downloaded file under its record's book id. */
    fun saveReadingState(state: ReadingState) {
        val bookId = state.bookRecord?.bookId ?: return
        update { it.states[bookId] = state }
    }

    fun getReadingState(bookId: String?): ReadingState? {
        if (bookId == null) return null
        return synchronized(lock) { load().states[bookId] }
    }

    private fun putTrack(data: Data, track: SpineItem) {
        val tracks = data.tracks.getOrPut(track.bookId) { ArrayList() }
        val index = tracks.indexOfFirst { it.streamId == track.streamId }
        if (index >= 0) tracks[index] = track else tracks.add(track)
    }

    private fun update(change: (Data) -> Unit) {
        synchronized(lock) {
            val data = load()
            change(data)
            storeFile().writeText(gson.toJson(data))
        }
    }

    /** The data of the store file, read once per file (the app's files directory of this run). */
    private fun load(): Data {
        val file = storeFile()
        cache?.takeIf { file == cacheFile }?.let { return it }
        val data = if (file.exists()) gson.fromJson(file.readText(), Data::class.java) ?: Data() else Data()
        cache = data
        cacheFile = file
        return data
    }

    private fun storeFile(): File {
        val context = KoinJavaComponent.get<Context>(Context::class.java)
        return File(context.filesDir, STORE_FILE)
    }

    /** What the store file holds. */
    private class Data {
        val records: LinkedHashMap<String, BookRecord> = LinkedHashMap()
        val chapters: LinkedHashMap<String, ChapterInfo> = LinkedHashMap()
        val tracks: LinkedHashMap<String, ArrayList<SpineItem>> = LinkedHashMap()
        val states: LinkedHashMap<String, ReadingState> = LinkedHashMap()
    }

    companion object {
        private const val STORE_FILE = "book_records.json"
        private val lock = Any()
        private val gson = Gson()
        private var cache: Data? = null
        private var cacheFile: File? = null
    }
}
