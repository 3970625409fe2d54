package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import bindings.ViewFinder;

/**
 * Binds both buttons and the title; all three are required in the layout.
 */
public class SearchResultItemAddSuggestViewHolder_ViewBinding implements Unbinder {
  private SearchResultItemAddSuggestViewHolder target;

  public SearchResultItemAddSuggestViewHolder_ViewBinding(SearchResultItemAddSuggestViewHolder target,
      View source) {
    this.target = target;

    target.buttonOk = ViewFinder.findRequiredViewAsType(source, R.id.add_suggest_button_ok, "field 'buttonOk'", AppCompatButton.class);
    target.buttonCancel = ViewFinder.findRequiredViewAsType(source, R.id.add_suggest_button_no, "field 'buttonCancel'", AppCompatButton.class);
    target.title = ViewFinder.findRequiredView(source, R.id.add_suggest_title, "field 'title'");
  }
}
