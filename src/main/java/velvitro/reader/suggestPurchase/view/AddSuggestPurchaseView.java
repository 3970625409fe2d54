/*
 * Callbacks a controller uses to drive the suggestion search screen: list refresh, count, loading
 * state, navigation, messages and title. The nested listener reports a query together with a
 * filter-values adapter.
 */
package velvitro.reader.suggestPurchase.view;

import velvitro.reader.record.model.dao.Record;

import search.ui.SearchFilterValuesAdapter;

public interface AddSuggestPurchaseView {

    void updateSuggestLists();

    void onSuggestCountChanged(int count);

    void onLoadingChanged(boolean loading);

    void goBack();

    void openRecordDetail(Record record);

    void showMessage(String message);

    String getTitle();

    interface OnSuggestionActionListener {
        void onSuggestionAction(String query, SearchFilterValuesAdapter filterValuesAdapter);
    }
}
