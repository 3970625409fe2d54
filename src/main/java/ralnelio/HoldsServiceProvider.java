/*
 * Builds the HoldsServices network API: each getRetrofitService call asks the shared
 * RetrofitProvider singleton for a Retrofit instance and lets Retrofit create the interface
 * implementation.
 */
package ralnelio;

import android.content.Context;

import app.network.RetrofitProvider;

import velvitro.reader.holds.model.network.HoldsServices;

import network.NetworkRepository;

public class HoldsServiceProvider {

    private final NetworkRepository holdsRepository;
    private final RetrofitProvider networkConnection = RetrofitProvider.getInstance();

    public HoldsServiceProvider(Context context) {
        holdsRepository = new NetworkRepository(context);
    }

    public HoldsServices getRetrofitService() {
        return networkConnection.createDefaultRetrofit().create(HoldsServices.class);
    }
}
