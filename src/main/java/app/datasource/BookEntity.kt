package app.datasource

import domain.BookInfo

/**
 * One of the member's loans: the record lent, its dates and whether it may be renewed again; the
 * bookshelf's loan (velvitro.reader.domain.bookshelf.Loan). [rssRhId] names the issue of a periodical
 * lent; [bookInfo] is the opened checkout (its copy, chapters and licence), once the loan was opened.
 */
data class BookEntity(
    val id: Int,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val issueDate: String,
    val startDate: String,
    val endDate: String,
    val renewals: Int,
    val renewable: Boolean,
    val status: String,
    val rssRhId: String = "",
    val bookInfo: BookInfo? = null,
)
