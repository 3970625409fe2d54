/*
 * Lists a record's subjects as plain strings, one per row, with the presenter handed to each
 * holder. setSubjects replaces the strings without notifying, so the caller has to refresh the
 * list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import ip.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.SubjectRecordRowViewHolder;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectRecordRowViewHolder> {
    private final RecordDetailPresenter listener;
    private final List<String> subjects = new ArrayList<>();

    public SubjectAdapter(RecordDetailPresenter detailPresenter) {
        super();
        listener = detailPresenter;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids and view types equal the position, so each position keeps its own holders.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SubjectRecordRowViewHolder itemViewHolder, int position) {
        if (subjects.size() > position) {
            String subject = subjects.get(position);
            // The != compares String references, not content, so an equal subject held in a new
            // String object is bound again.
            if (itemViewHolder.itemView.getTag() != subject) {
                itemViewHolder.itemView.setTag(subject);
                itemViewHolder.bindSubject(subject);
            }
        }
    }

    @Override
    public SubjectRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_subjetcs_item_layout, parent, false);
        return new SubjectRecordRowViewHolder(typeView, listener);
    }

    /**
     * Copies the given strings into the adapter's own list, so later changes to the caller's list
     * are not seen here.
     */
    public void setSubjects(List<String> items) {
        subjects.clear();
        subjects.addAll(items);
    }
}
