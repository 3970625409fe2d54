/*
 * Hands out network service objects and passes three request kinds on to a NetworkRepository. Each
 * get...Services call asks the RetrofitProvider singleton for a newly built default Retrofit and
 * has it create a proxy for the requested interface, so every call returns a new proxy. The
 * request methods do no work of their own: requestJson goes to checkout, requestJsonWithBody to
 * checkoutRss and requestStatus to hold, and each returns that repository's Single unchanged.
 */
package app.network.services;

import android.content.Context;

import java.util.Map;

import app.network.RetrofitProvider;

import network.NetworkRepository;

import velvitro.reader.favorites.model.network.FavoritesServices;
import velvitro.reader.holds.model.network.HoldsServices;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.review.model.network.ReviewServices;

import holds.HoldRequestResult;

import rx.Single;

import results.CheckoutResult;

public class ServiceFactory {
    /**
     * Fetched once per factory. Only the service getters use it; the request methods go through
     * client instead.
     */
    private final RetrofitProvider retrofitInstance = RetrofitProvider.getInstance();
    private final NetworkRepository client;

    public ServiceFactory(final Context context) {
        client = new NetworkRepository(context);
    }

    public FavoritesServices getFavoritesServices() {
        return retrofitInstance.createDefaultRetrofit().create(FavoritesServices.class);
    }

    public HoldsServices getHoldsServices() {
        return retrofitInstance.createDefaultRetrofit().create(HoldsServices.class);
    }

    public RecordServices getRecordServices() {
        return retrofitInstance.createDefaultRetrofit().create(RecordServices.class);
    }

    public ReviewServices getReviewServices() {
        return retrofitInstance.createDefaultRetrofit().create(ReviewServices.class);
    }

    /**
     * Takes a ready repository instead of building one from a Context, and the three request
     * methods then use that instance.
     */
    public ServiceFactory(final NetworkRepository client) {
        this.client = client;
    }

    public Single<CheckoutResult> requestJson(String resourceId, final Map<String, String> accessToken) {
        return client.checkout(resourceId, accessToken);
    }

    public Single<CheckoutResult> requestJsonWithBody(String resourceId, String body, final Map<String, String> accessToken) {
        return client.checkoutRss(resourceId, body, accessToken);
    }

    public Single<HoldRequestResult> requestStatus(String url, String resourceId, final Map<String, String> accessToken) {
        return client.hold(url, resourceId, accessToken);
    }
}
