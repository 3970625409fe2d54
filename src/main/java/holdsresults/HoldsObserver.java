package holdsresults;

import java.util.List;

import di.ServiceLocator;
import holdmodel.Hold;
import holds.HoldsListener;
import rx.Observer;
import yt.HoldRepository;

/**
 * Hands a loaded page of the member's holds to the listener, after keeping it in the app's
 * HoldRepository (where a record's hold is looked up); a failure goes to the listener's onError.
 */
public class HoldsObserver implements Observer<List<Hold>> {

    private final HoldsListener listener;

    public HoldsObserver(HoldsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(List<Hold> holds) {
        ServiceLocator.get(HoldRepository.class).setHolds(holds);
        listener.onSuccess(holds);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e.getMessage());
    }
}
