package velvitro.reader.reader.selectedText.model.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import velvitro.reader.reader.selectedText.model.network.response.TocResponse;

/**
 * Retrofit service of the encyclopedia look-up of words a reader selects in a book, built by
 * io.ApiServiceProvider on the BASE_URL: a word's definition and the sections found about it.
 */
public interface ClientWikiService {
    @GET("wiki/definition")
    Call<TocResponse> definition(@Query("language") String language, @Query("word") String word);

    @GET("wiki/search")
    Call<TocResponse> search(@Query("language") String language, @Query("word") String word);
}
