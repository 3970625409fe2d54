// Stand-in for the streaming audiobook SDK's Chapter: one chapter of a title (part and chapter number), its length,
// size, download status, and the address, key and playlist token it is played or downloaded with. Two chapters are
// the same chapter when title, part and chapter number agree, whatever their download status. Parcelable (Playlist
// writes its chapters), read by Moshi through ChapterJsonAdapter.
package io.audioengine.mobile

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Chapter(
    val contentId: String? = null,
    val part: Int = 0,
    val chapter: Int = 0,
    val duration: Long = 0L,
    val downloadStatus: DownloadStatus = DownloadStatus.NOT_DOWNLOADED,
    val size: Long = 0L,
    val key: String? = null,
    val url: String? = null,
    val playlistToken: String? = null
) : Parcelable {

    fun playlistToken(): String? = playlistToken

    fun friendlyName(): String = "Part $part, Chapter $chapter"

    fun toBuilder(): Builder = Builder(this)

    override fun equals(other: Any?): Boolean {
        return other is Chapter && other.contentId == contentId && other.part == part && other.chapter == chapter
    }

    override fun hashCode(): Int {
        return ((contentId?.hashCode() ?: 0) * 31 + part) * 31 + chapter
    }

    override fun toString(): String {
        return "Chapter(contentId=$contentId, part=$part, chapter=$chapter, downloadStatus=$downloadStatus, url=$url)"
    }

    class Builder(chapter: Chapter) {
        private var contentId = chapter.contentId
        private val part = chapter.part
        private val chapter = chapter.chapter
        private val duration = chapter.duration
        private var downloadStatus = chapter.downloadStatus
        private val size = chapter.size
        private val key = chapter.key
        private var url = chapter.url
        private var playlistToken = chapter.playlistToken

        fun contentId(contentId: String?): Builder {
            this.contentId = contentId
            return this
        }

        fun downloadStatus(downloadStatus: DownloadStatus): Builder {
            this.downloadStatus = downloadStatus
            return this
        }

        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun playlistToken(playlistToken: String?): Builder {
            this.playlistToken = playlistToken
            return this
        }

        fun build(): Chapter {
            return Chapter(contentId, part, chapter, duration, downloadStatus, size, key, url, playlistToken)
        }
    }
}
