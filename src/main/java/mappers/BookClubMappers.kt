package mappers

import app.model.BookClubExperience
import bookclubs.BookClubListItem
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** A book club as a row; its record is shown only where the library has learning experiences. */
fun BookClubExperience.toBookClubListItem(hasOleExperiences: Boolean): BookClubListItem =
    BookClubListItem(
        title = title.orEmpty(),
        records = if (!hasOleExperiences) emptyList() else listOf(
            RecordAdapterModel(recordId = recordId ?: id.orEmpty(), title = title.orEmpty(), description = description.orEmpty(),
                cover = image.orEmpty(), secondCover = "", thirdCover = "", itemsRssCarousel = emptyList())
        ),
    )
