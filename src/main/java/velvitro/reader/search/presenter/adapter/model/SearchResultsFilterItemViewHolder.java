/*
 * Holds one row of a search filter's values: a check box and a label-with-count view, bound by
 * ButterKnife in the constructor and filled through the setters.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.checkBox_filter)
  CheckBox checkBox;
  @BindView(R.id.label_value)
  TextViewWithValue textViewWithValue;

  public SearchResultsFilterItemViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  public void hideCheckBox(){
    this.checkBox.setVisibility(View.GONE);
  }

  /**
   * The raw key "simultaneousUse" is shown as a localized string and any other label is shown as
   * given; a null label throws at equals.
   */
  public void bindLabel(String label) {
    if (label.equals("simultaneousUse")) {
      this.textViewWithValue.setLabel(itemView.getContext().getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
    } else
      this.textViewWithValue.setLabel( label);
  }

  public void bindValue(int value) {
    this.textViewWithValue.setValue( value);
  }



  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
  }
}
