/*
 * Requests one page of holds for the session's user on an IO thread and hands the result to the
 * listener through a HoldsObserver.
 */
package holds;

import android.content.Context;

import app.library.repository.SessionStore;

import rx.schedulers.Schedulers;

import ralnelio.HoldsServiceProvider;

import holdsresults.HoldsObserver;

import di.ServiceLocator;


public class HoldsRepository {

    private final SessionStore session;

    private final HoldsServiceProvider api;

    public HoldsRepository(Context context){
        api = new HoldsServiceProvider(context);
        session = ServiceLocator.lazy(SessionStore.class).getValue();
    }

    public void loadHolds(int offset, int limit, HoldsListener listener) {
        SessionStore sessionStore = ServiceLocator.lazy(SessionStore.class).getValue();
        // offset and limit are sent as decimal strings, so offset 20 and limit 10 become "20" and
        // "10". No observeOn is applied here, and the subscription is not kept, so the request
        // cannot be cancelled from this class.
        api.getRetrofitService().getHoldsList(sessionStore.getUserId(), String.valueOf(offset), String.valueOf(limit))
                .subscribeOn(Schedulers.io())
                .subscribe(new HoldsObserver(listener));
    }
}
