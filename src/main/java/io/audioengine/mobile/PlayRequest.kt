package io.audioengine.mobile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so a request can be carried in an Intent or Bundle; restrictToWifi may be null.
 */
@Parcelize
data class PlayRequest(
    val license: String, // Playback License for the request.
    val contentId: String, // Unique identifier for the audio book.
    val part: Int, // Part of the audio book, books can have multiple parts.
    val chapter: Int, // Chapter within the identified part.
    val position: Long = 0L, // The starting playback position. Defaults to 0.
    val speed: Float = 1.0f, // The playback speed.
    val restrictToWifi: Boolean? = false, // Indicates if playback should be Wi-fi restricted.
) : Parcelable
