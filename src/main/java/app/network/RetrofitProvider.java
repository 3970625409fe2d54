package app.network;

import android.content.Context;

import bz.ClientFactory;

import es.velvitro.eleo.R;

import java.util.concurrent.TimeUnit;

import jc.b_2;

import jz.z_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.prefs.AppPreferences;

import app.reader.storage.AppUtils;

import app.auth.AuthInterceptor;

public class RetrofitProvider {

    private static RetrofitProvider instance;

    /**
     * Resolved lazily through the container, so the interceptor is looked up only when the client
     * is built.
     */
    private final kotlin.Lazy<AuthInterceptor> authApi = org.koin.java.KoinJavaComponent.inject(AuthInterceptor.class);
    private final kotlin.Lazy<AppPreferences> settingsApi = org.koin.java.KoinJavaComponent.inject(AppPreferences.class);
    /**
     * Used for all three client timeouts: 10000 ms, that is 10 seconds each.
     */
    private static final Long timeoutMillis = 10000L;

    private RetrofitProvider() {
        // The built client is discarded; createRetrofit builds a fresh one for each Retrofit.
        buildHttpClient();
    }

    private z_2 buildHttpClient() {
        // logging interceptor
        zz.a_2 loggingInterceptor = new zz.a_2();
        // Logging level NONE keeps request and response bodies out of the logs.
        loggingInterceptor.d(zz.a_2.a_3.NONE);

         return ((ClientFactory) org.koin.java.KoinJavaComponent.get(ClientFactory.class))
                .builder()
                .e(timeoutMillis, TimeUnit.MILLISECONDS)
                .j0(timeoutMillis, TimeUnit.MILLISECONDS)
                 .T(timeoutMillis, TimeUnit.MILLISECONDS)
                 .a(loggingInterceptor)
                 .a(authApi.getValue())
                 .l(true)
                 .k(true)
                 .c();
    }

    private String getLibraryUrl() {
        kotlin.Lazy<Context> context = org.koin.java.KoinJavaComponent.inject(Context.class);
        // A non-empty bundled resource URL takes precedence over the one stored in preferences.
        if (!context.getValue().getString(R.string.libraryUrl).equals("")) {
            return context.getValue().getString(R.string.libraryUrl);
        } else {
            return settingsApi.getValue().getLibraryUrl();
        }
    }

    public static RetrofitProvider getInstance() {
        if (instance == null) {
            // Lazy singleton without synchronization; concurrent first calls may create two
            // instances.
            instance = new RetrofitProvider();
        }
        return instance;
    }

    public Retrofit createRetrofit(String baseUrl){
        // create gson
        jc.e_2 gson = new jc.f_2()
                .h()
                .a(new jc.a_2() {
                    @Override
                    public boolean a(b_2 f) {
                        return false;
                    }

                    @Override
                    public boolean b(Class<?> clazz) {
                        // Gson skips any SimpleDateFormat field, which it would otherwise try to
                        // serialise reflectively.
                        return clazz.getSimpleName().equals("SimpleDateFormat");
                    }
                })
                .c();

        // create retrofit
        return new Retrofit.Builder()
                .baseUrl(AppUtils.isNetworkUrl(baseUrl) ? baseUrl : getLibraryUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(w20.a_2.d()))
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(buildHttpClient())
                .build();
    }

    public Retrofit createDefaultRetrofit(){
        return createRetrofit(settingsApi.getValue().getLibraryUrl());
    }

}
