/*
 * Builds the LastMediaService client through the shared RetrofitProvider. The base address comes
 * from a string resource, read through a Context that is resolved from Koin on every call.
 */
package app.media;

import java.util.Objects;

import app.network.RetrofitProvider;

import velvitro.reader.nubePlayer.model.network.LastMediaService;

import android.content.Context;

import es.velvitro.eleo.R;

public class LastMediaServiceFactory {

    private final RetrofitProvider retrofitBuilder = RetrofitProvider.getInstance();

    public LastMediaService createService() {
        // The cloud player's address, the one the app's other player services use.
        String baseUrl = Objects.requireNonNull(((Context) org.koin.java.KoinJavaComponent.inject(Context.class).getValue()).getString(R.string.BASEURL_NUBEPLAYER));
        // Appends a slash only when one is missing: "api" becomes "api/", while "api/" is kept as
        // it is.
        baseUrl += baseUrl.endsWith("/") ? "" : "/";

        return retrofitBuilder
                .createRetrofit(baseUrl)
                .create(LastMediaService.class);
    }
}
