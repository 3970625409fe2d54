/*
 * Answers through CheckCallback whether the logged-in user's favorites include a given book. The
 * favorites request is subscribed on the RxJava io scheduler, and ItemsSubscriber passes its
 * outcome to a ResultCallback. That callback's onSuccess scans the returned items for the book id.
 */
package userbook;

import android.content.Context;

import java.util.List;

import app.library.repository.SessionStore;
import q10.ServiceLocator;
import storage.StoredItem;
import storage.ItemStore;
import favorites.data.FavoritesRepository;
import annotationlist.ItemsSubscriber;

public class UserBookChecker {

    private final SessionStore session;
    private final FavoritesRepository api;
    private final ItemStore repository;

    public UserBookChecker(Context context) {
        // Both the session and the item store come from the service locator once per checker.
        session = ServiceLocator.lazy(SessionStore.class).getValue();
        api = new FavoritesRepository(context);
        repository = ServiceLocator.lazy(ItemStore.class).getValue();
    }

    public void hasBook(String bookId, CheckCallback callback) {
        api.checkFavorite(session.getUserId(), bookId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ItemsSubscriber(new ResultCallback() {
                    @Override
                    public void onError(String string) {
                        callback.onError(string);
                    }

                    @Override
                    public void onSuccess(List<StoredItem> result) {
                        // The first match answers true and stops the scan; an empty list or no
                        // match answers false, and a null bookId never matches because it is
                        // passed to equals.
                        for (StoredItem item : result) {
                            if (item.getBookId().equals(bookId)) {
                                callback.onResult(true);
                                return;
                            }
                        }
                        callback.onResult(false);
                    }
                }));
    }

    public interface CheckCallback {

        void onResult(boolean result);

        void onError(String string);
    }
}
