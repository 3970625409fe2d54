package search

import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * What one cell of a records list shows: a record (its title, format and cover) or, in an authors
 * list, an author (its name).
 */
data class AuthorSearchItem(
    val recordId: String,
    val title: String,
    val name: String,
    val format: BookInfoFormat,
    val coverUrl: String,
)
