/*
 * Binds the label-with-count view and the check box of a SearchResultsFilterItemViewHolder by id,
 * matching its @BindView fields, and clears both on unbind.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFilterItemViewHolder target;

  public SearchResultsFilterItemViewHolder_ViewBinding(SearchResultsFilterItemViewHolder target,
      View source) {
    this.target = target;

    target.textViewWithValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'textViewWithValue'", TextViewWithValue.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchResultsFilterItemViewHolder target = this.target;
    // Unbinding is one-shot: target is nulled right after this check, so a second call throws
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewWithValue = null;
    target.checkBox = null;
  }
}
