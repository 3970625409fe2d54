/*
 * Asks the favorites service whether a record is among a user's favorites and returns the matching
 * catalog items as a Single.
 */
package favorites.data;

import android.content.Context;

import java.util.List;

import app.catalog.CatalogItem;

import app.network.RetrofitProvider;

import network.NetworkRepository;

import velvitro.reader.favorites.model.network.FavoritesServices;

import rx.Single;

public class FavoritesRepository {
    private final NetworkRepository networkRepository;

    private final RetrofitProvider retrofitProvider = RetrofitProvider.getInstance();

    public FavoritesRepository(Context context) {
        this.networkRepository = new NetworkRepository(context);
    }

    private FavoritesServices createFavoritesServices() {
        // A new service proxy is created from the default Retrofit instance on each call.
        return retrofitProvider.createDefaultRetrofit().create(FavoritesServices.class);
    }

    public Single<List<CatalogItem>> checkFavorite(String userId, String recordId) {
        // RxJava's toSingle makes the Single fail unless the call emits exactly one item.
        return createFavoritesServices().isFavorite(userId, recordId).toSingle();
    }
}
