/*
 * Contract the recommendations screen implements: display states, loading flags, snackbars and
 * errors, plus two nested callbacks, one for undoing a removal and one for disabling offline use.
 */
package velvitro.reader.recommended.view;

import books.Book;

/**
 * Define a Recommended View interface
 */
public interface RecommendedView {

    interface ItemActionListener {
        void undoRemove(Book item);
    }

    interface RecommendedActions {
        void disableOffline();

        void disableOfflineMode();
    }

    void showRecommendations();

    void showEmptyMessage();

    void showAcceptSnackbar();

    void setLoading(boolean loading);

    void showEmpty();

    void showRemoveSnackbar(Book selectedBook, ItemActionListener callback);

    void setTutorialLoading(boolean loading);

    void showError(String message);
}
