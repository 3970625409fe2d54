/*
 * Holds one value row inside a filter's expanded list and shows that value's label.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import es.velvitro.eleo.R;

class SearchFilterListItemValueViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.search_filter_value_item_label)
  AppCompatTextView mValueLabel;

  SearchFilterListItemValueViewHolder(View view) {
    super(view);
    // The label view is found directly with findViewById, so construction does not depend on a
    // separate binding step.
    mValueLabel = view.findViewById(R.id.search_filter_value_item_label);
  }

  private void setLabelText(String label) {
    mValueLabel.setText(label);
  }

  void bindValue(String value) {
    // The text is set through post, so it is applied on a later pass of the view's message queue
    // rather than during the bind call.
    mValueLabel.post(() -> this.setLabelText(value));
  }

}
