package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import details.RecordDetails;

import mp.PhysicalCopyPresenter;

import velvitro.reader.record.presenter.adapter.model.PhysicalRowViewHolder;

public class PhysicalBookAdapter extends RecyclerView.Adapter<PhysicalRowViewHolder> {
    private final PhysicalCopyPresenter presenter;
    private final List<RecordDetails.PhysicalCopy> items = new ArrayList<>();
    /**
     * -1 means no limit; any value of zero or less leaves the list uncapped.
     */
    private int maxItems = -1;

    public PhysicalBookAdapter(PhysicalCopyPresenter physicalCopyPresenter) {
        super();
        this.presenter = physicalCopyPresenter;
        setHasStableIds(true);
    }

    private void onItemClick(RecordDetails.PhysicalCopy physicalCopyItem, View view) {
        presenter.onPhysicalCopySelected(physicalCopyItem.getId());
    }

    @Override
    public int getItemCount() {
        // With maxItems 3 and 5 copies only 3 are shown; limits at or above the size have no
        // effect.
        return (maxItems > 0 && items.size() > maxItems) ? maxItems : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are only stable while the list order stays the same.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PhysicalRowViewHolder itemViewHolder, int position) {
        if (items.size() > position) {
            RecordDetails.PhysicalCopy physicalCopyItem = items.get(position);
            if (itemViewHolder.itemView.getTag() != physicalCopyItem) {
                itemViewHolder.itemView.setTag(physicalCopyItem);
                itemViewHolder.setLibrary(physicalCopyItem.getLibrary());
                itemViewHolder.setLocation(physicalCopyItem.getLocation());
                itemViewHolder.itemView.setOnClickListener(view -> onItemClick(physicalCopyItem, view));
                // The status message has "{fecha}" replaced by the copy's date.
                itemViewHolder.setAvailability(itemViewHolder.itemView.getContext().getString(physicalCopyItem.getStatus().getMessageRes()).replace("{fecha}", physicalCopyItem.getDate()));
            }
        }
    }

    @Override
    public PhysicalRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.physical_list_item_layout, parent, false);
        return new PhysicalRowViewHolder(typeView);
    }

    /**
     * Does not notify; the new limit takes effect on the next refresh.
     */
    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setItems(List<RecordDetails.PhysicalCopy> items) {
        this.items.clear();
        this.items.addAll(items);
    }

}
