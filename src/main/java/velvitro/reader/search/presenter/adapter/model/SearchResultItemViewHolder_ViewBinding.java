package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import bindings.ViewFinder;

/**
 * Binds title, cover and format icon; each is required.
 */
public class SearchResultItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultItemViewHolder target;

  public SearchResultItemViewHolder_ViewBinding(SearchResultItemViewHolder target, View source) {
    this.target = target;

    target.resultTitle = ViewFinder.findRequiredViewAsType(source, R.id.txtTitle, "field 'resultTitle'", AppCompatTextView.class);
    target.resultCover = ViewFinder.findRequiredViewAsType(source, R.id.imgCover, "field 'resultCover'", AppCompatImageView.class);
    target.iconBook = ViewFinder.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
  }
}
