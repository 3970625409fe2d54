/*
 * Shows editable tutor name rows, seeded from the tutors saved in preferences, or one blank row
 * when none are saved. The host writes names with setTutorName. It then calls addEmptyRowIfNeeded,
 * which appends a blank row while there are fewer than three, or removeTutor to drop a row. Both
 * refresh the bound holders and call the listener's onTutorsChanged. The adapter must be attached
 * to its RecyclerView before a row is added.
 */
package app.userdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import di.ServiceLocator;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import listeners.TutorsFieldListener;

import velvitro.reader.userData.presenter.adapter.model.TutorsFieldRowViewHolder;

import app.prefs.AppPreferences;

import tutors.PatronTutor;

public class TutorsFieldAdapter extends RecyclerView.Adapter<TutorsFieldRowViewHolder> {
    private final List<PatronTutor> tutors = new ArrayList<>();
    private final TutorsFieldListener listener;
    private RecyclerView recyclerView;

    public TutorsFieldAdapter(TutorsFieldListener listener) {
        this.listener = listener;
        AppPreferences preferences = ServiceLocator.inject(AppPreferences.class).getValue();
        if (preferences.getPatronsResponseTutors().size() > 0) {
            tutors.addAll(preferences.getPatronsResponseTutors());
        } else {
            tutors.add(new PatronTutor());
        }
    }

    /**
     * True when no row other than exclusionIndex has a non-null name, and an empty string counts
     * as filled. With names [A, null], removing 0 is refused and removing 1 is allowed.
     */
    private boolean isOnlyFilledRow(int exclusionIndex) {
        for (int i = 0; i < tutors.size(); i++) {
            if (i != exclusionIndex && tutors.get(i).getName() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only after a row is appended, so there are at least two rows: the old last row loses
     * its last-row state and the new one gains it. Holders not yet laid out come back null and are
     * skipped.
     */
    private void refreshLastRows() {
        updateRowState(
                getItemCount() - 2,
                (TutorsFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(getItemCount() - 2)
        );
        updateRowState(
                getItemCount() - 1,
                (TutorsFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(getItemCount() - 1)
        );
        listener.onTutorsChanged();
    }

    private void updateRowState(int index, TutorsFieldRowViewHolder holder) {
        if (holder != null) {
            holder.setLastRow(index == tutors.size() - 1);
            holder.setRemovable(tutors.size() > 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void addEmptyRowIfNeeded() {
        // Reads the last row, so the list must not be empty. A still-null name keeps a second
        // blank row from being added.
        if (tutors.size() < 3 && tutors.get(getItemCount() - 1).getName() != null) {
            tutors.add(new PatronTutor());
            notifyItemInserted(getItemCount() - 1);
            // Deferred with post, so the holders are looked up after the insertion notice rather
            // than in the same pass.
            recyclerView.post(this::refreshLastRows);
        }
    }

    public List<String> getNonEmptyTutors() {
        List<String> nonEmpty = new ArrayList<>();
        for (PatronTutor tutor : tutors) {
            // Blank rows, whether null or empty, are left out.
            if (tutor.getName() != null && !tutor.getName().isEmpty()) {
                nonEmpty.add(tutor.getName());
            }
        }
        return nonEmpty;
    }

    @Override
    public void onBindViewHolder(TutorsFieldRowViewHolder holder, int position) {
        if (tutors.size() > position) {
            PatronTutor tutor = tutors.get(position);
            holder.itemView.setTag(tutor);
            holder.setIndex(String.valueOf(position + 1));
            holder.setValue(tutor.getName());
            updateRowState(position, holder);
        }
    }

    @Override
    public int getItemCount() {
        return tutors.size();
    }

    public void removeTutor(int index) {
        if (index >= 0 && !isOnlyFilledRow(index)) {
            tutors.remove(index);
            // A full rebind, so every row's number and last-row flag follow the shifted positions.
            notifyDataSetChanged();
            listener.onTutorsChanged();
        }
    }

    @Override
    public TutorsFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_data_tutor_list_layout, parent, false);
        return new TutorsFieldRowViewHolder(itemView, listener);
    }

    public void setTutorName(String name, int index) {
        // Updates only the model; nothing is notified, so the row is not rebound here.
        tutors.get(index).setName(name);
    }
}
