/*
 * Wraps an account id in a session request and sends it through a Retrofit service built for one
 * fixed base URL.
 */
package velvitro.reader.quanerel.model.network;

import app.quanerel.QuaneRelSession;

import app.network.RetrofitProvider;

import rx.Observable;

public class QuanerelClient {

    private final RetrofitProvider retrofit = RetrofitProvider.getInstance();

    /**
     * Builds a new service proxy on each call.
     */
    public QuanerelNetworkService getNetworkService() {
        return retrofit.createRetrofit("https://api.findawayworld.com").create(QuanerelNetworkService.class);
    }

    public Observable<QuaneRelSession> requestSession(String accountId) {
        SessionRequest SessionRequest = new SessionRequest(accountId);
        return getNetworkService().getQuanerelSession(SessionRequest);
    }
}
