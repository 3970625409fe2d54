package searchapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.library.repository.SessionStore;
import app.network.RetrofitProvider;
import app.reader.storage.AppUtils;
import network.RecordResponse;
import org.koin.java.KoinJavaComponent;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;
import rx.schedulers.Schedulers;
import velvitro.reader.search.model.network.response.FacetGroup;
import velvitro.reader.search.model.network.response.SearchFilterInfo;
import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * The catalogue search of the library's server (GET /opac/api/v2/records): free text or field
 * queries (key:"value" OR ...), facets (key:"value";), order (field:direction), pages, and the
 * facet groups and title suggestions built from it. Requests run on the io scheduler.
 */
public class SearchApi {

    /** How many titles a suggestion list shows. */
    private static final int SUGGESTIONS = 10;

    interface Service {
        @GET("/opac/api/v2/records")
        Observable<SearchResponse> search(@QueryMap Map<String, String> params);
    }

    private Service service() {
        return RetrofitProvider.getInstance().createDefaultRetrofit().create(Service.class);
    }

    private SessionStore session() {
        return KoinJavaComponent.inject(SessionStore.class).getValue();
    }

    private Map<String, String> params(String query, int limit, int offset) {
        Map<String, String> params = new HashMap<>();
        params.put("query", query == null ? "" : query);
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("faceted", String.valueOf(true));
        String patronId = session().getUserId();
        if (patronId != null && !patronId.isEmpty()) params.put("patronId", patronId);
        return params;
    }

    private Observable<SearchResponse> request(Map<String, String> params) {
        return service().search(params).subscribeOn(Schedulers.io());
    }

    /** The records [query] finds (a first, large page), with their facets. */
    public Observable<SearchResponse> search(String query, Context context) {
        return request(params(query, AppUtils.getLargePadding(), 0));
    }

    /** The records [query] finds in the default order (relevance), with their facets. */
    public Observable<SearchResponse> searchDefault(String query, Context context) {
        Map<String, String> params = params(query, AppUtils.getLargePadding(), 0);
        params.put("order", "relevance:desc");
        return request(params);
    }

    /** The records of a field query (key:"value" OR key:"value"). */
    public Observable<SearchResponse> searchFiltered(String query, Context context) {
        return request(params(query, AppUtils.getLargePadding(), 0));
    }

    /**
     * One page of results: [limit] records from [offset], in [order], narrowed by [facets]; the
     * field query [query] when there is one, else the free text [text]; only available titles when
     * [available]; the public lists that match come along.
     */
    public Observable<SearchResponse> searchPage(int limit, int offset, String order, String facets, String text,
                                                 String query, boolean available, boolean simple) {
        Map<String, String> params = params(query == null || query.isEmpty() ? text : query, limit, offset);
        if (order != null && !order.isEmpty()) params.put("order", order);
        if (facets != null && !facets.isEmpty()) params.put("facets", facets);
        params.put("available", String.valueOf(available));
        params.put("exact", String.valueOf(!simple));
        params.put("lists", String.valueOf(true));
        return request(params);
    }

    /** A search with the parameters as given. */
    public Observable<SearchResponse> searchByParams(Map<String, String> params) {
        return request(params);
    }

    /** Facets can be asked for once the app has a library to ask. */
    public boolean canLoadFilters() {
        return session().isConfigured();
    }

    /** The facet groups (format, language, subject ...) of the whole catalogue. */
    public Observable<List<FacetGroup>> getFacets() {
        return request(params("", 1, 0)).map(SearchResponse::getFacets);
    }

    /** Titles whose text holds [query], as suggestions for the search field [keyword]. */
    public Observable<List<SearchFilterInfo>> suggest(String query, String keyword) {
        return request(params(query, SUGGESTIONS, 0)).map(response -> {
            List<SearchFilterInfo> suggestions = new ArrayList<>();
            Gson gson = new Gson();
            if (response.getRecords() != null) {
                for (RecordResponse record : response.getRecords()) {
                    JsonObject json = new JsonObject();
                    json.addProperty("label", record.getTitle());
                    json.addProperty("format", record.getTypes() == null || record.getTypes().isEmpty() ? "" : record.getTypes().get(0));
                    json.addProperty("filter", keyword);
                    json.addProperty("recordId", record.getRecordId());
                    suggestions.add(gson.fromJson(json, SearchFilterInfo.class));
                }
            }
            return suggestions;
        });
    }
}
