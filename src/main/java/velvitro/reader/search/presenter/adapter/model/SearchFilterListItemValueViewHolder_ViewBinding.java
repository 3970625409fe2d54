/*
 * Binds the single label view of a filter value row to its holder field and releases it on unbind.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SearchFilterListItemValueViewHolder_ViewBinding implements Unbinder {
  private SearchFilterListItemValueViewHolder target;

  public SearchFilterListItemValueViewHolder_ViewBinding(SearchFilterListItemValueViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row has no view with this id or if that view is not an
    // AppCompatTextView.
    target.mValueLabel = Utils.findRequiredViewAsType(source, R.id.search_filter_value_item_label, "field 'mValueLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and nulled before the field is cleared, so a repeated unbind
    // throws instead of clearing the holder again.
    SearchFilterListItemValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValueLabel = null;
  }
}
