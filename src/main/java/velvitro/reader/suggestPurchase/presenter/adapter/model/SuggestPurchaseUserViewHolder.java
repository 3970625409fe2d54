package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row's view is handed to the superclass constructor as the holder's item view.
 */
public class SuggestPurchaseUserViewHolder extends RecyclerView.ViewHolder {

    protected SuggestPurchaseUserViewHolder(View itemView) {
        super(itemView);
    }

}
