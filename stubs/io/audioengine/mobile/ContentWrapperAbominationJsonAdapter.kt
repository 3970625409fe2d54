// Stand-in for the Moshi adapter the streaming audiobook SDK generates for ContentWrapperAbomination: the title
// under "audiobook"; other names are skipped.
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContentWrapperAbominationJsonAdapter(moshi: Moshi) : JsonAdapter<ContentWrapperAbomination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audiobook")

    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java)

    override fun toString(): String = "GeneratedJsonAdapter(ContentWrapperAbomination)"

    override fun fromJson(reader: JsonReader): ContentWrapperAbomination {
        var content: Content? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = contentAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value \'content\' (JSON name \'audiobook\') was null at ${reader.path}")
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentWrapperAbomination(content ?: throw JsonDataException("Required value \'content\' (JSON name \'audiobook\') missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value_: ContentWrapperAbomination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audiobook")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
