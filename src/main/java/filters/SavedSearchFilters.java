package filters;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import di.ServiceLocator;
import velvitro.reader.search.model.dao.SearchFilter;

/**
 * The search screen's last applied facets, kept on the device so that a new search screen starts
 * from them: the facets parameter as sent to the server, the filters those facets belong to, and
 * the facet that is kept out of the filter tabs.
 */
public class SavedSearchFilters {

    private static final String PREFERENCES = "saved_search_filters";
    private static final String KEY_FACETS = "facets";
    private static final String KEY_FILTERS = "filters";
    private static final String KEY_EXCLUDED_FACET = "excluded_facet";

    private final SharedPreferences preferences;

    public SavedSearchFilters() {
        Context context = ServiceLocator.get(Context.class);
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void save(String facets, List<SearchFilter> filters, String excludedFacet) {
        preferences.edit()
                .putString(KEY_FACETS, facets)
                .putString(KEY_FILTERS, new Gson().toJson(filters))
                .putString(KEY_EXCLUDED_FACET, excludedFacet)
                .apply();
    }

    public String getFacets() {
        return preferences.getString(KEY_FACETS, "");
    }

    /** Null when no filters were saved. */
    public List<SearchFilter> getFilters() {
        String json = preferences.getString(KEY_FILTERS, null);
        if (json == null) return null;
        SearchFilter[] filters = new Gson().fromJson(json, SearchFilter[].class);
        return filters == null ? null : new ArrayList<>(Arrays.asList(filters));
    }

    public String getExcludedFacet() {
        return preferences.getString(KEY_EXCLUDED_FACET, "");
    }
}
