/*
 * Declares the callbacks that tie the search filter, filter value, applied facet and result
 * adapters to their hosts. Each nested interface covers one adapter's outgoing events, and the
 * top-level methods report a filter or value change.
 */
package search.ui;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

/**
 * Callback contracts used by the search filter and results adapters.
 */
public interface SearchFilterCallbacks {

    interface RecordClickListener {
        void onRecordClicked(Record record);

        void onAddSuggestClicked();
    }

    interface ValueRemovalListener {
        void onValueRemoved(String name);
    }

    interface FilterValueListener {
        void onValueSelected(SearchFilterValue value);
    }

    interface FilterAdapterListener {
        void onFilterItemSelected(SearchFilter filter, int position);

        /**
         * SearchFilterAdapter collapses every shown row except the one at position, and a position
         * matching no row collapses them all.
         */
        void deselectOthers(int position);
    }

    interface FilterSelectionListener {
        void onFilterOpened(SearchFilter filter, SearchFilterValuesAdapter adapter, int position);

        /**
         * The returned flag tells the caller whether the value ends up selected.
         */
        boolean onFilterToggled(SearchFilter filter, SearchFilterValue value, int position);
    }

    interface FilterActionListener {
        void onFiltersChanged(int position);

        void onFilterExpanded(String facetKey, SearchFilterValuesAdapter adapter, int position);

        void onThemeFilterExpanded(String facetKey, SearchFilterValuesAdapter adapter, int position);
    }

    void onFilterChanged(SearchFilter filter, int position);

    void onFilterValueChanged(SearchFilter filter, SearchFilterValue value);
}
