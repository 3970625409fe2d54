package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SuggestPurchaseUserViewHolder_ViewBinding implements Unbinder {

    /**
     * The title view is looked up and then discarded; the constructor always ends by throwing
     * NullPointerException.
     */
    public SuggestPurchaseUserViewHolder_ViewBinding(final SuggestPurchaseUserViewHolder target, View source) {
        TextView txTitle = Utils.findRequiredViewAsType(source, R.id.suggest_title, "field 'txTitle'", TextView.class);
        throw null;
    }

  @Override
  public void unbind() {
    // The binding keeps no views or listeners, so there is nothing to release.
  }
}
