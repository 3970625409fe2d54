/*
 * Declares Retrofit endpoints for purchase suggestions: checking a record or ISBN, searching the
 * catalogue for candidates, and listing, adding or deleting one patron's suggestions.
 */
package velvitro.reader.suggestPurchase.model.network;

import suggestions.CoverModel;

import java.util.HashMap;
import java.util.List;

import velvitro.reader.search.model.network.response.SearchResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SuggestionService {

    /**
     * Wrapping the body in Response gives callers the status code and headers, and an HTTP error
     * status arrives as a normal emission instead of an error.
     */
    @GET("/opac/api/v2/suggestions")
    Observable<Response<HashMap>> requestSuggestionRecord(@Query("recordId") String recordId);

    @GET("/opac/api/v2/suggestions/check")
    Observable<Response<HashMap>> requestSuggestionCheck(@Query("isbn") String isbn);

    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Observable<SearchResponse> requestSuggestionList(@Query("offset") int offset,
                                                  @Query("limit") int limit);

    /**
     * Retrofit leaves a null facets or query argument out of the URL, but the int offset and limit
     * are always sent.
     */
    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Observable<SearchResponse> requestSuggestionList(
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("facets") String facets,
            @Query("query") String query);

    /**
     * Unlike the search variants, this one sends no exact or oplace flag and filters by collection
     * instead of by text.
     */
    @GET("/opac/api/v2/records?order=relevance&faceted=true")
    Observable<SearchResponse> requestSuggestionListCheckout(
        @Query("offset") int offset,
        @Query("limit") int limit,
        @Query("facets") String facets,
        @Query("collectionId") String collectionId);

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    Observable<List<CoverModel>> requestSuggestionUser(@Path("userId") String userId);

    @POST("/opac/api/v2/patrons/{userId}/suggestions")
    Observable<CoverModel> requestAddSuggest(@Path("userId") String userId, @Body CoverModel body);

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    Observable<CoverModel> deleteAddSuggest(@Path("userId") String userId, @Path("id") String id);
}
