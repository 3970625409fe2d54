package audiobookdto

import com.google.gson.annotations.SerializedName

/** One chapter of a streamed audiobook: its number, its length and the part it is in. */
data class AudiobookChapterDto(
    @SerializedName("chapter_number") val chapterNumber: Int = 0,
    @SerializedName("duration") val duration: Long = 0L,
    @SerializedName("part_number") val partNumber: Int = 0,
)
