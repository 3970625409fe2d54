// Stand-in for the streaming audiobook SDK's DownloadEvent: what its downloads report (4xxxx codes: started,
// progress, chapter and title complete, paused, cancelled, failed), with the title, the chapter and the percentages.
package io.audioengine.mobile

class DownloadEvent(
    val id: String?,
    val isError: Boolean,
    val code: Int,
    val message: String?,
    val content: Content?,
    val chapter: Chapter?,
    val chapterPercentage: Int = 0,
    val contentPercentage: Int = 0
) {
    override fun toString(): String {
        return "DownloadEvent(code=$code, error=$isError, message=$message, content=${content?.id}, " +
                "chapter=${chapter?.friendlyName()}, $chapterPercentage%/$contentPercentage%)"
    }
}
