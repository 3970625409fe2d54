// Stand-in for the streaming audiobook SDK's Content: a title of the audiobook service, known by its id (the
// service's "id"); read from the service by Moshi (ContentJsonAdapter) and kept in the SDK's database.
package io.audioengine.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(@Json(name = "id") val contentId: String = "") {

    val id: String
        get() = contentId

    class Builder {
        private var id: String = ""

        fun id(id: String): Builder {
            this.id = id
            return this
        }

        fun build(): Content {
            return Content(id)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
