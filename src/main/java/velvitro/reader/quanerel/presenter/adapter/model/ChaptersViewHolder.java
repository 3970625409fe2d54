package velvitro.reader.quanerel.presenter.adapter.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChaptersViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's view is handed to the superclass as the holder's item view.
     */
    protected ChaptersViewHolder(View itemView) {
        super(itemView);
    }
}
