/*
 * Builds Media3 data sources that read through one on-disk cache in the app's media cache folder.
 * Every factory shares a static SimpleCache, which the first constructor call creates. Each
 * createDataSource call wraps fresh upstream and cache-read sources around that cache, with a sink
 * that writes fragments of the configured size.
 */
package mediacache;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;

import androidx.media3.database.StandaloneDatabaseProvider;

import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {

    /**
     * Static and created once, so later factories reuse the first cache; the folder and eviction
     * limit given to the first factory stay in force for all of them.
     */
    private static SimpleCache simpleCache;
    private final DataSource.Factory upstreamDataSource;
    private final DataSource.Factory cacheReadDataSource;
    private final long maxCacheSize;
    private final long fragmentSize;
    private final File cacheDir;

    public CacheDataSourceFactory(Context context, DataSource.Factory upstreamDataSource, DataSource.Factory cacheReadDataSource, long maxCacheSize, long fragmentSize) {
        this.upstreamDataSource = upstreamDataSource;
        this.cacheReadDataSource = cacheReadDataSource;
        this.maxCacheSize = maxCacheSize;
        this.fragmentSize = fragmentSize;
        this.cacheDir = new File(context.getCacheDir(), "media");

        initCache(context);
    }

    private void initCache(Context context) {
        // The evictor and database provider are built on every call but are used only when no
        // cache exists yet.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);
        if (simpleCache == null) {
            simpleCache = new SimpleCache(cacheDir, evictor, databaseProvider);
        }
    }

    @Override
    public DataSource createDataSource() {
        // FLAG_BLOCK_ON_CACHE makes a read wait while the same content's cache key is locked by
        // another reader, rather than going to upstream.
        return new CacheDataSource(simpleCache, upstreamDataSource.createDataSource(), cacheReadDataSource.createDataSource(),
                new CacheDataSink(simpleCache, fragmentSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE,
                new CacheDataSource.EventListener() {
                    @Override
                    public void onCacheIgnored(int bytesRead) {}

                    @Override
                    public void onCachedBytesRead(long position, long cachedBytesRead) {
                        new StringBuilder().append("onCachedBytesRead ").append(position).append(" : ").append(cachedBytesRead);
                    }
                }
        );
    }
}
