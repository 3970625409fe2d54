// Stand-in for the streaming audiobook SDK's ContentWrapperAbomination: the service's answer to
// GET audiobooks/{id}, which wraps the title under "audiobook".
package io.audioengine.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentWrapperAbomination(@Json(name = "audiobook") val content: Content)
