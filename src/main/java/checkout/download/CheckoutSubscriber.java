/*
 * Turns the outcome of a checkout request into view updates. A failure is mapped from its message
 * to user-facing text and shown in CHECKOUT_HOLD mode. A success stores a reading state for the
 * record and a book record for the response through BookStore, then hides the progress indicator.
 */
package checkout.download;

import android.content.Context;

import views.CheckoutMode;
import views.CheckoutView;

import es.velvitro.eleo.R;

import velvitro.reader.record.model.dao.Record;

import di.ServiceLocator;

import rx.SingleSubscriber;

import books.BookRecord;
import books.BookStore;
import books.ReadingState;

import kotlin.Lazy;

import results.CheckoutResult;

public class CheckoutSubscriber extends SingleSubscriber<CheckoutResult> {
	private final CheckoutView view;
    private final BookStore checkoutUseCase;
	private final Record record;

    public CheckoutSubscriber(Record record, CheckoutView view) {
        this.record = record;
		this.view = view;
        checkoutUseCase = new BookStore();
    }

    @Override
    public void onError(Throwable e) {
        Lazy<Context> context = ServiceLocator.lazy(Context.class);
        // A null localized message falls back to the generic error text, which then matches the
        // third check, so the view shows ERROR_CHECKOUT_FAILS.
        String message = e.getLocalizedMessage() != null ?
                e.getLocalizedMessage() :
                context.getValue().getString(R.string.REUSABLE_KEY_GENERIC_ERROR);

        // The checks are substring matches tried in order, so a message holding both codes is
        // reported as a suspended user.
        if(message.contains("ERROR_USER_SUSPENDED")) {
            view.showError(context.getValue().getString(R.string.LOGIN_ERROR_SUSPENDED_USER),
                    CheckoutMode.CHECKOUT_HOLD);
        } else if(message.contains("ERROR_OD_QUANEREL_LICENSE_EXPIRED")) {
            view.showError(context.getValue().getString(R.string.ERROR_QUANEREL_EXPIRED_LICENSE),
                    CheckoutMode.CHECKOUT_HOLD);

        } else if(message.contains(context.getValue().getString(R.string.REUSABLE_KEY_GENERIC_ERROR))) {
            view.showError(context.getValue().getString(R.string.ERROR_CHECKOUT_FAILS),
                    CheckoutMode.CHECKOUT_HOLD);
        } else {
            view.showError(message, CheckoutMode.CHECKOUT_HOLD);
        }
    }

	@Override
	public void onSuccess(CheckoutResult response) {
        // The reading state is written before the book record, and the progress view is hidden
        // only after both saves return.
        checkoutUseCase.saveReadingState(new ReadingState(record));
        checkoutUseCase.saveBookRecord(new BookRecord(response));
		view.hideProgress();
	}
}
