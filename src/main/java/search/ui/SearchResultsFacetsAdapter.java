/*
 * Shows the applied search chips: the query text, when non-empty, as a first row without a remove
 * icon, then one row per value passed to setValues, each with a remove icon. Each holder receives
 * the ValueRemovalListener. A non-empty query shifts every value row down by one position.
 */
package search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFacetsItemViewHolder;

/**
 * The type search results facets adapter.
 */
public class SearchResultsFacetsAdapter extends RecyclerView.Adapter<SearchResultsFacetsItemViewHolder> {

    private final SearchFilterCallbacks.ValueRemovalListener listener;
    private final boolean suggestMode;
    private List<SearchFilterValue> values;
    private String query;

    /**
     * Instantiates a new search results facets adapter.
     *
     * @param listListener the list listener
     */
    SearchResultsFacetsAdapter(String formatFacetKey, SearchFilterCallbacks.ValueRemovalListener listListener, boolean suggest) {
        // The first argument is taken as the initial query text, so a non-empty string adds the
        // leading query row.
        query = formatFacetKey;
        this.values = new ArrayList<>();
        this.listener = listListener;
        suggestMode = suggest;
    }

    /**
     * Sets values.
     *
     * @param filterValues the filter values
     */
    void setValues(List<SearchFilterValue> filterValues) {
        // Copies into a fresh list, so later changes to the caller's list do not alter the rows
        // shown.
        values = new ArrayList<>();
        values.addAll(filterValues);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchResultsFacetsItemViewHolder holder, int position) {

        if (!query.isEmpty() && position == 0) {
            holder.bindFacet(query, false);
            holder.resetIcons();
        } else {
            // With query "x" and two values, position 1 reads the first value and position 2 the
            // second.
            final SearchFilterValue searchFilterValue = values.get(!query.isEmpty() ? position - 1 : position);
            holder.bindFacet(searchFilterValue.getName(), searchFilterValue.isSelected());
            // Unselected values get resource 0; selected ones get the format icon, or -1 when the
            // format is not supported.
            holder.setIconResource(searchFilterValue.isSelected() ?
                    getFormatLabel(searchFilterValue, holder.itemView.getContext()) :
                    0);
            holder.showRemoveIcon();
        }

    }

    @Override
    public SearchResultsFacetsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = suggestMode ?
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_result_facets_item_layout_suggest, parent, false) :
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_result_facets_item_layout, parent, false);

        return new SearchResultsFacetsItemViewHolder(itemView, listener);
    }

    private int getFormatLabel(SearchFilterValue filterValue, Context context) {
        // The code is preferred over the name when building the format; an empty code falls back
        // to the name.
        String code = filterValue.getCode().isEmpty() ? filterValue.getName() : filterValue.getCode();
        BookInfoFormat format = new BookInfoFormat(code);
        return format.isSupported() ? format.getIconResource(context) : -1;

    }

    /**
     * Sets query.
     *
     * @param query the query
     */
    public void setQuery(String query) {
        this.query = query;
        notifyDataSetChanged();
    }


    /**
     * How many of the values shown are selected.
     */
    public int getSelectedCount() {
        int count = 0;
        for (SearchFilterValue value : values) {
            if (value.isSelected()) count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for a non-empty query, so two values and a query give 3 rows.
        return query.isEmpty() ? values.size() : values.size() + 1;
    }
}
