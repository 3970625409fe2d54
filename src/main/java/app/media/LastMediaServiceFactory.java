package app.media;

import java.util.Objects;

import app.network.RetrofitProvider;

import velvitro.reader.nubePlayer.model.network.LastMediaService;

import app.library.repository.SessionStore;

/**
 * Builds a LastMediaService against the base URL of the current session's server config.
 */
public class LastMediaServiceFactory {

    private final RetrofitProvider retrofitBuilder = RetrofitProvider.getInstance();

    public LastMediaService createService() {
        // Fails with NullPointerException if the session has no server config.
        String baseUrl = Objects.requireNonNull(((SessionStore) org.koin.java.KoinJavaComponent.inject(SessionStore.class).getValue()).getServerConfig()).getBaseUrl();
        baseUrl += baseUrl.endsWith("/") ? "" : "/";

        return retrofitBuilder
                .createRetrofit(baseUrl)
                .create(LastMediaService.class);
    }
}
