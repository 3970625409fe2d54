/*
 * Lists search filters as rows whose holders report back through this adapter. A row selection is
 * forwarded to the SearchFilterCallbacks given at construction. deselectOthers collapses the other
 * rows that currently have holders. The RecyclerView reference is captured on attachment and must
 * be present before any collapsing can happen.
 */
package search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.presenter.adapter.model.SearchFilterItemViewHolder;

public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterItemViewHolder>
        implements SearchFilterCallbacks.FilterAdapterListener {

    private final List<SearchFilter> filters;
    /**
     * Stays null until onAttachedToRecyclerView runs; deselectOthers does nothing while it is
     * null.
     */
    private RecyclerView recyclerView;
    private final SearchFilterCallbacks listener;

    public SearchFilterAdapter(List<SearchFilter> filters, SearchFilterCallbacks callback) {
        this.filters = filters;
        this.listener = callback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void resetSelection() {
        // No adapter position is -1, so every row that has a holder is collapsed.
        deselectOthers(-1);
    }

    @Override
    public void onFilterItemSelected(SearchFilter filter, int position) {
        listener.onFilterChanged(filter, position);
    }

    @Override
    public void deselectOthers(int position) {
        if (recyclerView != null) {
            for (int i = 0; i < getItemCount(); i++) {
                // Rows without a laid-out holder yield null and are skipped.
                if (i != position && recyclerView.findViewHolderForAdapterPosition(i) != null) {
                    ((SearchFilterItemViewHolder) recyclerView.findViewHolderForAdapterPosition(i)).collapse();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(SearchFilterItemViewHolder holder, int position) {
        holder.bind(filters.get(position));
        // Marks each bound holder non-recyclable, so it is not reused for another row.
        holder.setIsRecyclable(false);
    }

    @Override
    public SearchFilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_filter_list_item_layout, parent, false);
        return new SearchFilterItemViewHolder(v, this);
    }
}
