/*
 * Shows physical fascicles grouped by year: each row has a year label and a nested grid of that
 * year's fascicle items. setFascicles copies the list. Each row holder creates its own
 * PhysicalFascicleItemRecyclerAdapter with the shared TextActionCallback, in a grid of 6 columns
 * on tablets or 3 otherwise. bind attaches that adapter, loads the year's items into it and sets
 * the year text. Taps on an item's number therefore reach the callback's onFirstAction with that
 * item's id.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.PhysicalFascicle;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import adapter.TextActionCallback;

import app.reader.storage.AppUtils;

public class PhysicalFascicleRecyclerAdapter extends RecyclerView.Adapter<PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder> {

    private final List<PhysicalFascicle> fascicles = new ArrayList<>();
    private final TextActionCallback listener;
    private final int selectedPosition = -1;

    public PhysicalFascicleRecyclerAdapter(TextActionCallback listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PhysicalFascicleRowViewHolder holder, int position) {
        // Positions past the end of fascicles leave the row unchanged.
        if (fascicles.size() > position) {
            holder.bind(fascicles.get(position));
        }
    }

    @Override
    public PhysicalFascicleRowViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.physical_fascicle_view, parent, false);
        return new PhysicalFascicleRowViewHolder(rowView, listener);
    }

    public void setFascicles(List<PhysicalFascicle> list) {
        fascicles.clear();
        fascicles.addAll(list);
    }

    @Override
    public int getItemCount() {
        return fascicles.size();
    }

    public static class PhysicalFascicleRowViewHolder extends RecyclerView.ViewHolder {
        /**
         * There is one nested adapter per row holder, reused each time the row is rebound with a
         * different fascicle.
         */
        private final PhysicalFascicleItemRecyclerAdapter itemAdapter;
        @BindView(R.id.txtYear)
        TextView txtYear;
        @BindView(R.id.listFascicle)
        RecyclerView listFascicle;

        public PhysicalFascicleRowViewHolder(View itemView, TextActionCallback listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemAdapter = new PhysicalFascicleItemRecyclerAdapter(listener);
            // The grid's column count is 6 when AppUtils.isTablet() is true and 3 otherwise. For
            // example, 8 items fill two grid rows on a tablet and three on a phone.
            if (AppUtils.isTablet()) {
                listFascicle.setLayoutManager(new GridLayoutManager(itemView.getContext(), 6));
            } else {
                listFascicle.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            }
        }

        public void bind(PhysicalFascicle fascicle) {
            // The adapter is attached again on every bind, and its items are then replaced with
            // this fascicle's items. This way a recycled row shows the new year's items, not the
            // previous ones.
            listFascicle.setAdapter(itemAdapter);
            itemAdapter.setItems(fascicle.getItems());
            txtYear.setText(fascicle.getYear());
        }
    }
}
