/*
 * Handles a checkout request for one book on behalf of a RecommendedContract. On success it stores
 * a BookRecord built from the response, even with no callback, and then tells the callback which
 * book was checked out. On failure, an HTTP 409 is inspected for known limit codes in the error
 * body, and any other status or exception becomes the generic error text.
 */
package checkout.subscribers;

import android.content.Context;

import es.velvitro.eleo.R;

import java.io.IOException;

import di.ServiceLocator;

import retrofit2.HttpException;

import rx.SingleSubscriber;

import contract.RecommendedContract;

import books.Book;

import books.BookRecord;
import books.BookStore;

import kotlin.Lazy;

import results.CheckoutResult;

public class CheckoutResultSubscriber extends SingleSubscriber<CheckoutResult> {
	
	private final Book book;
    private final RecommendedContract callback;
    private final Lazy<Context> context = ServiceLocator.lazy(Context.class);
    private final BookStore checkoutUseCase;

    public CheckoutResultSubscriber(Book book, RecommendedContract callback) {
        this.book = book;
		this.callback = callback;
        checkoutUseCase = new BookStore();
    }

    @Override
    public void onError(Throwable e) {
        // The generic text is read up front because several paths below fall back to it.
        String message = context.getValue().getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        // A null callback produces no report; non-HTTP errors get the generic text.
        if(callback != null && e instanceof HttpException) {
            switch (((HttpException) e).response().code()) {
                default:
                    callback.onError(message);
                    break;
                // A conflict response carries a code in its body. For example, a body containing
                // TOO_MANY_CHECKOUTS shows LOAN_ERROR_MAX_TITLES, and one containing
                // ERROR_RESOURCE_HAS_TOO_MANY_HOLDS shows ERROR_MAX_HOLDS_BY_TITLE.
                case 409:
                    try {
                        String content = ((HttpException) e).response().errorBody().string();
                        if (content.contains("TOO_MANY_CHECKOUTS")) {
                            callback.onError(context.getValue().getString(R.string.LOAN_ERROR_MAX_TITLES));
                        } else if (content.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS")) {
                            callback.onError(context.getValue().getString(R.string.ERROR_MAX_HOLDS_BY_TITLE));
                        } else {
                            callback.onError(message);
                        }
                    } catch (IOException ex) {
                        // An error body that cannot be read falls back to the generic message.
                        callback.onError(message);
                    }
                    break;
            }
        } else if (callback != null) {
            callback.onError(message);
        }
    }

	@Override
	public void onSuccess(CheckoutResult response) {
        checkoutUseCase.saveBookRecord(new BookRecord(response));
		if(callback != null) callback.onCheckoutSuccess(book);
	}
}
