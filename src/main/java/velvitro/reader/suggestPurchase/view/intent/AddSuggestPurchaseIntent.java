/*
 * An Intent aimed at AddSuggestPurchaseActivity that keeps its Context so that start() can launch
 * it without one from the caller. The second constructor copies the search query and filter value
 * into extras. With null parameters it adds no extras, which opens the same empty search as the
 * first constructor.
 */
package velvitro.reader.suggestPurchase.view.intent;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity;

/**
 * Opens the purchase-suggestion search, empty or with the words and filter of a catalogue search
 * (AddSuggestPurchaseFragment reads them back).
 */
public class AddSuggestPurchaseIntent extends Intent {

    /**
     * Held for the whole life of the intent so that start() can use it.
     */
    private final Context context;

    public AddSuggestPurchaseIntent(Context context) {
        super(context, AddSuggestPurchaseActivity.class);
        this.context = context;
    }

    public AddSuggestPurchaseIntent(Context context, SearchResultParameters parameters) {
        this(context);
        if (parameters != null) {
            putExtra("extra_intent_search_parameters_search_word", parameters.getQuery());
            putExtra("extra_intent_search_parameters_search_filter_value", parameters.getFilterValue());
        }
    }

    public void start() {
        context.startActivity(this);
    }
}
