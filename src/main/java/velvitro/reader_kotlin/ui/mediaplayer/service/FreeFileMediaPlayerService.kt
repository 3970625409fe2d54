package velvitro.reader_kotlin.ui.mediaplayer.service

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource

class FreeFileMediaPlayerService : MediaPlayerService() {
    /**
     * The isCached flag is ignored; playback always reads local files directly.
     */
    override fun createDataSourceFactory(isCached: Boolean): DataSource.Factory = FileDataSource.Factory()
}
