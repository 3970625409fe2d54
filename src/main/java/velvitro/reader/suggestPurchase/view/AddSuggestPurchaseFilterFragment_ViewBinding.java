/*
 * Binds the filter fragment's views and title string from a root view. Each view is looked up by
 * id and type, and a missing or mistyped view fails with the quoted field name. The title is read
 * through the view's context. unbind nulls those view fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class AddSuggestPurchaseFilterFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private AddSuggestPurchaseFilterFragment target;

    public AddSuggestPurchaseFilterFragment_ViewBinding(AddSuggestPurchaseFilterFragment target, View source) {
        this.target = target;

        target.containerFilter = Utils.findRequiredView(source, R.id.container_filters, "field 'containerFilter'");
        target.searchFilterList = Utils.findRequiredViewAsType(source, R.id.search_filter, "field 'searchFilterList'", RecyclerView.class);
        target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
        target.containerFilterFacets = Utils.findRequiredView(source, R.id.container_filters_facets, "field 'containerFilterFacets'");
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
        target.searchFilterFacets = Utils.findRequiredViewAsType(source, R.id.search_filter_facets, "field 'searchFilterFacets'", RecyclerView.class);
        target.searchFilterFormat = Utils.findRequiredViewAsType(source, R.id.search_filter_format, "field 'searchFilterFormat'", RecyclerView.class);
        target.reloadingFilterView = Utils.findRequiredViewAsType(source, R.id.reloading_filter_view, "field 'reloadingFilterView'", NotTouchableLoadingView.class);
        Context context = source.getContext();
        // Needs no view, so unbind leaves it set.
        target.mTitle = context.getResources().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

  @Override
  public void unbind() {
    AddSuggestPurchaseFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared, so the fragment stops referencing the old view hierarchy while
    // mTitle is kept.
    target.containerFilter = null;
    target.searchFilterList = null;
    target.icSearch = null;
    target.containerFilterFacets = null;
    target.textSearch = null;
    target.searchFilterFacets = null;
    target.searchFilterFormat = null;
    target.reloadingFilterView = null;
  }
}
