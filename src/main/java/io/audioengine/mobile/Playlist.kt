/*
 * Holds a list of chapters with an optional expiry string and token, read from JSON through Moshi
 * and passed between Android components as a Parcelable. The navigation methods find a chapter's
 * neighbours by its position in the list, and turn a missing entry or an out-of-range index into
 * AudioEngineException. writeToParcel and Creator must handle the same fields in the same order:
 * chapter count, each chapter, expiry, then token.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

/**
 * The Json names map the keys playlist, expires and playlist_token, and the empty list and null
 * defaults apply when a key is absent.
 */
@JsonClass(generateAdapter = true)
data class Playlist constructor(@Json(name = "playlist")
                                val chapters: List<Chapter> = emptyList(),
                                @Json(name = "expires")
                                val expirationDate: String? = null,
                                @Json(name = "playlist_token")
                                val token: String? = null) : Parcelable {

    /**
     * Gives null for an empty playlist instead of throwing.
     */
    val firstChapter: Chapter?
        get() = if (chapters.isNotEmpty()) chapters[0] else null

    fun chapters(): List<Chapter> = chapters

    fun expirationDate(): String? = expirationDate

    fun token(): String? = token

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The size is written first so that Creator knows how many chapters to read back before the
     * two strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(chapters.size)
        for (chapter in chapters) {
            out.writeParcelable(chapter, flags)
        }
        out.writeString(expirationDate)
        out.writeString(token)
    }

    @Throws(AudioEngineException::class)
    fun getChapter(partNumber: Int?, chapterNumber: Int?): Chapter {
        if (partNumber == null) {
            throw AudioEngineException("Part number cannot be null.")
        }

        if (chapterNumber == null) {
            throw AudioEngineException("Chapter number cannot be null.")
        }

        // Linear scan that returns the first chapter whose part and chapter numbers both match, so
        // among duplicates the earliest in list order wins.
        for (chapter in chapters) {
            if (chapter.part == partNumber && chapter.chapter == chapterNumber) {
                return chapter
            }
        }

        throw AudioEngineException("No chapter found for Part " + partNumber + ", Chapter " + chapterNumber)
    }

    @Throws(AudioEngineException::class)
    fun getNextChapter(partNumber: Int?, chapterNumber: Int?): Chapter {
        if (partNumber == null) {
            throw AudioEngineException("Part number cannot be null.")
        }

        if (chapterNumber == null) {
            throw AudioEngineException("Chapter number cannot be null.")
        }

        try {
            val probe = Chapter(part = 0, chapter = chapterNumber)
            return getNextChapter(probe)
        } catch (ex: IndexOutOfBoundsException) {
            throw AudioEngineException("No next chapter found for Part " + partNumber + ", Chapter " + chapterNumber)
        }

    }

    @Throws(AudioEngineException::class)
    fun getNextChapter(chapter: Chapter): Chapter {
        try {
            // indexOf finds the position by Chapter equality, and the entry after it is returned;
            // in a three-chapter list the one at index 2 asks for index 3, which List.get rejects
            // with IndexOutOfBoundsException, rethrown below as AudioEngineException.
            return chapters[chapters.indexOf(chapter) + 1]
        } catch (ex: IndexOutOfBoundsException) {
            throw AudioEngineException("No next chapter found for Part " + chapter.part + ", Chapter " + chapter.chapter)
        }

    }

    @Throws(AudioEngineException::class)
    fun getPreviousChapter(partNumber: Int?, chapterNumber: Int?): Chapter {
        if (partNumber == null) {
            throw AudioEngineException("Part number cannot be null.")
        }

        if (chapterNumber == null) {
            throw AudioEngineException("Chapter number cannot be null.")
        }

        try {
            val probe = Chapter(part = 0, chapter = chapterNumber)
            return getPreviousChapter(probe)
        } catch (ex: IndexOutOfBoundsException) {
            throw AudioEngineException("No previous chapter found for Part " + partNumber + ", Chapter " + chapterNumber)
        }

    }

    @Throws(AudioEngineException::class)
    fun getPreviousChapter(chapter: Chapter): Chapter {
        try {
            // Mirrors getNextChapter: the chapter at index 0 asks for index -1, which raises
            // IndexOutOfBoundsException and becomes AudioEngineException.
            return chapters[chapters.indexOf(chapter) - 1]
        } catch (ex: IndexOutOfBoundsException) {
            throw AudioEngineException("No previous chapter found for Part " + chapter.part + ", Chapter " + chapter.chapter)
        }

    }

    fun isLastChapter(chapter: Chapter): Boolean {
        // Compares the chapter's first index from indexOf with the last index, so in a
        // four-chapter list only a match at index 3 gives true.
        return chapters.indexOf(chapter) == chapters.size - 1
    }

    /**
     * Each setter returns the same Builder so calls can be chained before build, and unset fields
     * keep the constructor's defaults.
     */
    class Builder {
        private var chapters: List<Chapter> = emptyList()
        private var expirationDate: String? = null
        private var token: String? = null

        fun chapters(chapters: List<Chapter>): Builder {
            this.chapters = chapters
            return this
        }

        fun expirationDate(expirationDate: String?): Builder {
            this.expirationDate = expirationDate
            return this
        }

        fun token(token: String?): Builder {
            this.token = token
            return this
        }

        fun build(): Playlist {
            return Playlist(chapters, expirationDate, token)
        }
    }

    class Creator : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            val chapterCount = parcel.readInt()
            val chapters = ArrayList<Chapter>(chapterCount)
            for (i in 0..chapterCount - 1) {
                // Chapters are loaded with Playlist's class loader, and a null entry fails at the
                // !! check with NullPointerException.
                chapters.add(parcel.readParcelable<Chapter>(Playlist::class.java.classLoader)!!)
            }
            val expirationDate = parcel.readString()
            val token = parcel.readString()
            return Playlist(chapters, expirationDate, token)
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = Creator()
    }
}
