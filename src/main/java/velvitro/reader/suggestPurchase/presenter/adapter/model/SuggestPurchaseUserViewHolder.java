package velvitro.reader.suggestPurchase.presenter.adapter.model;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passing null to the superclass constructor makes RecyclerView.ViewHolder throw
 * IllegalArgumentException, so this constructor never completes.
 */
public class SuggestPurchaseUserViewHolder extends RecyclerView.ViewHolder {

    protected SuggestPurchaseUserViewHolder() {
        super(null);
    }

}
