/*
 * Shows purchase-suggestion search results in a RecyclerView and keeps each row's suggest button,
 * requested badge and count in step with state pushed in later. setCount and setRequested store a
 * value and queue a rebind of visible matching rows. bindState picks the button state from those
 * maps and from the actions object's suggested list. Appends and row refreshes post to the
 * RecyclerView captured in onAttachedToRecyclerView, so they need the adapter to be attached.
 */
package app.suggest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import gr.FilterController;
import gr.SuggestPurchaseActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.suggestPurchase.presenter.adapter.model.SuggestPurchaseSearchViewHolder;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import app.library.repository.SessionStore;

import q10.ServiceLocator;

import suggestions.CoverModel;

public class SuggestPurchaseAdapter extends RecyclerView.Adapter<SuggestPurchaseSearchViewHolder> implements PaginationRecyclerView.ItemMoveListener {

	private final List<Record> records = new ArrayList<>();
	private final HashMap<String, Integer> suggestionCounts = new HashMap<>();
	/**
	 * Requested flags; bindState and onBindViewHolder look them up by each record's series, and a
	 * missing key counts as not requested.
	 */
	private final HashMap<String, Boolean> requestedStates = new HashMap<>();
	private final FilterController rowListener;
	private final SuggestPurchaseActions suggestActions;
	/**
	 * Read once at construction, and true only when the session's configured suggest-purchase type
	 * equals "Unlimited" with matching case; it hides counts and changes the button choice in
	 * bindState.
	 */
	private final boolean unlimitedAccount;
	private RecyclerView recyclerView;
	private boolean pendingRefresh = false;

	public SuggestPurchaseAdapter(FilterController rowListener, SuggestPurchaseActions suggestActions) {
		this.rowListener = rowListener;
		this.suggestActions = suggestActions;
		this.unlimitedAccount = ServiceLocator.lazy(SessionStore.class).getValue().getConfigurationResponse().getSuggestPurchaseType().equals("Unlimited");
	}

