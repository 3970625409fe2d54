/*
 * Gives ExoPlayer a new data source on each request, each built over the context and persistence
 * engine held since construction.
 */
package io.audioengine.mobile;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Factory that creates {@link MrCryptoFileDataSource} instances.
 */
class AudioEngineDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final PersistenceEngine persistenceEngine;

    AudioEngineDataSourceFactory(Context context, PersistenceEngine persistenceEngine) {
        this.context = context;
        this.persistenceEngine = persistenceEngine;
    }

    @Override
    public DataSource createDataSource() {
        // Each call returns a separate instance, so sources opened by the player share the
        // collaborators but never share source state.
        return new MrCryptoFileDataSource(context, persistenceEngine);
    }
}
