package velvitro.reader.reader.selectedText.model.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

/**
 * Retrofit service of the translation of words a reader selects in a book (replies read as
 * TranslationResponse), built by io.ApiServiceProvider on the BASE_URL.
 */
public interface ClientTranslateService {
    @GET("translate")
    Call<TranslationResponse> translate(@Query("language") String language, @Query("word") String word);
}
