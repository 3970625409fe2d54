/*
 * A Parcelable UI model of one RSS item, tied to its record by id, with an optional cover and
 * optional resource types.
 */
package velvitro.reader_kotlin.ui.records.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemRssUI(
    val rssId: String,
    val recordId: String,
    val title: String,
    val coverUrl: String?,
    val resourceTypes: List<String>?,
    val specialFormat: String
) : Parcelable
