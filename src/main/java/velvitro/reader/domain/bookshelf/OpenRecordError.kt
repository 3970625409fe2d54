package velvitro.reader.domain.bookshelf

import aj.OpenFailure

/** Opening a loan failed, for the reason [type]. */
class OpenRecordError(val type: OpenRecordErrorType) : Exception(type.javaClass.simpleName) {

    /** The reason as the record's page tells it. */
    val failure: OpenFailure
        get() = when (type) {
            OpenRecordErrorType.NotAvailable, OpenRecordErrorType.Unavailable -> OpenFailure.Unavailable
            OpenRecordErrorType.NoInternetNoStreaming -> OpenFailure.NoNetwork
            else -> OpenFailure.Other
        }
}
