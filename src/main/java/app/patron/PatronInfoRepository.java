package app.patron;

import app.library.repository.SessionStore;
import app.sync.SyncStateSubscriber;

import app.api.PatronsApi;

import com.google.gson.JsonObject;

import app.patron.info.PatronInfo;

import app.di.ServiceLocator;

import rx.i_2;

import app.user.Patron;

/**
 * Fetches patron details, reusing the session user when the email matches, and pushes the
 * session's preference flags to the server.
 */
public class PatronInfoRepository {

    private final SessionStore session;
    private final PatronsApi api;

    public PatronInfoRepository() {
        api = new PatronsApi();
        session = ServiceLocator.lazy(SessionStore.class).getValue();
    }

    /**
     * Maps the server PatronInfo field by field into the Patron constructor's positional
     * arguments. The order must match that constructor exactly.
     */
    private static i_2<Patron> toPatronInfo(PatronInfo patronInfo) {
        return i_2.h(new Patron(
                patronInfo.getPatronId(),
                        patronInfo.getFirstName(),
                        patronInfo.getLastName(),
                        patronInfo.getMiddleName(),
                        patronInfo.getBirthDate(),
                        patronInfo.getBarcode(),
                        patronInfo.getPhone(),
                        patronInfo.getAddress(),
                        patronInfo.getCity(),
                        patronInfo.getState(),
                        patronInfo.getZip(),
                        patronInfo.getCountry(),
                        patronInfo.getGender(),
                        patronInfo.getLanguage(),
                        patronInfo.getEmailOptIn(),
                        patronInfo.getLibraryId(),
                        patronInfo.getDepartment(),
                        patronInfo.getNotes(),
                        patronInfo.getEmail(),
                        patronInfo.getExpiry(),
                        patronInfo.getStatus(),
                        patronInfo.getType(),
                        patronInfo.getCategory(),
                        patronInfo.getCardNumber(),
                        patronInfo.getPin(),
                        patronInfo.getUsername(),
                        patronInfo.getDisplayName(),
                        patronInfo.getAvatarUrl(),
                        patronInfo.getLocale(),
                        patronInfo.getTimeZone(),
                        patronInfo.getCreatedAt(),
                        patronInfo.getUpdatedAt(),
                        patronInfo.getSource(),
                        patronInfo.getFlags(),
                        patronInfo.getRoles(),
                        patronInfo.getGroups(),
                        patronInfo.getRegion(),
                        patronInfo.getSegment(),
                        patronInfo.getRoles(),
                        patronInfo.getTag()));
    }

    public i_2<Patron> getPatronInfo(String email) {

        // The network is used when there is no session user, the user has no email, or the email
        // differs ignoring case. Otherwise the cached user is returned without a request.
        if (session.getUser() == null || session.getUser().getEmail() == null ||
                !(session.getUser().getEmail().equalsIgnoreCase(email))) {
            JsonObject request = new JsonObject();
            // The email is sent under the "locale" key.
            request.addProperty("locale", email);

            // The request always uses the session's user id, even when the email belongs to
            // someone else.
            return api.getService().postPatronsInfoJsonObject(session.getUserId(), request)
                    .g(PatronInfoRepository::toPatronInfo);
        } else {
            return i_2.h(session.getUser());
        }
    }

    public void updatePatronPreferences() {
        // Without a session nothing is sent.
        if (session.isLoggedIn()) {
            JsonObject request = new JsonObject();
            request.addProperty("showRecommendations", session.getShowRecommendations());
            request.addProperty("autoAcceptHolds", session.getAutoAcceptHolds());
            request.addProperty("locale", session.getLocale());
            // Fire-and-forget: the result goes to a SyncStateSubscriber built with null, and the
            // returned subscription is discarded.
            api.getService().postPatronsInfoJsonObject(session.getUserId(), request).r(new SyncStateSubscriber(null));
        }
    }

}
