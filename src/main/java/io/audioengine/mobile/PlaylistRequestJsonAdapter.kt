/*
 * Reads and writes PlaylistRequest as JSON with Moshi under the keys license_id and
 * encryption_chunk_size. Neither constructor parameter has a default, so reading needs no presence
 * mask: a key that is missing or null just leaves its field null.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlaylistRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("license_id",
        "encryption_chunk_size")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "license")

    /**
     * The boxed Integer type lets a JSON null come through as a null chunkSize instead of failing
     * on a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "chunkSize")

    override fun toString(): String = StringBuilder(37).apply {
      append("GeneratedJsonAdapter(").append("PlaylistRequest").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): PlaylistRequest {
      var license: String? = null
      var chunkSize: Int? = null

      reader.beginObject()
      while (reader.hasNext()) {
        // Index 0 is license_id and 1 is encryption_chunk_size; a repeated key overwrites the
        // value read earlier.
        when (reader.selectName(options)) {
          0 -> license = nullableStringAdapter.fromJson(reader)
          1 -> chunkSize = nullableIntAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return PlaylistRequest(
          license = license,
          chunkSize = chunkSize
      )
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistRequest?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Always writes both keys, in the same order as options.
      writer.beginObject()
      writer.name("license_id")
      nullableStringAdapter.toJson(writer, value_.license)
      writer.name("encryption_chunk_size")
      nullableIntAdapter.toJson(writer, value_.chunkSize)
      writer.endObject()
    }
  }
