/*
 * Fetches and updates the signed-in patron's profile through PatronsApi, with SessionStore as the
 * local source. getPatronInfo answers from the session's stored user when its email matches the
 * given one, ignoring case. Otherwise it posts to the patron endpoint and turns the reply into the
 * app's Patron model. updatePatronPreferences posts the session's current preferences and hands
 * back nothing.
 */
package app.patron;

import app.library.repository.SessionStore;
import app.sync.SyncStateSubscriber;

import app.api.PatronsApi;

import com.google.gson.JsonObject;

import nu.PatronInfo;

import app.di.ServiceLocator;

import rx.Observable;

import app.model.user.Patron;

public class PatronInfoRepository {

    private final SessionStore session;
    private final PatronsApi api;

    public PatronInfoRepository() {
        api = new PatronsApi();
        // The store is fetched once here, and each method reads its current user and settings at
        // call time.
        session = ServiceLocator.lazy(SessionStore.class).getValue();
    }

    /**
     * Wraps the result in Observable.just so it can serve as the flatMap function in
     * getPatronInfo. The fields are copied one to one into Patron.
     */
    private static Observable<Patron> toPatronInfo(PatronInfo patronInfo) {
        return Observable.just(new Patron(
                patronInfo.getPatronId(),
                patronInfo.getUsername(),
                patronInfo.getFirstName(),
                patronInfo.getLastName(),
                patronInfo.getEmail(),
                patronInfo.getLanguage(),
                patronInfo.getAvatarUrl(),
                patronInfo.getOnboardingCompleted(),
                patronInfo.isRenewalEnabled()));
    }

    public Observable<Patron> getPatronInfo(String email) {

        // A missing user or a missing stored email forces the network path. Only a
        // case-insensitive email match reuses the cached user without a request.
        if (session.getUser() == null || session.getUser().getEmail() == null ||
                !(session.getUser().getEmail().equalsIgnoreCase(email))) {
            JsonObject request = new JsonObject();
            request.addProperty("locale", email);

            return api.getService().postPatronsInfoJsonObject(session.getUserId(), request)
                    .flatMap(PatronInfoRepository::toPatronInfo);
        } else {
            return Observable.just(session.getUser());
        }
    }

    public void updatePatronPreferences() {
        // Does nothing when no one is logged in.
        if (session.isLoggedIn()) {
            JsonObject request = new JsonObject();
            request.addProperty("showRecommendations", session.getShowRecommendations());
            request.addProperty("autoAcceptHolds", session.getAutoAcceptHolds());
            request.addProperty("locale", session.getLocale());
            // Subscribed here and not returned, so callers cannot see success or failure;
            // SyncStateSubscriber receives the outcome.
            api.getService().postPatronsInfoJsonObject(session.getUserId(), request).subscribe(new SyncStateSubscriber(null));
        }
    }

}
