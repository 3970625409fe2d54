/*
 * Shows search result records in a grid, plus an optional full-width "Add suggestion" card held as
 * an extra entry at the end of the record list. setResults either appends a page of records or
 * replaces them all, and adds the card entry only on replacement. getItemViewType tells the card
 * (type 1) from a record (type 0), and the span lookups use that type so the card fills a whole
 * grid row. Clicks on records and on the card's confirm button go to the RecordClickListener,
 * while the card's cancel button removes the entry locally.
 */
package search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.presenter.adapter.model.SearchResultItemAddSuggestViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultItemViewHolder;

import app.reader.storage.AppUtils;

/**
 * The Results list adapter.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The Records.
     */
    private final ArrayList<Record> records;
    /**
     * The Listener.
     */
    private final SearchFilterCallbacks.RecordClickListener listener;
    /**
     * The span count.
     */
    private int spanCount;
    /**
     * Whether to show the "Add suggestion" card.
     */
    private boolean showAddSuggest;

    /**
     * Instantiates a new Search results adapter.
     *
     * @param listener the listener
     */
    public SearchResultsAdapter(SearchFilterCallbacks.RecordClickListener listener) {
        this.records = new ArrayList<>();
        // Default columns are 6 on tablets and 3 otherwise; setSpanCount overrides this, and the
        // value sets both the card's span and which rows get a top margin.
        this.spanCount = AppUtils.isTablet() ? 6 : 3;
        this.listener = listener;
    }

    private void onItemClicked(int position, View v) {
        listener.onRecordClicked(records.get(position));
    }

    private void onAddSuggestClicked(View v) {
        listener.onAddSuggestClicked();
    }

    private void onRemoveClicked(int position, View v) {
        records.remove(position);
        // Also rebinds from the removed position on, because click lambdas capture the position at
        // bind time and the later rows have shifted down by one.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    /**
     * Clear records.
     */
    public void clearRecords() {
        int count = records.size();
        records.clear();
        // The old size is read before clearing so the removal range covers every row.
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is only installed here when the attached RecyclerView already has a
        // GridLayoutManager; applySpanLookup installs the same lookup on demand.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == 1) { // "Add suggestion" card spans full grid
                        return spanCount;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Positions below spanCount form the first grid row and get a top margin equal to the
            // bottom one; with 3 columns that is positions 0 to 2.
            if (position < spanCount) {
                params.setMargins(0, AppUtils.toScreenPixels(16), 0, AppUtils.toScreenPixels(16));
            } else {
                params.setMargins(0, 0, 0, AppUtils.toScreenPixels(16));

            }
            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
            ((SearchResultItemViewHolder) holder).bindCover(records.get(position).getThumbnail());
            ((SearchResultItemViewHolder) holder).bindTitle(records.get(position).getTitle());
            // Format badge order: a non-empty suffix is joined with the short title as
            // suffix#shortTitle; otherwise a non-empty short title is used if BookInfoFormat
            // reports it supported; otherwise the record's own format.
            if (records.get(position).getSuffix() != null && !records.get(position).getSuffix().isEmpty()) {
                ((SearchResultItemViewHolder) holder).bindFormat(
                        new BookInfoFormat(records.get(position).getSuffix()
                                .concat("#" + records.get(position).getShortTitle())));
            } else if (records.get(position).getShortTitle() != null
                    && !records.get(position).getShortTitle().isEmpty() &&
                    (new BookInfoFormat(records.get(position).getShortTitle())).isSupported()) {
                ((SearchResultItemViewHolder) holder)
                        .bindFormat(new BookInfoFormat(records.get(position).getShortTitle()));
            } else {
                ((SearchResultItemViewHolder) holder).bindFormat(records.get(position).getFormat());

            }
        } else if (holder.getItemViewType() == 1) {
            holder.itemView.setTag(position);
            ((SearchResultItemAddSuggestViewHolder) holder).setOkListener(this::onAddSuggestClicked);
            ((SearchResultItemAddSuggestViewHolder) holder).setCancelListener(v -> onRemoveClicked(position, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_result_list_item_layout, parent, false);
            return new SearchResultItemViewHolder(itemView);
        } else if (viewType == 1) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_result_list_item_add_suggest_layout, parent, false);
            return new SearchResultItemAddSuggestViewHolder(itemView);
        } else {
            return null;
        }
    }


    /**
     * Sets results.
     *
     * @param results             the results
     * @param sholdAddNewMessages whether to append the results to the current ones
     * @param addButton           whether to show the "Add suggestion" card
     */
    public void setResults(SearchResults results, boolean sholdAddNewMessages, boolean addButton) {
        showAddSuggest = addButton;
        if (sholdAddNewMessages) {
            int cant = records.size();
            records.addAll(results.getRecords());
            // Only the new range is announced, starting at the old size, and no card entry is
            // added when appending.
            notifyItemRangeInserted(cant, results.getIds().length);
        } else {
            records.clear();
            records.addAll(results.getRecords());
            if (addButton) {
                // A placeholder record stands for the card, and getItemCount counts it like any
                // record.
                records.add(new Record(""));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * No notify call is made, so rows already laid out keep their margins and spans until they are
     * rebound.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Applies the span lookup to a RecyclerView's existing layout manager.
     */
    public void applySpanLookup(RecyclerView recyclerView) {
        // Any layout manager present must be a GridLayoutManager, as it is cast directly.
        if (recyclerView.getLayoutManager() != null) {
            ((GridLayoutManager) recyclerView.getLayoutManager())
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == 1) { // "Add suggestion" card spans full grid
                        return spanCount;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows shift.
        return position;
    }

    /**
     * Determines whether the item is a real record or the "Add suggestion" button.
     *
     * @param position the position
     */
    @Override
    public int getItemViewType(int position) {
        // An entry counts as the card only while showAddSuggest is set and its record id is empty;
        // otherwise it renders as a normal record.
        return records.get(position).getRecordId().isEmpty() && showAddSuggest ? 1 : 0;
    }
}
