package downloads

import downloader.DownloadRecordService
import velvitro.reader.record.model.dao.Record

/** Keeps a free title on the device: downloads its file under the free title's catalogue key. */
class SaveFreeRecordUseCase(private val downloadRecordService: DownloadRecordService) {
    operator fun invoke(record: Record) = downloadRecordService.download(freeRecordKey(record))
}

/** The catalogue key a free title's file is kept under (as LoanUi.getCatalogKey gives it). */
internal fun freeRecordKey(record: Record): String = "${record.recordId}_FREE"
