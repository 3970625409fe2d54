/*
 * Lists labelled detail rows of a record, each showing either a list of links or a plain value,
 * plus an optional description. The presenter is handed to every holder, and setItems replaces the
 * rows without notifying, so the caller has to refresh the list afterwards.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import details.DetailsRow;

import java.util.ArrayList;
import java.util.List;

import ip.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.DetailsRecordRowViewHolder;

public class DetailsRecordAdapter extends RecyclerView.Adapter<DetailsRecordRowViewHolder> {
    private final List<DetailsRow> items = new ArrayList<>();
    private final RecordDetailPresenter listener;

    public DetailsRecordAdapter(RecordDetailPresenter recordDetailPresenter) {
        super();
        listener = recordDetailPresenter;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids and view types both equal the position, so each position gets its own holder type
        // and holders are not reused across positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(DetailsRecordRowViewHolder itemViewHolder, int position) {
        if (items.size() > position) {
            DetailsRow recordDetail = items.get(position);
            // This identity check skips the rebind when the holder already shows this exact row
            // object.
            if (itemViewHolder.itemView.getTag() != recordDetail) {
                itemViewHolder.itemView.setTag(recordDetail);
                itemViewHolder.bindTitle(recordDetail.getLabel());
                // A non-empty link list wins over the value; a null or empty one falls back to the
                // value text.
                if (recordDetail.getLinks() != null && !recordDetail.getLinks().isEmpty()) {
                    itemViewHolder.bindFacetList(itemViewHolder.itemView.getContext(), recordDetail.getLinks(), recordDetail.getLinkType());
                } else {
                    itemViewHolder.bindDescription(itemViewHolder.itemView.getContext(), recordDetail.getValue());
                }
                itemViewHolder.setDescription(itemViewHolder.itemView.getContext(), recordDetail.getDescription());
            }
        }
    }

    @Override
    public DetailsRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_details_item_layout, parent, false);
        return new DetailsRecordRowViewHolder(typeView, listener);
    }

    public void setItems(List<DetailsRow> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
