package ui.holds

import velvitro.reader.library.model.dao.enums.BookInfoFormat

//to show the holds ui
data class UiHold(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val status: String,
    val dateHold: Long,
    val availableUntil: Long,
    val notifiedTime: Long,
    val cover: String,
    val bookInfoFormat: BookInfoFormat,
    val issueDate: String,
    val rssRhId: String
)
