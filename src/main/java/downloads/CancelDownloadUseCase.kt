package downloads

import app.loan.LoanUi
import downloader.DownloadRecordService

/** Stops the download of a loan's file. */
class CancelDownloadUseCase(private val downloadRecordService: DownloadRecordService) {
    operator fun invoke(loan: LoanUi) = downloadRecordService.cancel(loan.getCatalogKey())
}
