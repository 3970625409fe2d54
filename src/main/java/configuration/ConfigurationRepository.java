/*
 * Fetches the app configuration, footer menu items and the user's tutors through a network service
 * built from the shared Retrofit provider. Most of these loads turn a failure into a default value
 * instead of an error. loadConfiguration chooses between a request that carries the stored user id
 * and one that carries only the language code. loadInitialData pairs the initial data loader with
 * the footer load. The footer load also saves any personal information item into preferences as a
 * side effect.
 */
package configuration;

import java.util.ArrayList;
import java.util.List;

import app.network.RetrofitProvider;

import app.prefs.AppPreferences;

import initialload.InitialDataLoader;

import app.presenter.ProgressCallback;

import initialmodel.InitialData;

import velvitro.reader.main.model.network.LibraryOTKNetworkService;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.main.model.network.response.MenuItem2;

import tutors.PatronTutor;

import rx.Single;

/**
 * Loads the app configuration, the footer items and the combined initial data.
 */
public class ConfigurationRepository {

    private final RetrofitProvider retrofit;
    private final AppPreferences preferences;

    public ConfigurationRepository(AppPreferences preferences) {
        this.preferences = preferences;
        this.retrofit = RetrofitProvider.getInstance();
    }

    public Single<InitialData> loadInitialData() {
        // Single.zip emits only after both sources succeed. loadFooter already turns its errors
        // into an empty list, so an error here can only come from the initial data loader.
        return Single.zip(new InitialDataLoader().create(), loadFooter(), ConfigurationRepository::buildResult);
    }

    /**
     * Each call asks the provider for its default Retrofit and creates a service interface from
     * it. Every load below therefore gets its own service object.
     */
    private LibraryOTKNetworkService libraryService() {
        return retrofit.createDefaultRetrofit().create(LibraryOTKNetworkService.class);
    }

    private static InitialData buildResult(List initialData, List footer) {
        return new InitialData();
    }

    public Single<AppConfig> loadConfiguration(String libraryDomain, ProgressCallback configCallback) {
        // A null or empty user id falls through to the request without a session.
        if (preferences.getUserId() != null && !preferences.getUserId().isEmpty()) {
            // Errors are turned into an empty AppConfig, so subscribers always get a success
            // value. The callback is only reached through finishLoading.
            return libraryService().getConfigurationWithSession(preferences.getLanguageCode(), preferences.getUserId()).toSingle()
                    .onErrorReturn(ConfigurationRepository::sessionErrorResponse)
                    .doOnSuccess(config -> finishLoading(configCallback, config));
        }
        // Neither finishLoading nor the callback is used on this path; only the intro page cleanup
        // runs.
        return libraryService().getConfiguration(preferences.getLanguageCode()).toSingle()
                .onErrorReturn(ConfigurationRepository::configErrorResponse)
                .doOnSuccess(ConfigurationRepository::clearStaleData);
    }

    private static AppConfig sessionErrorResponse(Throwable e) {
        return new AppConfig();
    }

    /**
     * onStart is called only when the config, its version and the callback are all non-null.
     */
    private static void finishLoading(ProgressCallback configCallback, AppConfig config) {
        if (config != null && config.getVersion() != null && configCallback != null)
            configCallback.onStart();
    }

    private static AppConfig configErrorResponse(Throwable e) {
        return new AppConfig();
    }

    /**
     * Expects getIntroPageConfig to be non-null whenever a version is present. A disabled intro
     * page is replaced by null, so later code only sees an intro config when it is enabled.
     */
    private static void clearStaleData(AppConfig config) {
        if (config != null && config.getVersion() != null) {
            if (!config.getIntroPageConfig().isEnabled()) {
                config.setIntroPageConfig(null);
            }
        }
    }

    public Single<List<MenuItem2>> loadFooter() {
        // A failure in either the fetch or storePersonalInfo ends up as an empty list.
        return libraryService().getFooter().toSingle()
                .flatMap(this::storePersonalInfo)
                .onErrorReturn(e -> new ArrayList<>());
    }

    public Single<List<PatronTutor>> loadUserTutors() {
        // Unlike the other loads, errors here reach the subscriber unchanged.
        return libraryService().getUserTutors(preferences.getUserId()).toSingle();
    }

    private Single<List<MenuItem2>> storePersonalInfo(List<MenuItem2> footerList) {
        // Each matching item overwrites the stored one, so the last match in list order is kept.
        // getKind must not be null.
        for (MenuItem2 item : footerList) {
            if (item.getKind().contains("personalInformation")) {
                preferences.setFooterResponse(item);
            }
        }
        return Single.just(footerList);
    }
}
