// Stand-in for the streaming audiobook SDK's DownloadRequest: which title to download under which licence, from
// which part and chapter (-1/-1: from the first), how far (one chapter, to the end, to the end and round to the
// start) and whether only over wifi.
package io.audioengine.mobile

import java.util.UUID

class DownloadRequest(
    val contentId: String,
    val licenseId: String,
    val part: Int = -1,
    val chapter: Int = -1,
    val type: Type = Type.TO_END,
    val restrictToWifi: Boolean = false,
    val id: String = UUID.randomUUID().toString()
) {
    enum class Type {
        SINGLE,
        TO_END,
        TO_END_WRAP
    }
}
