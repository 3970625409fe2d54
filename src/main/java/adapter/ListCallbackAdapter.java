package adapter;

import java.util.List;

import app.presenter.ListCallback;
import rx.SingleSubscriber;
import tutors.PatronTutor;

/**
 * Hands the member's tutors, once loaded, to a ListCallback; a failed load is told as such.
 */
public class ListCallbackAdapter extends SingleSubscriber<List<PatronTutor>> {

    private final ListCallback listener;

    public ListCallbackAdapter(ListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<PatronTutor> tutors) {
        listener.onItemsLoaded(tutors);
    }

    @Override
    public void onError(Throwable error) {
        listener.onLoadFailed();
    }
}
