/*
 * Lists magazine issues as rows with a compact issue date and an optional month label, tracks one
 * selected issue and reports the tapped issue's date string to a TextCallback. setIssues copies
 * the list and flags its last issue as selected. onBindViewHolder tags each row with the issue
 * date and mirrors the issue's selected flag onto the row view. A row click records its position
 * and hands the tag to the callback. resetSelection then clears every flag, sets the flag at
 * selectedPosition and redraws all rows.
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

import model.MagazineIssue;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import adapter.TextCallback;

import app.reader.storage.AppUtils;

public class MagazineRecyclerAdapter extends RecyclerView.Adapter<MagazineRecyclerAdapter.MagazineRowViewHolder> {

    private final List<MagazineIssue> issues = new ArrayList<>();
    private final TextCallback listener;
    /**
     * This is the index into issues of the selected issue. It is -1 until setIssues runs, and
     * after that both setIssues and row clicks change it.
     */
    private int selectedPosition = -1;

    public MagazineRecyclerAdapter(TextCallback listener) {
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
    public void onBindViewHolder(MagazineRowViewHolder holder, int position) {
        if (issues.size() > position) {
            MagazineIssue issue = issues.get(position);
            // The tag carries the issue date, so onClick can pass it to the listener without
            // looking the issue up again.
            holder.itemView.setTag(issue.getIssueDate());
            // The row's selected state is copied from the model flag on every bind, since this
            // adapter does no identity check before rebinding.
            holder.itemView.setSelected(issue.isSelected());
            holder.bind(issue);
        }
    }

    @Override
    public MagazineRowViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.magazine_date_item_layout, parent, false);
        return new MagazineRowViewHolder(rowView, listener);
    }

    public void setIssues(List<MagazineIssue> list) {
        issues.clear();
        issues.addAll(list);
        // For example, a list of 5 issues sets selectedPosition to 4 and flags the fifth issue.
        // Flags already set on the other issues are left as they came in.
        if (!list.isEmpty()) {
            selectedPosition = list.size() - 1;
            MagazineIssue issue = issues.get(selectedPosition);
            issue.setSelected(true);
        } else {
            selectedPosition = 0;
        }
    }

    /**
     * A click only moves selectedPosition, so this call is what actually moves the selected flag
     * to the clicked issue and clears it everywhere else.
     */
    public void resetSelection() {
        for (MagazineIssue issue : issues) {
            issue.setSelected(false);
        }
        MagazineIssue issue = issues.get(selectedPosition);
        issue.setSelected(true);
        // notifyDataSetChanged rebinds every row, so onBindViewHolder reapplies the new selected
        // flags to the row views.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    public class MagazineRowViewHolder extends RecyclerView.ViewHolder {
        private final TextCallback listener;
        @BindView(R.id.txtIssueDate)
        TextView txtIssueDate;
        @BindView(R.id.txtMonth)
        TextView txtMonth;

        public MagazineRowViewHolder(View itemView, TextCallback listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void bind(MagazineIssue item) {
            // Issues without a month label hide the month view with GONE. The else branch makes
            // the view visible again, because a holder can be rebound.
            if (!item.hasMonthLabel()) {
                txtMonth.setVisibility(View.GONE);
            } else {
                txtMonth.setVisibility(View.VISIBLE);
                txtMonth.setText(item.getMonthLabel());
            }

            txtIssueDate.setText(AppUtils.formatCompactDate(item.getIssueDate()));
        }

        @OnClick
        public void onClick(View v) {
            // Clicks are ignored while getAdapterPosition() equals NO_POSITION.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The clicked index is stored for a later resetSelection. The tag read next is the
            // issue date set in onBindViewHolder, so it must be a String for the cast.
            selectedPosition = getAdapterPosition();
            listener.onText((String) itemView.getTag());
        }
    }
}
