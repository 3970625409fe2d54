package books

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * The borrowed titles kept on this device, one record per book id, saved as JSON in the app's
 * files so they stay between launches. Every instance reads and writes the same records.
 */
class BookStore {

    fun getBookById(bookId: String?): BookRecord? {
        if (bookId == null) return null
        return synchronized(lock) { load()[bookId] }
    }

    /** The pieces a streamed resource is read in; empty for a downloaded one or an unknown id. */
    fun getStreamInfo(resourceId: String?): List<String> {
        if (resourceId == null) return emptyList()
        return synchronized(lock) {
            load().values.firstOrNull { it.resourceId == resourceId }?.streams ?: emptyList()
        }
    }

    fun saveBookRecord(record: BookRecord) {
        synchronized(lock) {
            val records = load()
            records[record.bookId] = record
            save(records)
        }
    }

    private fun load(): MutableMap<String, BookRecord> {
        cache?.let { return it }
        val file = storeFile()
        val records: MutableMap<String, BookRecord> = if (file.exists()) {
            gson.fromJson<LinkedHashMap<String, BookRecord>>(file.readText(), recordsType) ?: LinkedHashMap()
        } else {
            LinkedHashMap()
        }
        cache = records
        return records
    }

    private fun save(records: Map<String, BookRecord>) {
        storeFile().writeText(gson.toJson(records, recordsType))
    }

    private fun storeFile(): File {
        val context = KoinJavaComponent.get<Context>(Context::class.java)
        return File(context.filesDir, STORE_FILE)
    }

    companion object {
        private const val STORE_FILE = "book_records.json"
        private val lock = Any()
        private val gson = Gson()
        private val recordsType = object : TypeToken<LinkedHashMap<String, BookRecord>>() {}.type
        private var cache: MutableMap<String, BookRecord>? = null
    }
}
