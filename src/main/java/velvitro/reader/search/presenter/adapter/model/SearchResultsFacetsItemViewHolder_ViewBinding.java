package velvitro.reader.search.presenter.adapter.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import bindings.ClickListener;
import bindings.ViewFinder;

import compat.ColorResolver;

/**
 * Binds the facet chip views and routes clicks on the remove view only to onClick; the remove
 * drawable is loaded once here.
 */
public class SearchResultsFacetsItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFacetsItemViewHolder target;

  private View removeFacetsView;

  public SearchResultsFacetsItemViewHolder_ViewBinding(final SearchResultsFacetsItemViewHolder target,
      View source) {
    this.target = target;

    target.facetIcon = ViewFinder.findRequiredViewAsType(source, R.id.facets_icon, "field 'facetIcon'", AppCompatImageView.class);
    target.facetText = ViewFinder.findRequiredViewAsType(source, R.id.facets_text, "field 'facetText'", TextView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.remove_facets, "field 'facetRemove' and method 'onClick'");
    target.facetRemove = ViewFinder.castView(view, R.id.remove_facets, "field 'facetRemove'", AppCompatImageView.class);
    removeFacetsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    Context context = source.getContext();
    target.icRemoveFacet = ColorResolver.getDrawable(context, R.drawable.i_close_24);
  }
}
