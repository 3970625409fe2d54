package holds;

import android.content.Context;

import app.library.repository.SessionStore;

import scheduling.Schedulers;

import ralnelio.RalneLio;

import holdsresults.HoldsObserver;

import injection.ServiceLocator;

import session.Session;

public class HoldsRepository {

    private final Session session;

    private final RalneLio api;

    /**
     * The session is read once at construction, so a later change to the registered Session is not
     * seen here.
     */
    public HoldsRepository(Context context){
        api = new RalneLio(context);
        session = ServiceLocator.get(Session.class).getValue();
    }

    /**
     * Offset and limit are sent as strings; the call runs on the io scheduler and its results
     * reach the listener through HoldsObserver.
     */
    public void loadHolds(int offset, int limit, HoldsListener listener) {
        SessionStore sessionStore = ServiceLocator.get(SessionStore.class).getValue();
        api.service().getHoldsList(sessionStore.getUserId(), String.valueOf(offset), String.valueOf(limit))
                .k(Schedulers.io())
                .s(new HoldsObserver(listener));
    }
}
