/*
 * Defines the Koin bindings that build the SDK's network, storage and crypto objects. Each
 * AudioEngineService is built from an AudioEngineConfig passed as a Koin parameter. It uses an
 * OkHttp client with 30-second timeouts, optional logging chosen by log level and a header
 * interceptor. A Retrofit instance then parses JSON with this module's Moshi and returns RxJava
 * calls. Moshi, the service and MrCrypto are built anew on each lookup, while SharedPreferences is
 * one shared instance.
 */
package io.audioengine.mobile

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.squareup.moshi.Moshi
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Main Koin Module for the AudioEngine SDK
 */
val commonModule = module(createdAtStart=false) {

    factory<Moshi> {
        // Date fields are read and written as RFC 3339 strings.
        Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()
    }

    // Callers must pass an AudioEngineConfig as a parameter, since it is read with params.get.
    factory<AudioEngineService> { params ->
        val config = params.get<AudioEngineConfig>()

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        // INFO logs request and response lines, DEBUG adds headers and VERBOSE adds bodies. Any
        // other level adds no logger. The logger is added before the header interceptor, so its
        // output lacks Session-Key and X-Request-Id.
        if (config.logLevel() == LogLevel.INFO ) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC
            client.addInterceptor(logging)
        }
        else if (config.logLevel() == LogLevel.DEBUG) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.HEADERS
            client.addInterceptor(logging)
        }
        else if (config.logLevel() == LogLevel.VERBOSE) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            client.addInterceptor(logging)
        }

        // Every request carries the session key and a fresh request id
        client.interceptors().add(Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("Session-Key", config.sessionId())
                    .addHeader("X-Request-Id", UUID.randomUUID().toString())
                    .build()
            )
        })

        // get<Moshi>() builds a fresh Moshi from the factory above. Each service gets its own new
        // cached thread pool for callbacks.
        Retrofit.Builder()
            .client(client.build())
            .baseUrl(config.endPoint())
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .callbackExecutor(Executors.newCachedThreadPool())
            .build()
            .create(AudioEngineService::class.java)
    }

    // Built from androidContext() once, then reused by every lookup.
    single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }

    // Each lookup must pass an EncryptionConfig parameter.
    factory<MrCrypto> { params ->
        MrCrypto(androidContext(), params.get<EncryptionConfig>())
    }
}
