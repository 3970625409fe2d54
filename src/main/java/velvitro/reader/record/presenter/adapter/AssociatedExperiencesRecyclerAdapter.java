/*
 * Shows a record's associated experiences as a list of names and reports taps on a row.
 * setExperiences replaces the backing list, and onCreateViewHolder inflates a row for each holder.
 * onBindViewHolder writes the experience name into the row. Each ViewHolder hands clicks to the
 * optional listener, along with the experience at the holder's current adapter position. With no
 * listener set, clicks do nothing, and setExperiences makes no notify call of its own.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.network.response.RecordExperience;

/**
 * Adapter that contains the Associated Experiences list of a record.
 */
public class AssociatedExperiencesRecyclerAdapter
        extends RecyclerView.Adapter<AssociatedExperiencesRecyclerAdapter.ViewHolder> {

    /**
     * The adapter owns this list; setExperiences copies elements into it, so later adds or removes
     * on the caller's list do not reach the adapter.
     */
    private final List<RecordExperience> experiences = new ArrayList<>();
    private AssociatedExperiencesRecyclerAdapter.ExperienceClickListener clickListener;

    public AssociatedExperiencesRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so row 0 always has id 0 whatever experience sits there.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the same
        // position. That is why onBindViewHolder can skip rebinding when the tag already holds the
        // experience.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position at or past the end of the list leaves the holder unchanged instead of
        // throwing.
        if (experiences.size() > position) {
            RecordExperience experience = experiences.get(position);
            // This is an identity comparison. The name is rewritten only when the row's tag is a
            // different object, for example after setExperiences supplies new RecordExperience
            // instances.
            if (holder.itemView.getTag() != experience) {
                holder.itemView.setTag(experience);
                holder.bindName(experience.getName());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.record_associated_experiences_item_layout, parent, false);
        return new ViewHolder(rowView);
    }

    public void setExperienceClickListener(ExperienceClickListener listener) {
        clickListener = listener;
    }

    public void setExperiences(List<RecordExperience> exps) {
        experiences.clear();
        experiences.addAll(exps);
    }

    @Override
    public int getItemCount() {
        return experiences.size();
    }

    public interface ExperienceClickListener {

        void onExperienceClick(RecordExperience experience);

    }

    /**
     * A View Holder that has a TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row has no valid place in the data,
            // such as during removal, and such clicks are dropped along with clicks when no
            // listener is set.
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onExperienceClick(experiences.get(position));
            }
        }

        public void bindName(String name) {
            tvName.setText(name);
        }
    }
}
