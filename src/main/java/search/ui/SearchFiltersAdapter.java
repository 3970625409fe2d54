package search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterViewHolder;

import di.ServiceLocator;

import analytics.AnalyticsTracker;

/**
 * The type Search results filter adapter.
 */
public class SearchFiltersAdapter extends RecyclerView.Adapter<SearchResultsFilterViewHolder>
        implements SearchFilterCallbacks.FilterSelectionListener, SearchFilterCallbacks.ValueRemovalListener {

    /**
     * In read-only mode, toggles are forwarded to the values listener instead of changing the
     * selection.
     */
    private final boolean readOnly;
    protected String formatFacetKey = "format_facet_ss";
    protected List<String> excludedKeys = new LinkedList<>();
    private List<SearchFilter> filters;
    private List<SearchFilter> filteredFilters;

    private final SearchFilterCallbacks.FilterActionListener actions;
    private Map<SearchFilter, SearchFilterValue> selectedValues;
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
    private SearchFilterValuesAdapter valuesAdapter;
    private final boolean suggestMode;
    private ExcludedKeysListener callbacks;
    private SearchResultsFacetsAdapter facetsAdapter;

    /**
     * Instantiates a new Search results filter adapter.
     *
     * @param initialQuery the initial query
     * @param callback     the callback
     * @param suggestMode  suggest or search mode flag
     */
    public SearchFiltersAdapter(String initialQuery, SearchFilterCallbacks.FilterActionListener callback, boolean suggestMode, boolean readOnly, Map<SearchFilter, SearchFilterValue> selectedValues) {
        this.readOnly = readOnly;
        this.actions = callback;
        this.suggestMode = suggestMode;
        // The availability facet is always hidden.
        this.excludedKeys.add("availability_facet_ss");
        this.selectedValues = selectedValues;

        final Context context = ServiceLocator.getLiveData(Context.class).getValue();
        // The simultaneous-use facet is also hidden when the resource flag is set.
        if (context.getResources().getBoolean(R.bool.hiddenSimultaneousUse)) {
            this.excludedKeys.add("ppu_facet_ss");
        }

        initFacetsAdapter(initialQuery);
    }

    public void setListener(FiltersListener listener) {

    }

    /**
     * Collects the names of the filter's values.
     *
     * @param filter the filter
     */
    private List<String> valueNames(SearchFilter filter) {
        List<String> values = new ArrayList<>();
        for (SearchFilterValue value : filter.getValues()) {
            values.add(value.getName());
        }
        return values;
    }

    private List<SearchFilterValue> selectedValueList() {
        List<SearchFilterValue> selected = new ArrayList<>();
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            selected.add(entry.getValue());
        }
        return selected;
    }

    /**
     * Update the facets
     */
    private void refreshFacets() {
        facetsAdapter.setValues(selectedValueList());
        notifyDataSetChanged();
    }

    /**
     * Is selected boolean.
     *
     * @param v the 'value' to check if selected or not
     * @return true if already selected
     */
    private boolean isValueSelected(SearchFilterValue v) {
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            if (entry.getValue().getName().equals(v.getName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reset filter list, so we display the full list of filters instead the filtered one.
     */
    public void clearFilters() {
        this.filteredFilters = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the current selected Values Adapter
     *
     * @return the values adapter associated with the filter selection
     */
    public SearchFilterValuesAdapter getValuesAdapter() {
        return valuesAdapter;
    }

    /**
     * Builds a list of selected filters (for querying)
     *
     * @return list of search filters
     */
    public List<SearchFilter> buildSelectedFilters() {
        final List<SearchFilter> filters = new ArrayList<>();
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            // Builds one single-value filter per selected entry.
            filters.add(new SearchFilter(entry.getKey().getLabel(), entry.getKey().getKey(), new SearchFilterValue[]{entry.getValue()}));
        }
        return filters;
    }

    /**
     * Has selection boolean.
     *
     * @return true if at least one value is selected
     */
    public boolean hasSelection() {
        return selectedValues.size() > 0;
    }

    /**
     * Sets filters.
     *
     * @param filters the filters
     */
    public void setFilters(List<SearchFilter> filters) {
        this.filters = new ArrayList<>();
        int formatIndex = -1;
        SearchFilter listsFilter = null;
        for (SearchFilter filter : filters) {
            if (!excludedKeys.contains(filter.getKey())) {
                // listas_ls is folded into the format filter as one LISTAS value whose tags are
                // the list names.
                if (filter.getKey().equals("format_facet_ss")) {
                    this.filters.add(filter);
                    // The recorded index is the format filter's position in the added rows.
                    formatIndex = this.filters.size() - 1;
                } else if (filter.getKey().equals("listas_ls")) {
                    // Folded in after the loop, once the format filter's position is known.
                    listsFilter = filter;
                } else {
                    this.filters.add(filter);
                }
            }
        }
        if (listsFilter != null && formatIndex >= 0) {
            final List<String> values = valueNames(listsFilter);
            if (values.size() > 0) {
                SearchFilter listFilter = this.filters.get(formatIndex);
                listFilter.addValue(new SearchFilterValue("LISTAS", listsFilter.size(), values));
                this.filters.set(formatIndex, listFilter);
            }
        }
        refreshFacets();
    }

    /**
     * Removes all selected values.
     */
    public void clearAll() {
        tracker.logEvent("EVENT_REMOVE_ALL_FILTERS");
        selectedValues.clear();
        actions.onFiltersChanged(0);
    }

    /**
     * Initialize the facets adapter
     *
     * @param searchQuery the query
     */
    public void initFacetsAdapter(String searchQuery) {
        facetsAdapter = new SearchResultsFacetsAdapter(searchQuery, this, suggestMode);
        facetsAdapter.setQuery(searchQuery);
    }

    /**
     * Filter values.
     *
     * @param nameToFilter the text the value names must contain
     */
    public void filter(String nameToFilter) {
        if (nameToFilter.isEmpty()) {
            // An empty query refills the filtered list in place when one exists; it is not reset
            // to null.
            if (filteredFilters != null) {
                filteredFilters.clear();
                filteredFilters.addAll(filters);
            }
        } else {
            this.filteredFilters = new ArrayList<>();
            for (SearchFilter filter : filters) {
                List<SearchFilterValue> filteredValues = new ArrayList<>();
                for (SearchFilterValue value : filter.getValues()) {
                    // Theme values are compared by their cached display label in extra.
                    String nameToCompare = filter.getKey().equals("thema_facet_ss") ?
                            value.getExtra() :
                            value.getName();
                    if ((nameToCompare).toLowerCase(Locale.ROOT).
                            contains(nameToFilter.toLowerCase(Locale.ROOT))) {
                        filteredValues.add(new SearchFilterValue(value.getName(), value.getExtra(),
                                value.getCode(),
                                value.getCount(),
                                value.getTags()));
                    }
                }
                // Filters with no matching value are left out.
                if(!filteredValues.isEmpty()) {
                    SearchFilter filteredFilter = new SearchFilter();
                    filteredFilter.setKey(filter.getKey());
                    filteredFilter.setLabel(filter.getLabel());
                    filteredFilter.setValues(filteredValues);
                    this.filteredFilters.add(filteredFilter);
                }
            }
        }
        refreshFacets();
    }

    /**
     * Called when a selected value must be removed
     *
     * @param value the value (the facet) to remove
     */
    @Override
    public void onValueRemoved(String value) {
        SearchFilter keyToRemove = null;
        // If several entries share the name, the last one wins; if none matches, remove is called
        // with null.
        for (Map.Entry<SearchFilter, SearchFilterValue> entry : selectedValues.entrySet()) {
            if (entry.getValue().getName().equalsIgnoreCase(value)) {
                keyToRemove = entry.getKey();
            }
        }
        selectedValues.remove(keyToRemove);
        tracker.logEvent("EVENT_REMOVE_FILTER_RESULTS");
        actions.onFiltersChanged(0);
    }

    @Override
    public void onBindViewHolder(SearchResultsFilterViewHolder holder, int position) {
        if (filteredFilters != null) {
            holder.bindFilter(filteredFilters.get(position), selectedValueList(), formatFacetKey, readOnly);
        } else {
            holder.bindFilter(filters.get(position), selectedValueList(), formatFacetKey, readOnly);
        }
    }

    /**
     * Called when a filter is opened
     *
     * @param f       the filter to render
     * @param adapter the filter adapter
     * @param pos     the position of the filter in the filter collection (list)
     */
    @Override
    public void onFilterOpened(SearchFilter f, SearchFilterValuesAdapter adapter, int pos) {
        if (f.getKey().equals("thema_facet_ss")) {
            actions.onThemeFilterExpanded(f.getLabel(), adapter, pos);
        } else {
            actions.onFilterExpanded(f.getLabel(), adapter, pos);
        }
    }

    @Override
    public SearchResultsFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_results_filter_list_layout, parent, false);

        return new SearchResultsFilterViewHolder(itemView, this);
    }


    /**
     * The suggest flag only matters when no facets adapter exists yet.
     */
    public SearchResultsFacetsAdapter getFacetsAdapter(boolean suggest) {
        if (facetsAdapter == null) {
            facetsAdapter = new SearchResultsFacetsAdapter("", this, suggest);
        }
        return facetsAdapter;
    }


    /**
     * Called when the filters is toggled
     *
     * @param f   the filter being toggled
     * @param v   the value to toggle
     * @param pos the position in the list
     * @return true if selected, false otherwise
     */
    @Override
    public boolean onFilterToggled(SearchFilter f, SearchFilterValue v, int pos) {
        if (readOnly) {
            if (valuesAdapter != null) {
                valuesAdapter.listener.onValueSelected(v);
            }
            return false;
        }

        // The LISTAS value does not select anything; instead it passes its list names to the
        // excluded-keys callback, which must already be set.
        if (v == null || !v.getName().equals("LISTAS")) {
            if (isValueSelected(v)) {
                onValueRemoved(v.getName());
            } else {
                selectedValues.put(f, v);
            }
            facetsAdapter.setValues(selectedValueList());
            actions.onFiltersChanged(pos);
            // Reports the state after the toggle.
            return isValueSelected(v);
        } else {
            callbacks.onKeysChanged(v.getTags());
            return true;
        }
    }

    public void setCallbacks(ExcludedKeysListener callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Sets values adapter.
     *
     * @param adapter the adapter
     */
    public void setValuesAdapter(SearchFilterValuesAdapter adapter) {
        this.valuesAdapter = adapter;
    }


    /**
     * Select value.
     *
     * @param theFilter the filter
     * @param theValue  the value
     */
    public void selectValue(SearchFilter theFilter, SearchFilterValue theValue) {
        // The map holds one value per filter, so a new value replaces the previous one.
        selectedValues.put(theFilter, theValue);
    }

    @Override
    public int getItemCount() {
        return filteredFilters == null ? filters.size() : filteredFilters.size();
    }

    public interface FiltersListener {

    }

    public interface ExcludedKeysListener {
        void onKeysChanged(List<String> toString);
    }
}