	private boolean isSuggested(Record record) {
		for (CoverModel suggested: suggestActions.getSuggestedRecords()) {
			if (record.getRecordId().equalsIgnoreCase(suggested.getRecordId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public SuggestPurchaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggest_search_row, parent, false);
		return new SuggestPurchaseSearchViewHolder(view);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	/**
	 * The stored key is also passed to refreshRequestedFor, which matches it against record series
	 * rather than ids.
	 */
	public void setRequested(String recordId, Boolean requested) {
		requestedStates.put(recordId, requested);
		refreshRequestedFor(recordId);
	}

	private void addSuggestion(Record record, SuggestPurchaseSearchViewHolder holder) {
		suggestActions.suggestPurchase(record, holder.getRequestStatus());
	}

	/**
	 * The length of the inserted range comes from the results' id array, not from the list of
	 * records that was appended.
	 */
	private void notifyInserted(int start, SearchResults results) {
		notifyItemRangeInserted(start, results.getIds().length);
	}

	private void onRowClick(View v) {
		suggestActions.openRecord((Record) v.getTag(), false);
	}

	/**
	 * Disables the pressed button first so repeated taps do not send another suggestion while this
	 * one is handled.
	 */
	private void onSuggestClicked(Record record, SuggestPurchaseSearchViewHolder holder, View v) {
		v.setEnabled(false);
		addSuggestion(record, holder);
	}

	private void refreshRow(RecyclerView.ViewHolder viewHolder, Record record) {
		onBindViewHolder((SuggestPurchaseSearchViewHolder) viewHolder, records.indexOf(record));
	}

	private void updateRow(Record record, RecyclerView.ViewHolder viewHolder) {
		int rowIndex = records.indexOf(record);
		bindState((SuggestPurchaseSearchViewHolder) viewHolder, rowIndex);
		notifyItemChanged(rowIndex);
	}

	/**
	 * Example: a suggested record gets NOT_SUGGEST whatever its flags; otherwise a requested
	 * record on a limited account gets REQUEST_SUGGEST, an unrequested one gets ADD_SUGGEST, and a
	 * requested record on an unlimited account has its button hidden.
	 */
	private void bindState(SuggestPurchaseSearchViewHolder holder, int position) {
		Record record = records.get(position);

		boolean isRequested = requestedStates.containsKey(record.getSeries()) && Boolean.TRUE.equals(requestedStates.get(record.getSeries()));
		holder.postAlreadyOnOtk(isRequested);
		if (isSuggested(record)) {
			holder.postSuggestedStatus(AddSuggestPurchaseButton.SuggestStatus.NOT_SUGGEST);
		} else if (!unlimitedAccount && isRequested) {
			holder.postSuggestedStatus(AddSuggestPurchaseButton.SuggestStatus.REQUEST_SUGGEST);
		} else if (!isRequested) {
			holder.postSuggestedStatus(AddSuggestPurchaseButton.SuggestStatus.ADD_SUGGEST);
		} else {
			holder.postHideRequestButton();
		}
	}

	public void appendResults(SearchResults results) {
		// With 20 rows held and 10 new ones, start is 19 and the posted insert notice covers ten
		// positions from 19; with zero or one row held, start is 0 and the whole list is refreshed
		// instead.
		int start = records.isEmpty() ? 0 : records.size() - 1;
		records.addAll(results.getRecords());
		if (start == 0) {
			notifyDataSetChanged();
		} else {
			recyclerView.post(() -> notifyInserted(start, results));
		}
	}

	public void setCount(String recordId, int count) {
		suggestionCounts.put(recordId, count);
		refreshCountFor(recordId);
	}

	public void clearResults() {
		records.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onItemMove(int from, int to) {
		rowListener.onItemMove(from, to);
	}

	/**
	 * Ids and view types both equal the position, so each position gets its own view type and
	 * holders are reused only for that same position.
	 */
	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public int getItemViewType(int index) {
		return index;
	}

	@Override
	public int getItemCount() {
		return records.size();
	}

	@Override
	public void onBindViewHolder(SuggestPurchaseSearchViewHolder holder, int position) {
		if (records.size() > position) {
			Record record = records.get(position);
			holder.itemView.setTag(record);
			holder.postTitle(record.getTitle());
			holder.postAuthor(record.getCode());
			holder.postPublisher(record.getTranslator());
			holder.loadThumbnail(record.getThumbnail());
			// A non-empty short title is turned into the format icon; otherwise the record's own
			// format is used.
			if (record.getShortTitle() != null && !record.getShortTitle().isEmpty()) {
				holder.setFormatIcon(new BookInfoFormat(record.getShortTitle()));
			} else {
				holder.setFormatIcon(record.getFormat());
			}
			boolean isRequested = requestedStates.containsKey(record.getSeries()) && Boolean.TRUE.equals(requestedStates.get(record.getSeries()));
			// Set by refreshRequestedFor, so rows bound after a requested change also get the
			// button state, until resetRefresh clears the flag.
			if (pendingRefresh) {
				bindState(holder, position);
			}
			holder.postAlreadyOnOtk(isRequested);
			// The count appears only on limited accounts, and only when a positive count has been
			// stored for this record id.
			if (!unlimitedAccount && suggestionCounts.get(record.getRecordId()) != null && suggestionCounts.get(record.getRecordId()) > 0) {
				holder.postRecordCount(suggestionCounts.get(record.getRecordId()));
			}
			holder.itemView.setOnClickListener(this::onRowClick);
			holder.setRequestLoanClickListener(v -> onSuggestClicked(record, holder, v));
		}
	}

	public void resetRefresh() {
		pendingRefresh = false;
	}

	/**
	 * Only rows whose holder is currently laid out are rebound; off-screen matches pick up the new
	 * count at their next bind.
	 */
	public void refreshCountFor(String recordId) {
		for (Record record: records) {
			if (record.getRecordId().equalsIgnoreCase(recordId)) {
				RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(records.indexOf(record));
				if (holder != null) {
					recyclerView.post(() -> refreshRow(holder, record));
				}
			}
		}
	}

	/**
	 * Matches records by series, ignoring case, and queues updateRow for each match that is on
	 * screen.
	 */
	public void refreshRequestedFor(String series) {
		for (Record record: records) {
			if (record.getSeries().equalsIgnoreCase(series)) {
				RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(records.indexOf(record));
				if (holder != null) {
					recyclerView.post(() -> updateRow(record, holder));
				}
			}
		}
		// Set even when no row matched, so every later bind also runs bindState.
		pendingRefresh = true;
	}
}
