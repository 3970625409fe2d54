package velvitro.reader.suggestPurchase.view;

import android.view.View;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.ViewFinder;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

/**
 * Binding for SuggestPurchaseFragment.
 */
public class SuggestPurchaseFragment_ViewBinding implements Unbinder {
  public SuggestPurchaseFragment_ViewBinding(SuggestPurchaseFragment target, View source) {
    PaginationRecyclerView suggestRecyclerView;
    suggestRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.suggest_list, "field 'suggestRecyclerView'", PaginationRecyclerView.class);
    // Construction always throws once the list is found, so this binding cannot complete.
    throw null;
  }
}
