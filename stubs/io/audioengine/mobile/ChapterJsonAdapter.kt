// Stand-in for the Moshi adapter the streaming audiobook SDK generates for Chapter (a playlist entry of its
// service): "part_number", "chapter_number", "duration", "size", "key", "url"; other names are skipped, and a
// chapter read from the service is not downloaded.
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Unlike an adapter Moshi generates, which throws JsonDataException when a non-null property gets
 * JSON null, this one skips a null under any of its six names and keeps the default, so a null
 * "duration" leaves 0.
 */
internal class ChapterJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Chapter>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("part_number", "chapter_number", "duration", "size", "key", "url")

    override fun toString(): String = "GeneratedJsonAdapter(Chapter)"

    override fun fromJson(reader: JsonReader): Chapter {
        var part = 0
        var chapter = 0
        var duration = 0L
        var size = 0L
        var key: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1 && reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Any>()
                continue
            }
            when (index) {
                0 -> part = reader.nextInt()
                1 -> chapter = reader.nextInt()
                2 -> duration = reader.nextLong()
                3 -> size = reader.nextLong()
                4 -> key = reader.nextString()
                5 -> url = reader.nextString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Chapter(part = part, chapter = chapter, duration = duration, size = size, key = key, url = url)
    }

    override fun toJson(writer: JsonWriter, value_: Chapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("part_number").value(value_.part.toLong())
        writer.name("chapter_number").value(value_.chapter.toLong())
        writer.name("duration").value(value_.duration)
        writer.name("size").value(value_.size)
        writer.name("key").value(value_.key)
        writer.name("url").value(value_.url)
        writer.endObject()
    }
}
