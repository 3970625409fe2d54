/*
 * Wires a SearchResultsFilterFormatsItemViewHolder to its item layout. The constructor looks up
 * the format icon, the label-with-value view and the check box by id and stores them in the
 * holder's fields; unbind nulls those fields again.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterFormatsItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFilterFormatsItemViewHolder target;

  public SearchResultsFilterFormatsItemViewHolder_ViewBinding(
      SearchResultsFilterFormatsItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the layout lacks the id or
    // holds another view type, so layout ids and these lookups must change together.
    target.icFormat = Utils.findRequiredViewAsType(source, R.id.filter_ic_format, "field 'icFormat'", AppCompatImageView.class);
    target.icTextValue = Utils.findRequiredViewAsType(source, R.id.filter_ic_text_value, "field 'icTextValue'", TextViewWithValue.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.filter_ic_check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchResultsFilterFormatsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icFormat = null;
    target.icTextValue = null;
    target.checkBox = null;
  }
}
