/*
 * Holds a playlist request: a license id and an encryption chunk size, both nullable and stored
 * under their JSON keys.
 */
package io.audioengine.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistRequest constructor(@Json(name = "license_id")
                                       val license: String?,
                                       @Json(name = "encryption_chunk_size")
                                       val chunkSize: Int?)
