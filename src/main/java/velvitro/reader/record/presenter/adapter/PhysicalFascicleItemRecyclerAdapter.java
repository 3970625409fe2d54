/*
 * Shows the items of one fascicle as cells with a number and reports the id of a tapped item
 * through TextActionCallback.onFirstAction. setItems copies the items in. onBindViewHolder tags
 * each cell with the item id and writes its number. The holder reads the tag back when its number
 * view is clicked. PhysicalFascicleRecyclerAdapter creates one of these for each of its rows and
 * lays it out as a grid.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import model.PhysicalFascicle;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import adapter.TextActionCallback;

public class PhysicalFascicleItemRecyclerAdapter
        extends RecyclerView.Adapter<PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder> {

    private final List<PhysicalFascicle.FascicleItem> items = new ArrayList<>();
    private final TextActionCallback listener;

    public PhysicalFascicleItemRecyclerAdapter(TextActionCallback listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, not the fascicle items' ids.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are not shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(PhysicalFascicleItemRowViewHolder holder,
                                 int position) {
        // An out-of-range position leaves the holder as it was.
        if (items.size() > position) {
            PhysicalFascicle.FascicleItem item = items.get(position);
            // onClick casts this tag to String, so item ids reaching here must be strings.
            holder.itemView.setTag(item.getId());
            holder.bindNumber(item.getNumber());
        }
    }

    @Override
    public PhysicalFascicleItemRowViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_physical_fascicle_view, parent, false);
        return new PhysicalFascicleItemRowViewHolder(rowView, listener);
    }

    /**
     * Replaces the contents without a notify call. The owning row holder attaches this adapter to
     * its grid before calling this method.
     */
    public void setItems(List<PhysicalFascicle.FascicleItem> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PhysicalFascicleItemRowViewHolder extends RecyclerView.ViewHolder {
        private final TextActionCallback listener;
        @BindView(R.id.txtNumber)
        TextView txtNumber;

        public PhysicalFascicleItemRowViewHolder(View itemView, TextActionCallback listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void bindNumber(String number) {
            txtNumber.setText(number);
        }

        @OnClick
        public void onClick(View v) {
            // Reports the id of the item bound to this cell through the first action of the
            // callback.
            listener.onFirstAction((String) itemView.getTag());
        }
    }
}
