package io.audioengine.mobile;

import android.content.Context;

import z9.i_2;

/**
 * Factory that creates {@link MrCryptoFileDataSource} instances.
 */
class AudioEngineDataSourceFactory implements i_2.a_2 {

    private final Context context;
    private final PersistenceEngine persistenceEngine;

    AudioEngineDataSourceFactory(Context context, PersistenceEngine persistenceEngine) {
        this.context = context;
        this.persistenceEngine = persistenceEngine;
    }

    @Override
    public i_2 createDataSource() {
        // Every call builds a new data source that shares this factory's context and persistence
        // engine.
        return new MrCryptoFileDataSource(context, persistenceEngine);
    }
}
