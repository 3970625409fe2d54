// Stand-in for the Moshi adapter the streaming audiobook SDK generates for Content (looked up by Moshi by this
// name, as PlaylistJsonAdapter is for Playlist): reads and writes "id"; other names are skipped.
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContentJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Content>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    override fun toString(): String = "GeneratedJsonAdapter(Content)"

    override fun fromJson(reader: JsonReader): Content {
        var contentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentId = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Content(contentId ?: throw JsonDataException("Required value \'contentId\' (JSON name \'id\') missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value_: Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value_.contentId)
        writer.endObject()
    }
}
