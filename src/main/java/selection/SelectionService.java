/*
 * Looks up a selected word on the server through two Retrofit services, both built once in the
 * constructor from one provider: the translation goes to SelectionCallback, while definition and
 * encyclopedia look-ups share one enqueue helper that feeds SelectionDetailsCallback. Each call is
 * asynchronous, and Retrofit reports it once, as either a result or an error message.
 */
package selection;

import android.content.Context;

import io.ApiServiceProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import velvitro.reader.reader.selectedText.model.network.ClientTranslateService;
import velvitro.reader.reader.selectedText.model.network.ClientWikiService;
import velvitro.reader.reader.selectedText.model.network.response.TocResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

/**
 * Looks up a word a reader selected on the library's server: its translation, its definition and
 * the encyclopedia sections about it, in the language given. Each answer (or the failure's message)
 * goes to the callback.
 */
public class SelectionService {

    private final ClientTranslateService translateService;
    private final ClientWikiService wikiService;

    public SelectionService(Context context) {
        ApiServiceProvider provider = new ApiServiceProvider(context);
        this.translateService = provider.getTranslateService();
        this.wikiService = provider.getWikiService();
    }

    /**
     * A successful HTTP status with no body counts as an error here, so onSuccess never receives
     * null; the error text is then the response's status message.
     */
    public void fetchTranslation(String language, String word, SelectionCallback callback) {
        translateService.translate(language, word).enqueue(new Callback<TranslationResponse>() {
            @Override
            public void onResponse(Call<TranslationResponse> call, Response<TranslationResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<TranslationResponse> call, Throwable t) {
                // Network or parsing failures report the throwable's message, which may be null.
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Definition and search differ only in the wiki endpoint called; both share the same response
     * handling below.
     */
    public void fetchDefinition(String language, String word, SelectionDetailsCallback callback) {
        enqueue(wikiService.definition(language, word), callback);
    }

    public void fetchSearch(String language, String word, SelectionDetailsCallback callback) {
        enqueue(wikiService.search(language, word), callback);
    }

    /**
     * Unlike fetchTranslation, a successful status with an empty body passes null to onSuccess,
     * which the details callback takes as nothing found; any non-2xx status goes to onError with
     * the response's status message.
     */
    private void enqueue(Call<TocResponse> call, SelectionDetailsCallback callback) {
        call.enqueue(new Callback<TocResponse>() {
            @Override
            public void onResponse(Call<TocResponse> call, Response<TocResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<TocResponse> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
}
