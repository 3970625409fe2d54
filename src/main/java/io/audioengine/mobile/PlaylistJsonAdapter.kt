/*
 * Converts Playlist to and from JSON with Moshi, mapping the keys playlist, expires and
 * playlist_token onto chapters, expirationDate and token. While reading, a bit mask records which
 * keys appeared. When all three were seen the constructor is called directly; otherwise a
 * reflective constructor that takes the mask lets the Kotlin defaults fill the absent fields.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {
    /**
     * The order of names sets the indexes that selectName returns: 0 for playlist, 1 for expires,
     * 2 for playlist_token, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playlist", "expires", "playlist_token")

    private val listOfChapterAdapter: JsonAdapter<List<Chapter>> = moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), emptySet(), "chapters")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expirationDate")

    @Volatile
    private var constructorRef: Constructor<Playlist>? = null

    override fun toString(): String = StringBuilder(30).apply {
      append("GeneratedJsonAdapter(").append("Playlist").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): Playlist {
      var chapters: List<Chapter>? = null
      var expirationDate: String? = null
      var token: String? = null

      // Starts with all bits set, and each key read clears its bit: bit 0 for playlist, bit 1 for
      // expires, bit 2 for playlist_token, even when the value is an explicit null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A JSON null for playlist is rejected here, while a missing key keeps the empty-list
            // default.
            chapters = listOfChapterAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("chapters", "playlist", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            expirationDate = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            token = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffff8 means all three low bits were cleared; JSON with only playlist leaves
      // 0xfffffffe and takes the reflective path, where expirationDate and token get their
      // defaults.
      return if (mask0 == 0xfffffff8.toInt()) {
        Playlist(
            chapters = chapters as List<Chapter>,
            expirationDate = expirationDate,
            token = token
        )
      } else {
        val localConstructor = this.constructorRef ?:
            Playlist::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
        localConstructor.newInstance(
            chapters,
            expirationDate,
            token,
            mask0,
            null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value_: Playlist?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes all three keys every time, in a fixed order.
      writer.beginObject()
      writer.name("playlist")
      listOfChapterAdapter.toJson(writer, value_.chapters)
      writer.name("expires")
      nullableStringAdapter.toJson(writer, value_.expirationDate)
      writer.name("playlist_token")
      nullableStringAdapter.toJson(writer, value_.token)
      writer.endObject()
    }
  }
