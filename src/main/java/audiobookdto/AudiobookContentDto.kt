package audiobookdto

import com.google.gson.annotations.SerializedName

/** The streaming audiobook engine's description of an audiobook: its name, size, kind and chapters. */
data class AudiobookContentDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("chapters") val chapters: List<AudiobookChapterDto>? = null,
)
