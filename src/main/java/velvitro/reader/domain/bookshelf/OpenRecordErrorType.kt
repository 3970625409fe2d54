package velvitro.reader.domain.bookshelf

/** Why a loan of the bookshelf could not be opened. */
sealed class OpenRecordErrorType {
    /** The member has no such loan. */
    object NotAvailable : OpenRecordErrorType()
    /** The title has no copy that can be opened now. */
    object Unavailable : OpenRecordErrorType()
    object Blocked : OpenRecordErrorType()
    object Unsupported : OpenRecordErrorType()
    object Corrupted : OpenRecordErrorType()
    object DownloadInProgress : OpenRecordErrorType()
    /** The title has no stream to play: [loan] is opened in the cloud player. */
    data class NotStreams(val loan: Loan) : OpenRecordErrorType()
    /** The stream of [loan] is blank: it is opened in the cloud player. */
    data class StreamIsBlank(val loan: Loan) : OpenRecordErrorType()
    object NoInternetNoStreaming : OpenRecordErrorType()
    object NeedsMobileDataConfirmation : OpenRecordErrorType()
}
