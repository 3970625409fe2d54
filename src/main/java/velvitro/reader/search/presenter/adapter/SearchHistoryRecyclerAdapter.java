/*
 * Shows search history items in a RecyclerView and keeps the shared list and the rows in step.
 * Each row holder gets the adapter itself as its item listener. A label click goes from the holder
 * to onItemSelected and then to the outer listener's onItemSearched. A remove click goes to
 * onItemRemoved, which edits the list, notifies the view and reports upward. addOrMoveToTop and
 * clearHistory change the same list from outside, and each change made here is paired with the
 * matching notify call so row positions stay consistent.
 */
package velvitro.reader.search.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import java.util.Collections;
import java.util.List;

import history.SearchHistoryItem;

public class SearchHistoryRecyclerAdapter
        extends RecyclerView.Adapter<SearchHistoryRecyclerAdapter.SearchHistoryItemViewHolder>
        implements SearchHistoryListener.SearchHistoryItemListener {

    private final SearchHistoryListener listener;

    /**
     * This is the caller's list, assigned by reference rather than copied, so both sides see the
     * same edits; it must support add and remove at an index.
     */
    private List<SearchHistoryItem> items;

    public SearchHistoryRecyclerAdapter(List<SearchHistoryItem> items, SearchHistoryListener listener) {
        this.items = items;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public static class SearchHistoryItemViewHolder extends RecyclerView.ViewHolder {

        private final SearchHistoryListener.SearchHistoryItemListener listener;

        @BindView(R.id.label_text_view)
        AppCompatTextView txtLabel;

        @BindView(R.id.remove_icon)
        AppCompatImageView removeIcon;

        public SearchHistoryItemViewHolder(View view, SearchHistoryListener.SearchHistoryItemListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        /**
         * Both click handlers pass 0 as the position; onItemSelected ignores it, and onItemRemoved
         * finds the item's index itself.
         */
        private void onRemoveClicked(SearchHistoryItem item, View view) {
            listener.onItemRemoved(item, 0);
        }

        private void onLabelClicked(SearchHistoryItem item, View view) {
            listener.onItemSelected(item, 0);
        }

        public void bind(SearchHistoryItem item) {
            txtLabel.setText(item.getLabel());

            // Listeners are reset on every bind because holders are recycled; each lambda captures
            // the item of this bind, so a reused row reports the item it shows now.
            removeIcon.setOnClickListener(view -> onRemoveClicked(item, view));
            itemView.setOnClickListener(view -> onLabelClicked(item, view));
        }
    }

    /**
     * An item already in the list is moved to the first entry and the entries before it shift
     * down: for [a, b, c], moving c gives [c, a, b]. Equality is decided by SearchHistoryItem.equals.
     */
    public void addOrMoveToTop(SearchHistoryItem item) {
        int pos = items.indexOf(item);
        if (pos != -1) {
            items.add(0, items.remove(pos));
            // Moving an item from position 2, for example, is reported as a move from 2 to 0
            // rather than as a removal and an insertion.
            notifyItemMoved(pos, 0);
        } else {
            items.add(0, item);
            notifyItemInserted(0);
        }
    }

    public void clearHistory() {
        // The size is read before the clear so the removal notice covers every former row: three
        // items give notifyItemRangeRemoved(0, 3).
        int sz = items.size();
        items.clear();
        notifyItemRangeRemoved(0, sz);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public SearchHistoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history,
                parent, false);
        // Passing this makes the adapter the row's item listener, which routes clicks back into
        // onItemSelected and onItemRemoved.
        return new SearchHistoryItemViewHolder(view, this);
    }

    @Override
    public void onItemSelected(SearchHistoryItem item, int position) {
        listener.onItemSearched(item);
    }

    @Override
    public void onItemRemoved(SearchHistoryItem item, int position) {
        // The index has to be found before the removal, because afterwards the item is no longer
        // in the list.
        int actualPosition = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(actualPosition);
        listener.onItemDeleted(item);
        // This check runs after onItemDeleted, so the outer listener hears of the deletion before
        // it hears that the history is empty.
        if(items.size() == 0) {
            listener.onHistoryEmpty();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
