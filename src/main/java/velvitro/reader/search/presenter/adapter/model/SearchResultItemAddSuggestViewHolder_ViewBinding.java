/*
 * Resolves the ok button, the cancel button and the title view of the suggestion row into the
 * holder, and clears all three on unbind.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SearchResultItemAddSuggestViewHolder_ViewBinding implements Unbinder {
  private SearchResultItemAddSuggestViewHolder target;

  public SearchResultItemAddSuggestViewHolder_ViewBinding(SearchResultItemAddSuggestViewHolder target,
      View source) {
    this.target = target;

    // Each button lookup throws if its id is missing from the row or the view is not an
    // AppCompatButton.
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_ok, "field 'buttonOk'", AppCompatButton.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_no, "field 'buttonCancel'", AppCompatButton.class);
    // The title is fetched as a plain View with no cast, which matches its field type.
    target.title = Utils.findRequiredView(source, R.id.add_suggest_title, "field 'title'");
  }

  @Override
  public void unbind() {
    SearchResultItemAddSuggestViewHolder target = this.target;
    // A null target means unbind has already run, so the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOk = null;
    target.buttonCancel = null;
    target.title = null;
  }
}
