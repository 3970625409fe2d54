package velvitro.reader.domain.bookshelf

/** A loan on the member's bookshelf: the one loan class, app.datasource.BookEntity. */
typealias Loan = app.datasource.BookEntity
