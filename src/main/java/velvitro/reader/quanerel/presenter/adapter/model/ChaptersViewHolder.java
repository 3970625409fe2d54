package velvitro.reader.quanerel.presenter.adapter.model;

import androidx.recyclerview.widget.RecyclerView;

public class ChaptersViewHolder extends RecyclerView.ViewHolder {
    /**
     * Passing null to the superclass gives this holder no item view.
     */
    protected ChaptersViewHolder() {
        super(null);
    }
}
