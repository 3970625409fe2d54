// Stand-in for the streaming audiobook SDK's PlaybackEvent: what its player reports (codes 50000-50010 for
// playback, 31xxx/51xxx for errors), with the title, the chapter and where playback stands in it.
package io.audioengine.mobile

class PlaybackEvent(
    val id: String?,
    val isError: Boolean,
    val code: Int,
    val message: String?,
    val cause: Throwable?,
    val content: Content?,
    val chapter: Chapter?,
    val position: Long,
    val duration: Long,
    val bufferedPosition: Long,
    val bufferedPercentage: Int,
    val speed: Float,
    val streaming: Boolean = false
) {
    override fun toString(): String {
        return "PlaybackEvent(code=$code, error=$isError, message=$message, content=${content?.id}, " +
                "chapter=${chapter?.friendlyName()}, position=$position/$duration, speed=$speed, streaming=$streaming)"
    }
}
