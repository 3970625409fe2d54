package app.mapping

import search.AuthorSearchItem
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** A cell of a records list as what its row shows: the record (or author), its format and cover. */
fun RecordAdapterModel.toSearchHit(): AuthorSearchItem = AuthorSearchItem(
    recordId,
    title,
    title,
    BookInfoFormat(specialFormat ?: resourceTypes?.firstOrNull().orEmpty()),
    cover,
)
