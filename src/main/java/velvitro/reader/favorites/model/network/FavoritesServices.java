/*
 * Declares Retrofit endpoints for a patron's favorites, each returning an RxJava Observable: a
 * paged list, a lookup of one resource, adding through form fields, and deleting by resource id.
 */
package velvitro.reader.favorites.model.network;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import app.catalog.CatalogItem;

public interface FavoritesServices {

    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Observable<List<CatalogItem>> getFavoritesList(@Path("userId") String idUser, @Query("limit") String limit,
                                                       @Query("offset") String offset);

    /**
     * Reuses the list endpoint with a resourceId filter, so a match comes back as a list, not a
     * boolean.
     */
    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Observable<List<CatalogItem>> isFavorite(@Path("userId") String idUser, @Query("resourceId") String record);

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/favorites")
    Observable<CatalogItem> postFavorite(@Path("userId") String idUser, @FieldMap() Map<String, String> fields);

    /**
     * The resource to remove goes in the query string, not a body.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/favorites")
    Observable<List<CatalogItem>> deleteFavoritesList(@Path("userId") String idUser, @Query("resourceId") String record);
}
