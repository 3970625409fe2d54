/*
 * Connects the title, cover and format-icon views of a result row to the holder's fields and
 * releases them on unbind.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SearchResultItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultItemViewHolder target;

  public SearchResultItemViewHolder_ViewBinding(SearchResultItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks the id or holds another view type,
    // rather than failing later on a null field.
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'resultTitle'", AppCompatTextView.class);
    target.resultCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'resultCover'", AppCompatImageView.class);
    target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultItemViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTitle = null;
    target.resultCover = null;
    target.iconBook = null;
  }
}
