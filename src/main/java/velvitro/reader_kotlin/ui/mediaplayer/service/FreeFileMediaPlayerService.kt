package velvitro.reader_kotlin.ui.mediaplayer.service

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource

class FreeFileMediaPlayerService : MediaPlayerService() {
    /**
     * The useCache flag is ignored; playback always reads local files directly.
     */
    override fun createDataSourceFactory(useCache: Boolean): DataSource.Factory = FileDataSource.Factory()
}
