/*
 * Fills SearchTypeItemView's three child-view fields and two accessibility prefix strings from the
 * inflated row, and clears the view fields again on unbind. findRequiredViewAsType fails if an id
 * is missing or the view has another type. unbind throws if called a second time, because it
 * clears target first.
 */
package velvitro.reader.search.view.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SearchTypeItemView_ViewBinding implements Unbinder {
  private SearchTypeItemView target;

  public SearchTypeItemView_ViewBinding(SearchTypeItemView target, View source) {
    this.target = target;

    target.searchTypeIcon = Utils.findRequiredViewAsType(source, R.id.search_type_icon, "field 'searchTypeIcon'", AppCompatImageView.class);
    target.searchTypeText = Utils.findRequiredViewAsType(source, R.id.search_type_text, "field 'searchTypeText'", AppCompatTextView.class);
    target.backgroundItem = Utils.findRequiredView(source, R.id.background_search_type, "field 'backgroundItem'");

    // The strings are read from resources once here; unbind leaves them set.
    Resources res = source.getContext().getResources();
    target.contentItemSelect = res.getString(R.string.STRING_ITEM_ROW_SELECT);
    target.contentItemSelected = res.getString(R.string.STRING_ITEM_ROW_SELECTED);
  }

  @Override
  public void unbind() {
    SearchTypeItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.searchTypeIcon = null;
    target.searchTypeText = null;
    target.backgroundItem = null;
  }
}
