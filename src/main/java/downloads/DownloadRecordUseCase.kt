package downloads

import downloader.DownloadRecordService

/** Downloads the file of a title (its catalogue key) to the device. */
class DownloadRecordUseCase(private val downloadRecordService: DownloadRecordService) {
    operator fun invoke(fullRecordId: String) = downloadRecordService.download(fullRecordId)
}
