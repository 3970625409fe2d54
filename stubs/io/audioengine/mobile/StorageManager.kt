// Stand-in for the streaming audiobook SDK's StorageManager: where downloaded chapters are kept (a folder per title
// under the download root the app sets, a file per part and chapter), and the checks run at start that keep the
// SDK's database true to the files on the device.
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import com.squareup.sqlbrite.BriteDatabase
import java.io.File

class StorageManager(
    private val context: Context,
    private val database: BriteDatabase,
    private val sharedPreferences: SharedPreferences
) {

    fun setDownloadRoot(path: String) {
        sharedPreferences.edit().putString(DOWNLOAD_ROOT, path).apply()
    }

    private fun downloadRoot(): File {
        return sharedPreferences.getString(DOWNLOAD_ROOT, null)?.let { File(it) }
            ?: File(context.filesDir, "audioengine")
    }

    fun getAudioFile(contentId: String, chapter: Chapter): File {
        return File(File(downloadRoot(), contentId), "${chapter.part}-${chapter.chapter}")
    }

    /** A chapter marked downloaded whose file is gone (or empty) is not downloaded any more. */
    fun verifyDownload(contentId: String) {
        for ((part, chapter, path) in downloadedChapters(contentId)) {
            val file = path?.let { fileOf(it) }
            if (file == null || !file.exists() || file.length() == 0L) {
                val values = ContentValues().apply {
                    put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
                    putNull("path")
                }
                updateChapter(contentId, part, chapter, values)
            }
        }
    }

    /** Paths stored as plain file paths become file: URIs, the form the SDK stores now. */
    fun convertOldChapterUrls() {
        database.query("SELECT contentId, part, chapter, path FROM ${DatabaseHelper.CHAPTERS} WHERE path IS NOT NULL AND path NOT LIKE 'file:%'")
            .use { cursor ->
                while (cursor.moveToNext()) {
                    val values = ContentValues().apply { put("path", File(cursor.getString(3)).toURI().toString()) }
                    updateChapter(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), values)
                }
            }
    }

    /** A downloaded chapter whose file now stands under the current download root points at it there. */
    fun syncAudioLocations() {
        database.query("SELECT contentId, part, chapter, path FROM ${DatabaseHelper.CHAPTERS} WHERE downloadStatus = ?", DownloadStatus.DOWNLOADED.name)
            .use { cursor ->
                while (cursor.moveToNext()) {
                    val contentId = cursor.getString(0)
                    val file = getAudioFile(contentId, Chapter(contentId, cursor.getInt(1), cursor.getInt(2)))
                    val uri = file.toURI().toString()
                    if (file.exists() && uri != cursor.getString(3)) {
                        updateChapter(contentId, cursor.getInt(1), cursor.getInt(2), ContentValues().apply { put("path", uri) })
                    }
                }
            }
    }

    private fun downloadedChapters(contentId: String): List<Triple<Int, Int, String?>> {
        val chapters = ArrayList<Triple<Int, Int, String?>>()
        database.query(
            "SELECT part, chapter, path FROM ${DatabaseHelper.CHAPTERS} WHERE contentId = ? AND downloadStatus = ?",
            contentId, DownloadStatus.DOWNLOADED.name
        ).use { cursor ->
            while (cursor.moveToNext()) chapters.add(Triple(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)))
        }
        return chapters
    }

    private fun fileOf(path: String): File {
        return if (path.startsWith("file:")) File(java.net.URI(path.replace("file:///", "file:/"))) else File(path)
    }

    private fun updateChapter(contentId: String, part: Int, chapter: Int, values: ContentValues) {
        database.update(
            DatabaseHelper.CHAPTERS, values, "contentId = ? AND part = ? AND chapter = ?",
            contentId, part.toString(), chapter.toString()
        )
    }

    companion object {
        private const val DOWNLOAD_ROOT = "com.quanerel.audioengine.download.ROOT"
    }
}
