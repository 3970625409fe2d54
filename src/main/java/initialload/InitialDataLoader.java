package initialload;

import java.util.ArrayList;
import java.util.List;

import app.network.RetrofitProvider;
import app.prefs.AppPreferences;

import velvitro.reader.main.model.network.LibraryOTKNetworkService;

import tutors.PatronTutor;

import rx.Single;

/**
 * Loads the signed-in patron's data the app needs at start (the patron's tutors); with no patron
 * signed in, or when the request fails, the list is empty so the initial load still completes.
 * The tutors loaded are kept for the user data screen's tutors list.
 */
public class InitialDataLoader {

    private final AppPreferences preferences = org.koin.java.KoinJavaComponent.get(AppPreferences.class);

    public Single<List<PatronTutor>> create() {
        String userId = preferences.getUserId();
        if (userId == null || userId.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        return RetrofitProvider.getInstance().createDefaultRetrofit().create(LibraryOTKNetworkService.class)
                .getUserTutors(userId).toSingle()
                .doOnSuccess(preferences::setPatronsResponseTutors)
                .onErrorReturn(e -> new ArrayList<>());
    }
}
