// Stand-in for the streaming audiobook SDK's DatabaseHelper: its on-device database of titles and their chapters
// (download status, size, key, playlist token and the downloaded file's path), one per process.
package io.audioengine.mobile

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $CONTENT (id TEXT PRIMARY KEY)")
        db.execSQL(
            "CREATE TABLE $CHAPTERS (contentId TEXT NOT NULL, part INTEGER NOT NULL, chapter INTEGER NOT NULL, " +
                    "duration INTEGER, downloadStatus TEXT NOT NULL DEFAULT '${DownloadStatus.NOT_DOWNLOADED.name}', " +
                    "size INTEGER, key TEXT, url TEXT, playlistToken TEXT, path TEXT, PRIMARY KEY (contentId, part, chapter))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $CONTENT")
        db.execSQL("DROP TABLE IF EXISTS $CHAPTERS")
        onCreate(db)
    }

    companion object {
        const val CONTENT = "content"
        const val CHAPTERS = "chapters"
        private const val NAME = "audioengine.db"
        private const val VERSION = 1

        private var instance: DatabaseHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DatabaseHelper {
            return instance ?: DatabaseHelper(context.applicationContext).also { instance = it }
        }
    }
}
