/*
 * Lists physical-copy details as label/value rows built from a map. setItems turns each map entry
 * into a PhysicalInfo. The entry keyed returnDate gets the localized PHYSICAL_AVAILABILITY_TITLE
 * string as its label. onBindViewHolder writes label and value into a row unless the row's tag
 * already holds that same PhysicalInfo object. Row order follows the HashMap's iteration order,
 * which is not insertion order.
 */
package velvitro.reader.record.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.PhysicalInfo;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhysicalInfoRecyclerAdapter extends RecyclerView.Adapter<PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder> {

    private final List<PhysicalInfo> items = new ArrayList<>();

    public PhysicalInfoRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not derived from the label or value.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PhysicalInfoRowViewHolder holder, int position) {
        // Positions past the end of items leave the row untouched.
        if (items.size() > position) {
            PhysicalInfo item = items.get(position);
            // This identity check works because each holder only ever serves one position, since
            // the view type equals the position.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);
                holder.bindLabel(item.getLabel());
                holder.bindValue(item.getValue());
            }
        }
    }

    @Override
    public PhysicalInfoRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_label_with_value, parent, false);
        return new PhysicalInfoRowViewHolder(rowView);
    }

    /**
     * Each call builds new PhysicalInfo objects, so every row fails the identity check on its next
     * bind and is rewritten. For example, a map holding only returnDate yields one row labelled
     * with the PHYSICAL_AVAILABILITY_TITLE text. No notify call is made here.
     */
    public void setItems(HashMap<String, String> map, Context context) {
        items.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            PhysicalInfo item = new PhysicalInfo(entry.getKey(), entry.getValue());
            // Only an exact, case-sensitive match on returnDate is relabelled, using the Context
            // passed in.
            if (item.getLabel().equals("returnDate")) {
                item.setLabel(context.getString(R.string.PHYSICAL_AVAILABILITY_TITLE));
            }
            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PhysicalInfoRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.labelPhysical)
        AppCompatTextView labelPhysical;
        @BindView(R.id.valuePhysical)
        AppCompatTextView valuePhysical;

        public PhysicalInfoRowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindLabel(String label) {
            labelPhysical.setText(label);
        }

        public void bindValue(String value) {
            valuePhysical.setText(value);
        }
    }
}
