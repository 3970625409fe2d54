/*
 * Builds Retrofit instances for the app through one lazily created provider. Each Retrofit uses a
 * fresh OkHttp client derived from the shared HttpClientProvider client, with 10-second timeouts,
 * an inactive logging interceptor, the auth interceptor and redirects enabled. Gson is lenient and
 * skips SimpleDateFormat types. The null-safe converter sits ahead of Gson, and RxJava calls
 * subscribe on the io scheduler. When the given base URL is not a network URL, the library URL
 * from a string resource or from AppPreferences is used instead.
 */
package app.network;

import android.content.Context;

import bz.HttpClientProvider;

import es.velvitro.eleo.R;

import java.util.concurrent.TimeUnit;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.prefs.AppPreferences;

import app.reader.storage.AppUtils;

import app.auth.AuthInterceptor;

public class RetrofitProvider {

    /**
     * Created on the first call to getInstance.
     */
    private static RetrofitProvider instance;

    /**
     * Lazy Koin lookups, resolved on the first getValue call.
     */
    private final kotlin.Lazy<AuthInterceptor> authApi = org.koin.java.KoinJavaComponent.inject(AuthInterceptor.class);
    private final kotlin.Lazy<AppPreferences> settingsApi = org.koin.java.KoinJavaComponent.inject(AppPreferences.class);
    /**
     * 10000 ms, or 10 s, applied to the connect, write and read timeouts.
     */
    private static final Long timeoutMillis = 10000L;

    private RetrofitProvider() {
        buildHttpClient();
    }

    /**
     * newBuilder keeps the shared client's settings, connection pool and dispatcher, but each call
     * returns a new client with these additions.
     */
    private OkHttpClient buildHttpClient() {
        // logging interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE means the interceptor logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

         // Application interceptors run in the order added, so logging sees each request before
         // the auth interceptor.
         return ((HttpClientProvider) org.koin.java.KoinJavaComponent.get(HttpClientProvider.class))
                .getNetwork().getClient().newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                 .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                 .addInterceptor(loggingInterceptor)
                 .addInterceptor(authApi.getValue())
                 .followRedirects(true)
                 .followSslRedirects(true)
                 .build();
    }

    private String getLibraryUrl() {
        kotlin.Lazy<Context> context = org.koin.java.KoinJavaComponent.inject(Context.class);
        // A non-empty libraryUrl resource takes precedence. Only when it is "" is the
        // AppPreferences value used.
        if (!context.getValue().getString(R.string.libraryUrl).equals("")) {
            return context.getValue().getString(R.string.libraryUrl);
        } else {
            return settingsApi.getValue().getLibraryUrl();
        }
    }

    public static RetrofitProvider getInstance() {
        if (instance == null) {
            instance = new RetrofitProvider();
        }
        return instance;
    }

    /**
     * Invalid base URLs fall back to getLibraryUrl. The null-safe factory is added before Gson so
     * it can wrap Gson's converter.
     */
    public Retrofit createRetrofit(String baseUrl){
        // create gson
        Gson gson = new GsonBuilder()
                .setLenient()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // No individual field is excluded.
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // Matching is by simple name, so any class named SimpleDateFormat is
                        // skipped, whatever its package.
                        return clazz.getSimpleName().equals("SimpleDateFormat");
                    }
                })
                .create();

        // create retrofit
        return new Retrofit.Builder()
                .baseUrl(AppUtils.isNetworkUrl(baseUrl) ? baseUrl : getLibraryUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(buildHttpClient())
                .build();
    }

    public Retrofit createDefaultRetrofit(){
        // If the preference value is not a network URL, createRetrofit uses getLibraryUrl, where
        // the resource wins.
        return createRetrofit(settingsApi.getValue().getLibraryUrl());
    }

}
