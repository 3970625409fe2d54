/*
 * Presenter for the recommended-books screen, sitting between RecommendedRepository and
 * RecommendedView. The constructor picks at once between the item list and the empty state, and
 * reload() asks the repository to load books with this presenter as the callback. Opening a book
 * disables the view's actions and runs the repository update on a new worker thread, then posts
 * back to the main looper to re-enable actions and open the book. requestBook also disables
 * actions, and onBookUpdated or onError enable them again.
 */
package reader.recommended.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.library.repository.SessionStore;
import books.Book;
import velvitro.reader.recommended.view.RecommendedView;
import recommendation.RecommendedContract;
import recommendation.RecommendedRepository;

public class RecommendedPresenter implements RecommendedContract, RecommendedView.ItemActionListener {

    private final RecommendedRepository repository;
    private final Context context;
    private final RecommendedView view;
    /**
     * Session store obtained through the service locator; the online-mode methods below read and
     * write its flags.
     */
    private final SessionStore preferences = q10.ServiceLocator.lazy(SessionStore.class).getValue();

    public RecommendedPresenter(RecommendedView view, Context context) {
        this.context = context;
        this.repository = new RecommendedRepository(context);
        this.view = view;
        // Called only after repository is assigned, so the view shows either the item list or the
        // empty state before any load has run.
        onDataChanged();
    }


    @Override
    public void onBookUpdated(Book item) {
        repository.updateBook(item);
        updateDownloadButton();
        view.showDownloadCompleted();
        view.setActionsEnabled(true);
    }

    private void readBook(Book item) {
        // Runs on the worker thread started in startOpening; blocks that thread for one second
        // before updating, and the view is then updated on the main thread.
        SystemClock.sleep(1000);
        repository.updateBook(item);
        new Handler(Looper.getMainLooper()).post(() -> {
            updateDownloadButton();
            view.setActionsEnabled(true);
            view.openBook(item, this);
        });
    }

    @Override
    public void onDataChanged() {
        updateDownloadButton();
    }

    /**
     * Despite its name, this only switches the view between the item list and the empty state,
     * depending on hasItems().
     */
    private void updateDownloadButton() {
        if (repository.hasItems()) {
            view.showItems();
        } else {
            view.showEmptyState();
        }
    }

    @Override
    public void onLimitReached() {
        view.showLimitMessage();
    }

    private void startOpening(Book item) {
        // With a count of 0 or 1 the limit message is shown, yet opening still goes ahead whenever
        // item is non-null.
        if (repository.getCount() <= 1)
            view.showLimitMessage();
        if (item != null) {
            // Actions stay disabled until readBook re-enables them on the main thread.
            view.setActionsEnabled(false);
            new Thread(() -> {
                readBook(item);
            }).start();
        }
    }

    @Override
    public void onBookRemoved(Book item) {
        removeBook(item);
    }

    private void register() {
        repository.loadBooks(this);
    }

    /**
     * Elimina un elemento
     *
     * @param item elemento a eliminar
     */
    private void removeBook(final Book item) {
        // Only a downloaded book is removed, and its downloaded flag is cleared before the
        // repository removal.
        if (item != null && item.isDownloaded()) {
            item.setDownloaded(false);
            repository.removeBook(item);
            view.showItems();
        }
    }


    @Override
    public void onError(String message) {
        view.setActionsEnabled(true);
        view.showError(message);
    }

    /**
     * Obtiene el libro de una posición del adaptador
     * @param position posicion del libro
     * @return libro en esa posición
     */
    public Book getBookAt(int position) {
        return repository.getBook(position);
    }

    public int count() {
        return repository.getCount();
    }

    public void requestBook(Book book) {
        // Actions stay disabled until the repository reports back through onBookUpdated or
        // onError.
        view.setActionsEnabled(false);
        repository.requestBook(book, this);

    }

    public void disableOffline() {
        preferences.setOfflineMode(false);
        view.showOnlineMode(true);
    }

    public void disableOfflineMode() {
        preferences.setOfflineMode(false);
        view.showOnlineMode(true);
    }

    public void refreshView() {
        view.showOnlineMode(preferences.isOnlineMode());
    }

    public void reload() {
        // loadBooks reports back through this presenter's contract callbacks, such as
        // onDataChanged and onLimitReached.
        register();
        view.showOnlineMode(preferences.isOnlineMode());
    }

    public void open(Book book) {
        startOpening(book);
    }

}
