/*
 * Binding for SuggestPurchaseFragment. The constructor looks up suggest_list as a
 * PaginationRecyclerView into a local variable, and findRequiredViewAsType throws if that view is
 * absent or of another type. Nothing is stored on the binding.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class SuggestPurchaseFragment_ViewBinding implements Unbinder {
  public SuggestPurchaseFragment_ViewBinding(SuggestPurchaseFragment target, View source) {
    PaginationRecyclerView suggestRecyclerView;
    suggestRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggest_list, "field 'suggestRecyclerView'", PaginationRecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // The binding keeps no views or listeners, so there is nothing to release.
  }
}
