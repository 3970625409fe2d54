// Stand-in for the streaming audiobook SDK's PersistenceEngine: what the SDK keeps of titles and chapters in its
// database (DatabaseHelper, through the SqlBrite database of the persistence module): each chapter's download status,
// size, key and file, and the title's status and downloaded share worked out from them. Queries are live (SqlBrite):
// they emit again when the tables change.
package io.audioengine.mobile

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.squareup.sqlbrite.BriteDatabase
import org.koin.core.component.inject
import rx.Observable

class PersistenceEngine : AEKoinComponent() {

    private val database: BriteDatabase by inject()

    /** On start nothing is downloading: chapters left queued or downloading are not downloaded. */
    fun resetAllDownloadStatus() {
        val values = ContentValues().apply { put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name) }
        database.update(
            DatabaseHelper.CHAPTERS, values, "downloadStatus IN (?, ?)",
            DownloadStatus.QUEUED.name, DownloadStatus.DOWNLOADING.name
        )
    }

    /** A failed download: the chapters of the title not downloaded go back to not downloaded. */
    fun resetDownloadStatus(contentId: String) {
        val values = ContentValues().apply { put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name) }
        database.update(
            DatabaseHelper.CHAPTERS, values, "contentId = ? AND downloadStatus != ?",
            contentId, DownloadStatus.DOWNLOADED.name
        )
    }

    fun resetDownloadStatus(contentId: String, part: Int, chapter: Int) {
        val values = ContentValues().apply { put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name) }
        database.update(
            DatabaseHelper.CHAPTERS, values, "contentId = ? AND part = ? AND chapter = ? AND downloadStatus != ?",
            contentId, part.toString(), chapter.toString(), DownloadStatus.DOWNLOADED.name
        )
    }

    fun put(content: Content) {
        val values = ContentValues().apply { put("id", content.id) }
        database.insert(DatabaseHelper.CONTENT, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The title's ids, for the checks run at start. */
    fun contentIds(): List<String> {
        val ids = ArrayList<String>()
        database.query("SELECT DISTINCT contentId FROM ${DatabaseHelper.CHAPTERS}").use { cursor ->
            while (cursor.moveToNext()) ids.add(cursor.getString(0))
        }
        return ids
    }

    fun getChapters(contentId: String): Observable<List<Chapter>> {
        return database.createQuery(
            DatabaseHelper.CHAPTERS,
            "SELECT * FROM ${DatabaseHelper.CHAPTERS} WHERE contentId = ? ORDER BY part, chapter", contentId
        ).mapToList { cursor -> chapter(cursor) }
    }

    fun status(contentId: String, chapter: Chapter): Observable<DownloadStatus> {
        return database.createQuery(
            DatabaseHelper.CHAPTERS,
            "SELECT downloadStatus FROM ${DatabaseHelper.CHAPTERS} WHERE contentId = ? AND part = ? AND chapter = ?",
            contentId, chapter.part.toString(), chapter.chapter.toString()
        ).mapToOneOrDefault({ cursor -> DownloadStatus.valueOf(cursor.getString(0)) }, DownloadStatus.NOT_DOWNLOADED)
    }

    /** A title is downloaded when it has chapters and all are; else downloading, queued or not, as its chapters are. */
    fun getStatus(contentId: String): Observable<DownloadStatus> {
        return getChapters(contentId).map { chapters ->
            when {
                chapters.isNotEmpty() && chapters.all { it.downloadStatus == DownloadStatus.DOWNLOADED } -> DownloadStatus.DOWNLOADED
                chapters.any { it.downloadStatus == DownloadStatus.DOWNLOADING } -> DownloadStatus.DOWNLOADING
                chapters.any { it.downloadStatus == DownloadStatus.QUEUED } -> DownloadStatus.QUEUED
                else -> DownloadStatus.NOT_DOWNLOADED
            }
        }
    }

    fun size(contentId: String, part: Int, chapter: Int): Observable<Long> {
        return database.createQuery(
            DatabaseHelper.CHAPTERS,
            "SELECT size FROM ${DatabaseHelper.CHAPTERS} WHERE contentId = ? AND part = ? AND chapter = ?",
            contentId, part.toString(), chapter.toString()
        ).mapToOneOrDefault({ cursor -> cursor.getLong(0) }, 0L)
    }

    /** The share (0 to 100) of the title's size that is downloaded. */
    fun getDownloadedPercentage(contentId: String): Observable<Float> {
        return getChapters(contentId).map { chapters ->
            val total = chapters.sumOf { it.size }
            if (total == 0L) 0f
            else chapters.filter { it.downloadStatus == DownloadStatus.DOWNLOADED }.sumOf { it.size } * 100f / total
        }
    }

    /** The chapter's share (0 to 1) of the title's size. */
    fun getPercentageOfTotalSize(contentId: String, part: Int, chapter: Int): Observable<Float> {
        return getChapters(contentId).map { chapters ->
            val total = chapters.sumOf { it.size }
            val size = chapters.firstOrNull { it.part == part && it.chapter == chapter }?.size ?: 0L
            if (total == 0L) 0f else size.toFloat() / total
        }
    }

    fun update(contentId: String, chapters: List<Chapter>, changes: ContentValues) {
        for (chapter in chapters) {
            update(contentId, chapter, changes)
        }
    }

    /** Changes the chapter's row; a chapter not stored yet is stored with the changes. */
    fun update(contentId: String, chapter: Chapter, changes: ContentValues) {
        val updated = database.update(
            DatabaseHelper.CHAPTERS, changes, "contentId = ? AND part = ? AND chapter = ?",
            contentId, chapter.part.toString(), chapter.chapter.toString()
        )
        if (updated == 0) {
            val values = ContentValues().apply {
                put("contentId", contentId)
                put("part", chapter.part)
                put("chapter", chapter.chapter)
                put("duration", chapter.duration)
                put("downloadStatus", chapter.downloadStatus.name)
                put("size", chapter.size)
                put("key", chapter.key)
                put("url", chapter.url)
                put("playlistToken", chapter.playlistToken)
                putAll(changes)
            }
            database.insert(DatabaseHelper.CHAPTERS, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /** The key of the downloaded chapter stored in the file at this address (a file: URI), if any. */
    fun keyForPath(path: String): String? {
        database.query("SELECT key FROM ${DatabaseHelper.CHAPTERS} WHERE path = ?", path).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }

    private fun chapter(cursor: Cursor): Chapter {
        val path = cursor.getString(cursor.getColumnIndexOrThrow("path"))
        val status = DownloadStatus.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("downloadStatus")))
        return Chapter(
            contentId = cursor.getString(cursor.getColumnIndexOrThrow("contentId")),
            part = cursor.getInt(cursor.getColumnIndexOrThrow("part")),
            chapter = cursor.getInt(cursor.getColumnIndexOrThrow("chapter")),
            duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
            downloadStatus = status,
            size = cursor.getLong(cursor.getColumnIndexOrThrow("size")),
            key = cursor.getString(cursor.getColumnIndexOrThrow("key")),
            // a downloaded chapter plays from its file
            url = if (status == DownloadStatus.DOWNLOADED && path != null) path.replace("file:/", "file:///")
            else cursor.getString(cursor.getColumnIndexOrThrow("url")),
            playlistToken = cursor.getString(cursor.getColumnIndexOrThrow("playlistToken"))
        )
    }
}
