/*
 * Stores a loaded recommendation list as books and then signals the listener. Each item whose id
 * is not yet in the BookRepository is saved as a new Book. onSuccess is called after the list is
 * processed, and also right after onEmpty.
 */
package checkout.subscribers;

import java.util.List;

import di.ServiceLocator;

import rx.SingleSubscriber;

import contract.RecommendedContract;

import books.Book;
import library.BookRepository;

import recommendations.RecommendationItem;

public class LoadListSubscriber extends SingleSubscriber<List<RecommendationItem>> {
	
	private final RecommendedContract listener;
	private final BookRepository repository;

    public LoadListSubscriber(RecommendedContract listener) {
        this.listener = listener;
        repository = ServiceLocator.lazy(BookRepository.class).getValue();
    }

    @Override
    public void onError(Throwable e) {
        if(listener != null) listener.onError(e.getLocalizedMessage());
    }

	@Override
	public void onSuccess(List<RecommendationItem> items) {
        // Empty only when nothing arrived and nothing is stored; here the listener is
        // null-checked.
        if(items.isEmpty() && repository.getAll().isEmpty()) {
            if(listener != null) listener.onEmpty();
        } else {
            for (RecommendationItem item : items) {
                // Items already stored under their id are skipped, so an existing book is not
                // overwritten.
                if(repository.findById(item.getId()) == null) {
                    repository.save(new Book(item));
                }
            }
        }
        if(listener != null) listener.onSuccess();
    }

}
