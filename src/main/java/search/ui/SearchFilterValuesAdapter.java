/*
 * Lists the values of one search filter with their counts and check marks, as format rows (view
 * type 0, when the filter key matches facetKey) or as label rows (type 1). The number of rows
 * shown depends on visibleCount, which expand, collapse and showMore set. While a text filter is
 * active, the filtered copy is listed in full instead. Selection state is read from the list
 * passed at construction by comparing names, and row taps hand the row's value to the
 * FilterValueListener. The RecyclerView captured on attachment is used for focus changes and for
 * language labels, so those need the adapter attached.
 */
package search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterFormatsItemViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterItemViewHolder;

import app.prefs.AppPreferences;

import app.reader.storage.AppUtils;

import di.ServiceLocator;

/**
 * Adapter for filter values (formats, languages, themes).
 */
public class SearchFilterValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView recyclerView;

    private SearchFilter filter;
    /**
     * Null means rows come straight from the filter's values; a non-null list is the result of
     * filterValues and replaces them, even when it is empty.
     */
    private List<SearchFilterValue> filteredValues = null;
    /**
     * Values already chosen; a row is checked when any entry here has the same name.
     */
    private final List<SearchFilterValue> selected;
    public final SearchFilterCallbacks.FilterValueListener listener;

    private boolean expanded;
    /**
     * Rows shown when not text-filtering; starts at 4, and expand, collapse and showMore set it to
     * the filter size, at most 4 or at most 20.
     */
    private int visibleCount = 4;
    /**
     * In selection-only mode check boxes are hidden and every value is listed regardless of
     * visibleCount.
     */
    private boolean selectionOnly = false;
    /**
     * Filter key whose values use the format row layout; getItemViewType compares it without
     * regard to case.
     */
    private String facetKey = "format_facet_ss";
    private final int selectedIndex = -1;

    private ValuesListener valuesListener;
    private final AppPreferences repository = ServiceLocator.getLiveData(AppPreferences.class).getValue();

    /**
     * Instantiates a new search values adapter.
     *
     * @param searchFilter the search filter
     * @param list         the list of already selected values
     * @param listener     the listener
     */
    public SearchFilterValuesAdapter(SearchFilter searchFilter, List<SearchFilterValue> list,
                                     SearchFilterCallbacks.FilterValueListener listener) {
        this.filter = searchFilter;
        this.selected = list;
        this.listener = listener;
    }

    private void refreshFilter() {
        for (SearchFilter filterFromList : repository.getCurrentFilterList()) {
            // Replaces the held filter with the entry of the same key from the preferences'
            // current list, so expand works on the latest values; if no key matches, the old
            // filter is kept.
            if (filter.getKey().equals(filterFromList.getKey())) {
                filter = filterFromList;
                break;
            }
        }
    }

    private String getFacetKey() {
        return facetKey;
    }

    /**
     * Is selected boolean.
     *
     * @param v the 'value' to check if selected or not
     * @return true if already selected
     */
    private boolean isSelected(SearchFilterValue v) {
        for (SearchFilterValue s : selected) {
            if (s.getName().equals(v.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when an item is clicked.
     *
     * @param holder the holder
     * @param v      the clicked view
     */
    private void onItemClicked(RecyclerView.ViewHolder holder, final View v) {
        // The value comes from the tag set during binding, so it matches the value last bound to
        // that row.
        listener.onValueSelected((SearchFilterValue) holder.itemView.getTag());
    }

    private void focusFirstItem() {
        // Find the view holder of the first item in the list
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        // If it's not null, request focus on it.
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus();
        }
    }

    private void focusFifthItem() {
        // Find the view holder of the fifth item in the list
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(4);
        // If it's not null, request focus on it.
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchFilterValue searchFilterValue;
        // Positions index the filtered copy while a text filter is active, and the filter's own
        // values otherwise.
        if (filteredValues == null) {
            searchFilterValue = filter.getValues().get(position);
        } else {
            searchFilterValue = filteredValues.get(position);
        }
        holder.itemView.setTag(searchFilterValue);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        if (selected != null) {
            selected.toString();
        }

        if (holder.getItemViewType() == 0) {
            SearchResultsFilterFormatsItemViewHolder formatsItemViewHolder =
                    (SearchResultsFilterFormatsItemViewHolder) holder;
            // The format string is code#name when a code exists, and just the name otherwise; for
            // example code "X" and name "Y" give "X#Y".
            String value = searchFilterValue.getCode().isEmpty() ? searchFilterValue.getName() :
                    searchFilterValue.getCode().concat("#" + searchFilterValue.getName());
            formatsItemViewHolder.bindFormat(new BookInfoFormat(value));
            formatsItemViewHolder.setLabel(searchFilterValue.getName());
            formatsItemViewHolder.setValue(searchFilterValue.getCount());
            if (!selectionOnly) {
                // While expanded the check box is hidden, but the checked state is still set.
                if (expanded) {
                    formatsItemViewHolder.hideCheckBox();
                }
                formatsItemViewHolder
                        .setChecked(isSelected(searchFilterValue));
            } else {
                formatsItemViewHolder.hideCheckBox();
            }
            searchFilterValue.setSelected(true);
            formatsItemViewHolder.updateContentDescription();

        } else {
            final SearchResultsFilterItemViewHolder filterItemViewHolder =
                    (SearchResultsFilterItemViewHolder) holder;
            if (filter != null && (filter.getKey().equals("idioma_facet_ss") ||
                    filter.getKey().equals("idioma_original_facet_ss"))) {
                filterItemViewHolder.bindLabel(AppUtils.getLanguageDisplayName(searchFilterValue.getName(), recyclerView.getContext()));
            } else if (filter != null && filter.getKey().equals("thema_facet_ss")) {
                // Theme labels are looked up once through AppUtils.getRemoteString and cached in
                // the value's extra field; later binds, and the theme text search in
                // SearchFiltersAdapter, read that cached label.
                if (searchFilterValue.getExtra().isEmpty()) {
                    String label = AppUtils.getRemoteString(searchFilterValue.getName());
                    filterItemViewHolder.bindLabel(label);
                    searchFilterValue.setExtra(label);
                } else {
                    filterItemViewHolder.bindLabel(searchFilterValue.getExtra());
                }

            } else {
                filterItemViewHolder.bindLabel(searchFilterValue.getName());
            }
            filterItemViewHolder.bindValue(searchFilterValue.getCount());
            if (!selectionOnly) {
                if (expanded) {
                    filterItemViewHolder.hideCheckBox();
                }
                filterItemViewHolder.setChecked(isSelected(searchFilterValue));
            } else {
                filterItemViewHolder.hideCheckBox();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//Format facet
            View formatsItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_results_filter_format_list_item_layout, parent, false);
            return new SearchResultsFilterFormatsItemViewHolder(formatsItemView);
        } else {
            View filterItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_results_filter_list_item_layout, parent, false);
            return new SearchResultsFilterItemViewHolder(filterItemView);
        }
    }


    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(ValuesListener listener) {
        this.valuesListener = listener;
    }

    /**
     * Reset filter list, so we display the full list of values instead the filtered one.
     */
    public void resetFilter() {
        this.filteredValues = null;
        // Clears the text filter so getItemCount falls back to the visibleCount rule.
        notifyDataSetChanged();
    }


    /**
     * Gets value count.
     *
     * @return the value count
     */
    public int getValueCount() {
        return filter.size();
    }

    /**
     * Gets the list of values displayed / filtered.
     *
     * @return the displayed values
     */
    public List<SearchFilterValue> getDisplayedValues() {
        return filteredValues == null ? filter.getValues() : filteredValues;
    }

    /**
     * Filter values.
     *
     * @param nameToFilter the text the value labels must contain
     */
    public void filterValues(String nameToFilter) {
        // An empty query clears the text filter instead of matching every label.
        if (nameToFilter.isEmpty()) {
            resetFilter();
        } else {
            this.filteredValues = new ArrayList<>();
            for (int i = 0; i < filter.size(); i++) {
                // Matching is a case-insensitive substring test on value labels; each match
                // becomes a new value built from its label, count and tags.
                if (filter.getValueLabel(i).toLowerCase().contains(nameToFilter.toLowerCase())) {
                    this.filteredValues.add(new SearchFilterValue(filter.getValueLabel(i),
                            filter.getValueCount(i),
                            filter.getValues().get(i).getTags()));
                }
            }
            notifyDataSetChanged();
        }

    }


    /**
     * Sets facet key.
     *
     * @param key the key
     */
    public void setFacetKey(String key) {
        this.facetKey = key;
    }

    /**
     * Sets the selection-only mode.
     *
     * @param selection toggles selection
     */
    public void setSelectionOnly(boolean selection) {
        this.selectionOnly = selection;
    }

    /**
     * Expand.
     */
    public void expand() {
        expanded = true;
        // The filter is refreshed before its size is read, so the row count reflects the latest
        // list.
        refreshFilter();
        visibleCount = filter.size();
        notifyDataSetChanged();
    }

    /**
     * Collapse.
     */
    public void collapse() {
        this.expanded = false;
        visibleCount = Math.min(filter.size(), 4);
        notifyDataSetChanged();
        // Focus moves after the relayout posted to the RecyclerView, once the first row's holder
        // exists again.
        recyclerView.post(this::focusFirstItem);
    }

    /**
     * Show more.
     */
    public void showMore() {
        this.expanded = false;
        visibleCount = Math.min(filter.size(), 20);
        notifyDataSetChanged();
        recyclerView.post(this::focusFifthItem);
    }

    @Override
    public int getItemCount() {
        if (filteredValues == null) {
            // Example: with 10 values and visibleCount 4 this gives 4 rows; with 3 values it gives
            // 3, since 3 is below visibleCount.
            return !selectionOnly && (filter == null || filter.size() >= visibleCount) ?
                    visibleCount :
                    filter.size();
        } else {
            return filteredValues.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 picks the format layout and holder; every other key gets type 1.
        return !(filter.getKey().equalsIgnoreCase(getFacetKey())) ? 1 : 0;
    }

    /**
     * The interface Values listener.
     */
    public interface ValuesListener {
    }
}
