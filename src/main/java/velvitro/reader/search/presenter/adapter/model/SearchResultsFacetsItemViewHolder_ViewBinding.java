/*
 * Resolves the icon, text and remove views of a facet row into the holder, attaches the holder's
 * onClick to the remove view, and loads the close drawable. unbind clears the view fields and
 * detaches that click listener.
 */
package velvitro.reader.search.presenter.adapter.model;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;



public class SearchResultsFacetsItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFacetsItemViewHolder target;

  /**
   * This keeps the remove view so unbind can take off the listener it set; the holder's own field
   * is cleared separately.
   */
  private View removeFacetsView;

  public SearchResultsFacetsItemViewHolder_ViewBinding(final SearchResultsFacetsItemViewHolder target,
      View source) {
    this.target = target;

    target.facetIcon = Utils.findRequiredViewAsType(source, R.id.facets_icon, "field 'facetIcon'", AppCompatImageView.class);
    target.facetText = Utils.findRequiredViewAsType(source, R.id.facets_text, "field 'facetText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.remove_facets, "field 'facetRemove' and method 'onClick'");
    // The view is found once and then cast, so a single lookup serves both the field and the click
    // target.
    target.facetRemove = Utils.castView(view, R.id.remove_facets, "field 'facetRemove'", AppCompatImageView.class);
    removeFacetsView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before it re-enables
    // itself, so one fast double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    Context context = source.getContext();
    target.icRemoveFacet = ContextCompat.getDrawable(context, R.drawable.i_close_24);
  }

  @Override
  public void unbind() {
    SearchResultsFacetsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facetIcon = null;
    target.facetText = null;
    target.facetRemove = null;

    // The listener is detached from the stored view so the row stops calling into a holder whose
    // view fields are now null; icRemoveFacet is left set.
    removeFacetsView.setOnClickListener(null);
    removeFacetsView = null;
  }
}
