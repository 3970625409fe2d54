/*
 * Fills SearchResultFragment's loading view and its two title format strings from a view and its
 * resources, and clears the view on unbind.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
	private SearchResultFragment target;

	public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {

		this.target = target;

		target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
		Context context = source.getContext();
		Resources res = context.getResources();

		target.mTitleResult = res.getString(R.string.STRING_SEARCH_RESULT_TITLE);
		target.mTitleResults = res.getString(R.string.STRING_SEARCH_RESULTS_TITLE);
	}

	@Override
	public void unbind() {
		SearchResultFragment target = this.target;
		// Unbinding works once; a second call throws because the target was cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		// Only the view is cleared; the two strings stay set.
		target.loadingView = null;
	}
}
