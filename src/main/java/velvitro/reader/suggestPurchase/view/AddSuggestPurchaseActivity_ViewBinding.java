/*
 * Binds the activity's string resource. Both constructors read STRING_SEARCH_FILTERS_TITLE into
 * mFilterTitle, and the View variant uses the view's context. No views are held, so unbinding has
 * nothing to clear.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

public class AddSuggestPurchaseActivity_ViewBinding implements Unbinder {
    @Deprecated
    public AddSuggestPurchaseActivity_ViewBinding(AddSuggestPurchaseActivity target, View source) {
        this(target, source.getContext());
    }

    public AddSuggestPurchaseActivity_ViewBinding(AddSuggestPurchaseActivity target, Context context) {
        target.mFilterTitle = context.getResources().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

  @Override
  public void unbind() {
    // Only resources were bound: there are no views or listeners to release.
  }
}
