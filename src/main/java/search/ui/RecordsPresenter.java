/*
 * Feeds the search screen's browse tabs to a ViewPager2. When the facets string is non-empty, tab
 * 0 reuses the filter adapter passed in, and every tab after it lists the values of one filter.
 * Each page is a bare BrowsePage that holds a list over the adapter createFragment gives it. A
 * tapped value goes to the callbacks together with its filter. The ids come from a per-instance
 * base, so the pager keeps only the fragments made by this presenter.
 */
package search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import es.velvitro.eleo.R;
import velvitro.reader.base.view.App;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

/**
 * The search screen's browse pages, one tab a page: first the filters of the last filtered search
 * (when its facets are set), then one page for each visible filter listing its values. Choosing a
 * value hands it to the callbacks (the search presenter), which searches by it.
 */
public class RecordsPresenter extends FragmentStateAdapter {

    private final List<SearchFilter> filters;
    private final SearchFilterAdapter facetAdapter;
    /**
     * Drives every position shift below. Null or empty means filter i sits at tab i; otherwise tab
     * 0 is the facets page and filter i sits at tab i + 1.
     */
    private final String facets;
    private final SearchFilterCallbacks callbacks;
    /** Page ids are new to each presenter, so pages the framework restores are dropped and built afresh. */
    private final long idBase = System.nanoTime();

    public RecordsPresenter(FragmentManager fragmentManager, Lifecycle lifecycle, List<SearchFilter> filters,
                            SearchFilterAdapter facetAdapter, String facets, SearchFilterCallbacks callbacks) {
        super(fragmentManager, lifecycle);
        this.filters = filters;
        this.facetAdapter = facetAdapter;
        this.facets = facets;
        this.callbacks = callbacks;
    }

    private boolean hasFacetsPage() {
        return facets != null && !facets.isEmpty();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        BrowsePage page = new BrowsePage();
        // With a facets page, tab 3 shows filters.get(2); without one, tab 3 shows filters.get(3).
        if (hasFacetsPage() && position == 0) {
            page.adapter = facetAdapter;
        } else {
            page.adapter = new ValuesAdapter(filters.get(position - (hasFacetsPage() ? 1 : 0)), callbacks);
        }
        return page;
    }

    @Override
    public int getItemCount() {
        // For example, four filters give five tabs with a facets page and four without one.
        return filters.size() + (hasFacetsPage() ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids run idBase, idBase + 1, and so on, one per position, so containsItem can test an id
        // by range alone.
        return idBase + position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Only the ids this instance hands out for its current count pass. An id made from another
        // base, or one past the count, fails, and the pager then drops the fragment it had kept
        // for that id.
        return itemId >= idBase && itemId < idBase + getItemCount();
    }

    public CharSequence getPageTitle(int position) {
        if (hasFacetsPage()) {
            // Uses the same shift as createFragment, so each title matches the page it labels.
            if (position == 0) return App.getContext().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
            position--;
        }
        return filters.get(position).getLabel();
    }

    /** One page: a list over the adapter the pager gave it. */
    public static class BrowsePage extends Fragment {

        /**
         * Held only in this field and not in the fragment's arguments, so it lives only as long as
         * this instance.
         */
        private RecyclerView.Adapter<?> adapter;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(adapter);
            return list;
        }
    }

    /** The values of one filter, a row each. */
    private static class ValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final SearchFilter filter;
        private final SearchFilterCallbacks callbacks;

        ValuesAdapter(SearchFilter filter, SearchFilterCallbacks callbacks) {
            this.filter = filter;
            this.callbacks = callbacks;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_filter_list_item_value_layout, parent, false);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the label view
            // is looked up again on each bind.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SearchFilterValue value = filter.getValues().get(position);
            TextView label = holder.itemView.findViewById(R.id.search_filter_value_item_label);
            label.setText(filter.getValueLabel(position));
            // The click captures this row's value object, and the callbacks receive it with its
            // filter.
            holder.itemView.setOnClickListener(v -> callbacks.onFilterValueChanged(filter, value));
        }

        @Override
        public int getItemCount() {
            // onBindViewHolder indexes getValues() and getValueLabel() by the same positions, from
            // 0 up to this count.
            return filter.size();
        }
    }
}
