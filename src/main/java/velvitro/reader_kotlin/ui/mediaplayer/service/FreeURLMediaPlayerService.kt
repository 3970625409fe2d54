package velvitro.reader_kotlin.ui.mediaplayer.service

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

class FreeURLMediaPlayerService : MediaPlayerService() {
    /**
     * The useCache flag is ignored; every request goes over plain HTTP without caching.
     */
    override fun createDataSourceFactory(useCache: Boolean): DataSource.Factory = DefaultHttpDataSource.Factory()
}
