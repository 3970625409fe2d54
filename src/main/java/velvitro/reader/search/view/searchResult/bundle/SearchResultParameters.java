/*
 * Carries the state of one search between Android components as a Parcelable: query text, scope,
 * sort order, language, the selected filter and filter value, the results, three flags and a
 * string pair. The applied-filter map given to the constructor is flattened into two index-aligned
 * lists, which are what writeToParcel stores, and getFiltersApplied rebuilds a map from them.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order. CREATOR
 * hands the Parcel constructor to the platform so it can rebuild instances.
 */
package velvitro.reader.search.view.searchResult.bundle;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;

public class SearchResultParameters implements Parcelable {
    private String query;
    private String scope;
    private String sortBy;
    private String language;
    private SearchFilterValue filterValue;
    private SearchFilter filter;
    private SearchResults results;
    private final boolean exact;
    private boolean expanded;
    // Applied filters stored as parallel lists of keys and values
    private ArrayList<SearchFilter> filterKeys;
    private ArrayList<SearchFilterValue> filterValues;
    private boolean simple;
    private String pairFirst;
    private String pairSecond;

    /**
     * A null filtersApplied leaves both lists empty, so getFiltersApplied then returns an empty
     * map. The pair's fields are read directly and stored as two strings, so pair must be
     * non-null.
     */
    public SearchResultParameters(String query, String scope, SearchFilterValue filterValue, String sortBy,
                                  Map<SearchFilter, SearchFilterValue> filtersApplied, SearchResults results,
                                  SearchFilter filter, String language, boolean exact, boolean expanded,
                                  boolean simple, Pair<String, String> pair) {
        this.query = query;
        this.scope = scope;
        this.filterValue = filterValue;
        this.sortBy = sortBy;
        filterKeys = new ArrayList<>();
        filterValues = new ArrayList<>();
        if (filtersApplied != null) {
            // Keys and values are appended in the same iteration, which keeps index i of
            // filterKeys matched with index i of filterValues. Their order follows the map's entry
            // order.
            for (Map.Entry<SearchFilter, SearchFilterValue> entry : filtersApplied.entrySet()) {
                filterKeys.add(entry.getKey());
                filterValues.add(entry.getValue());
            }
        }
        this.results = results;
        this.filter = filter;
        this.language = language;
        this.exact = exact;
        this.expanded = expanded;
        this.simple = simple;
        this.pairFirst = pair.first;
        this.pairSecond = pair.second;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: four strings, three parcelables,
     * three flag bytes, two pair strings, then the two lists. Changing one side without the other
     * shifts every later read.
     */
    protected SearchResultParameters(Parcel in) {
        query = in.readString();
        scope = in.readString();
        sortBy = in.readString();
        language = in.readString();
        filterValue = in.readParcelable(SearchFilterValue.class.getClassLoader());
        filter = in.readParcelable(SearchFilter.class.getClassLoader());
        results = in.readParcelable(SearchResults.class.getClassLoader());
        // Each flag is one byte, 1 for true and 0 for false; any nonzero byte reads back as true.
        exact = in.readByte() != 0;
        expanded = in.readByte() != 0;
        simple = in.readByte() != 0;
        pairFirst = in.readString();
        pairSecond = in.readString();
        filterKeys = in.readArrayList(SearchFilter.class.getClassLoader());
        filterValues = in.readArrayList(SearchFilterValue.class.getClassLoader());
    }

    public SearchFilterValue getFilterValue() {
        return filterValue;
    }

    /**
     * Builds a fresh HashMap on each call by pairing entries at the same index, e.g. keys [A, B]
     * and values [x, y] give {A=x, B=y}. Changes to the returned map do not touch the stored
     * lists.
     */
    public Map<SearchFilter, SearchFilterValue> getFiltersApplied() {
        Map<SearchFilter, SearchFilterValue> filtersApplied = new HashMap<>();
        for (int i = 0; i < filterKeys.size(); i++)
            filtersApplied.put(filterKeys.get(i), filterValues.get(i));
        return  filtersApplied;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getScope() {
        return scope;
    }

    /**
     * A null query is reported as an empty string, so callers get text without a null check.
     */
    public String getQuery() {
        return query == null ? "" : query;
    }

    public SearchFilter getFilter() {
        return filter;
    }

    public String getLanguage() {
        return language;
    }

    public SearchResults getResults() {
        return results;
    }

    public boolean isExact() {
        return exact;
    }

    public boolean isSimple() {
        return simple;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns a new Pair on every call, rebuilt from the two stored strings.
     */
    public Pair<String, String> getPair() {
        return new Pair<String, String>(pairFirst, pairSecond);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(query);
        parcel.writeString(scope);
        parcel.writeString(sortBy);
        parcel.writeString(language);
        parcel.writeParcelable(filterValue, flags);
        parcel.writeParcelable(filter, flags);
        parcel.writeParcelable(results, flags);
        parcel.writeByte(exact? (byte) 1:0);
        parcel.writeByte(expanded? (byte) 1:0);
        parcel.writeByte(simple? (byte) 1:0);
        parcel.writeString(pairFirst);
        parcel.writeString(pairSecond);
        parcel.writeList(filterKeys);
        parcel.writeList(filterValues);
    }

    /**
     * Used by the platform to recreate instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<SearchResultParameters> CREATOR = new Creator<SearchResultParameters>() {
        @Override
        public SearchResultParameters createFromParcel(Parcel in) {
            return new SearchResultParameters(in);
        }

        @Override
        public SearchResultParameters[] newArray(int size) {
            return new SearchResultParameters[size];
        }
    };
}
