package io.audioengine.mobile

/**
 * Model object for errors that AudioEngine can throw
 *
 */
open class AudioEngineEvent
/**
 * Constructor
 *
 * @param id      id
 * @param isError true for errors
 * @param code    error code
 * @param message error message
 */
constructor(
        val id: String? = null,
        val isError: Boolean? = false,
        val code: Int? = null,
        override val message: String? = null
) : Exception() {
    // Codes are grouped by range: 31000 to 31001 setup and arguments, 31010s content, 31030 audio
    // key, 31050s network and integration.
    companion object {
        // Illegal args
        const val ILLEGAL_ARGUMENT = 31001

        // Initialization
        const val NOT_INITIALIZED = 31000

        // Content
        const val CONTENT_NOT_FOUND = 31010
        /**
         * Content and network codes share one sequence, so a new code needs an unused value in its
         * group.
         */
        const val CHAPTER_NOT_FOUND = 31011
        const val AUDIO_NOT_FOUND = 31012
        const val ERROR_RETRIEVING_PLAYLIST = 31013

        // Audio Key
        const val AUDIO_KEY_ERROR = 31030

        // Network Exceptions
        const val NETWORK_ERROR = 31050
        const val HTTP_ERROR = 31051
        const val UNAUTHORIZED = 31052
        const val FORBIDDEN = 31053

        // Intergration Errors
        const val CONTENT_NOT_PART_OF_ACCOUNT = 31054
        const val RESTRICTED_TO_WIFI = 31055
    }
}
