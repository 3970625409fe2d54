/*
 * Shows a record's physical descendants as a list of titles and reports the id of a tapped
 * descendant through TextActionCallback.onSecondAction. setItems copies the items in.
 * onBindViewHolder tags each row with the item id and writes its title. The holder reads that tag
 * back when its title view is clicked. The adapter hands the one listener it was given to every
 * holder it creates.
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

import es.velvitro.eleo.R;

import details.RecordDetails;

import java.util.ArrayList;
import java.util.List;

import adapter.TextActionCallback;

public class PhysicalDescendantsRecyclerAdapter
        extends RecyclerView.Adapter<PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder> {

    private final List<RecordDetails.DescendantItem> items = new ArrayList<>();
    private final TextActionCallback listener;

    public PhysicalDescendantsRecyclerAdapter(TextActionCallback listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions rather than the items' own ids.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to a single position.
        return position;
    }

    @Override
    public void onBindViewHolder(PhysicalDescendantsRowViewHolder holder,
                                 int position) {
        // Positions past the end of items leave the holder untouched.
        if (items.size() > position) {
            RecordDetails.DescendantItem item = items.get(position);
            // This tag is what onClick casts to String and sends to the listener, so it must be a
            // String for the cast to succeed.
            holder.itemView.setTag(item.getId());
            holder.bindTitle(item.getTitle());
        }
    }

    @Override
    public PhysicalDescendantsRowViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.physical_descendients_view, parent, false);
        return new PhysicalDescendantsRowViewHolder(rowView, listener);
    }

    /**
     * Replaces the contents; no notify call is made here.
     */
    public void setItems(List<RecordDetails.DescendantItem> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PhysicalDescendantsRowViewHolder extends RecyclerView.ViewHolder {
        final TextActionCallback listener;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        public PhysicalDescendantsRowViewHolder(View itemView, TextActionCallback listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bindTitle(String title) {
            txtTitle.setText(title);
        }

        @OnClick
        public void onClick(View v) {
            // Sends the id of the item most recently bound to this row; the binding class wires
            // this method to clicks on the title view only.
            listener.onSecondAction((String) itemView.getTag());
        }
    }
}
