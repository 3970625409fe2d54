package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import bindings.ViewFinder;

/**
 * Binds the single required value label.
 */
public class SearchFilterListItemValueViewHolder_ViewBinding implements Unbinder {
  private SearchFilterListItemValueViewHolder target;

  public SearchFilterListItemValueViewHolder_ViewBinding(SearchFilterListItemValueViewHolder target,
      View source) {
    this.target = target;

    target.mValueLabel = ViewFinder.findRequiredViewAsType(source, R.id.search_filter_value_item_label, "field 'mValueLabel'", AppCompatTextView.class);
  }
}
