/*
 * Callbacks for the search history list: the nested interface carries row clicks to the adapter,
 * and the outer one reports searches, deletions and an emptied history.
 */
package velvitro.reader.search.presenter.adapter;

import history.SearchHistoryItem;

public interface SearchHistoryListener {

  interface SearchHistoryItemListener {
    void onItemSelected(SearchHistoryItem item, int position);
    void onItemRemoved(SearchHistoryItem item, int position);
  }

  void onItemSearched(SearchHistoryItem item);
  void onItemDeleted(SearchHistoryItem item);
  void onHistoryEmpty();

}
