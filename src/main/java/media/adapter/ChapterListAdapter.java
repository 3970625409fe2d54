/*
 * Lists audio chapters in a RecyclerView and tracks one selected position. Each bind marks the row
 * active when its position equals selectedPosition, shows the chapter name or, lacking one, its
 * number, and sets a content description that appends the play-button label. A click selects that
 * row, posts a full refresh and passes the chapter to the OnChapterClickListener. The highlight
 * color goes to new holders and is reapplied on every bind.
 */
package media.adapter;

import domain.AudioChapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.List;

import velvitro.reader.media.presenter.adapter.model.ExoChapterViewHolder;

/**
 * Adapter usado en el diálogo para mostrar la lista de capitulos
 */
public class ChapterListAdapter extends RecyclerView.Adapter<ExoChapterViewHolder> {

    private final List<AudioChapter> chapters;
    private OnChapterClickListener listener;
    private RecyclerView recyclerView;
    private int selectedPosition;
    private int highlightColor;

    /**
     * @param chapters          lista de capitulos
     * @param selectedPosition  posición seleccionada
     */
    public ChapterListAdapter(List<AudioChapter> chapters, int selectedPosition) {
        this.chapters = chapters;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final ExoChapterViewHolder holder, final int position) {
        // The listener keeps the position passed to this bind, so a click selects that row index.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        holder.applyStyle(highlightColor);
        holder.setActive(selectedPosition == position);
        // A null or empty name falls back to the chapter number for both the visible text and the
        // content description, e.g. chapter number 3 gives "3 " followed by the play label.
        if (chapters.get(position).getName() == null || chapters.get(position).getName().isEmpty()) {
           holder.setChapterNumber(chapters.get(position).getChapterNumber());
            String description = chapters.get(position).getChapterNumber() + " " + holder.itemView.getContext().getString(R.string.ACCESSIBILITY_PLAY_BUTTON);
            holder.itemView.setContentDescription(description);
        } else {
            holder.setLabel(chapters.get(position).getName());
            String description = chapters.get(position).getName() + " " + holder.itemView.getContext().getString(R.string.ACCESSIBILITY_PLAY_BUTTON);
            holder.itemView.setContentDescription(description);
        }
        holder.setDuration(chapters.get(position).getDuration());
    }

    @Override
    public ExoChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quanerel_chapter_list_item, parent, false);
        return new ExoChapterViewHolder(view, highlightColor);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to a single row.
        return position;
    }

    private void onItemClick(int position, View view) {
        // Selection changes before the listener is told, and the redraw is only posted, so the
        // active row updates after the click handler returns.
        setSelectedPosition(position);
        if (this.listener != null) {
            this.listener.onChapterClick(chapters.get(position));
        }
    }

    /**
     * Define el listener de clicks sobre los capitulos
     *
     * @param listener OnChapterClickListener
     */
    public void setOnChapterClickListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Before attachment only the field changes; the first binds then pick it up.
        if (recyclerView != null) {
            recyclerView.post(this::refresh);
        }
    }

    private void refresh() {
        notifyDataSetChanged();
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        // Unlike setSelectedPosition there is no attachment check here, so this needs
        // onAttachedToRecyclerView to have run.
        recyclerView.post(this::notifyDataSetChanged);
    }

    /**
     * Listener de clicks sobre un capitulo de la lista
     */
    public interface OnChapterClickListener {
        public void onChapterClick(AudioChapter chapterItem);
    }
}
