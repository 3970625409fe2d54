/*
 * Looks up the label and remove-icon views of a search history row, stores them in the holder's
 * fields, and clears those fields again on unbind.
 */
package velvitro.reader.search.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SearchHistoryRecyclerAdapter$SearchHistoryItemViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryRecyclerAdapter.SearchHistoryItemViewHolder target;

  public SearchHistoryRecyclerAdapter$SearchHistoryItemViewHolder_ViewBinding(
      SearchHistoryRecyclerAdapter.SearchHistoryItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type, and the quoted field name appears in that error.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.label_text_view, "field 'txtLabel'", AppCompatTextView.class);
    target.removeIcon = Utils.findRequiredViewAsType(source, R.id.remove_icon, "field 'removeIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryRecyclerAdapter.SearchHistoryItemViewHolder target = this.target;
    // The target is read into a local and then nulled before the fields are reset, so a second
    // unbind finds null and throws; each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.removeIcon = null;
  }
}
