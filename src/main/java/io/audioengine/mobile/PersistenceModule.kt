/*
 * Koin module that builds the persistence singletons: both helper bindings come from
 * DatabaseHelper.getInstance, and the BriteDatabase wraps the SQLiteOpenHelper binding with
 * Schedulers.io(). The remaining managers resolve their constructor arguments from this module.
 */
package io.audioengine.mobile

import com.squareup.sqlbrite.BriteDatabase
import com.squareup.sqlbrite.SqlBrite
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import rx.schedulers.Schedulers
import android.database.sqlite.SQLiteOpenHelper

internal val persistenceModule = module {

    single<DatabaseHelper> { DatabaseHelper.getInstance(androidContext()) }
    // The BriteDatabase below resolves its helper through this SQLiteOpenHelper type, not through
    // the DatabaseHelper binding above.
    single<SQLiteOpenHelper> { DatabaseHelper.getInstance(androidContext()) }

    single<BriteDatabase> {
        SqlBrite.Builder().build()
            .wrapDatabaseHelper(get<SQLiteOpenHelper>(), Schedulers.io())
    }

    single { DownloadEventBus() }
    single { PersistenceEngine() }
    single { StorageManager(androidContext(), get(), get()) }

    // Both engines take the AudioEngineConfig as a definition parameter.
    single { params ->
        DownloadRequestManager(
            androidContext(),
            params.get<AudioEngineConfig>(),
            get(),
            get(),
            get()
        )
    }
    single { params -> DownloadEngine(params.get<AudioEngineConfig>()) }
}
