package bookclubs

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** One book club row: its title over its records. */
data class BookClubListItem(val title: String, val records: List<RecordAdapterModel>)
