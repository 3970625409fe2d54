package downloads

import downloader.DownloadRecordService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader.record.model.dao.Record

/** Whether a free title's file is on the device already or being downloaded. */
class IsFreeRecordDownloadedUseCase(private val downloadRecordService: DownloadRecordService) {
    operator fun invoke(record: Record): Flow<Boolean> = flow {
        val key = freeRecordKey(record)
        emit(downloadRecordService.isDownloaded(key) || downloadRecordService.isDownloading(key))
    }
}
