/*
 * Loads start-up data for a language. load combines the patron and the app configuration; on
 * success it stores the patron and the chosen language in AppPreferences, then requests the
 * initial data and reports completion through ProgressCallback. If either fetch fails, only the
 * requested language is stored and no initial data is requested. Preferences come lazily from
 * Koin, and the configuration repository is built over them during construction. The remaining
 * methods are thin subscriptions to repository loads.
 */
package app.presenter;

import app.media.LastMediaServiceFactory;

import app.patron.PatronInfoRepository;

import app.prefs.AppPreferences;

import configuration.ConfigurationRepository;

import initialmodel.InitialData;

import adapter.ListCallbackAdapter;

import velvitro.reader.main.model.network.response.AppConfig;

import rx.Single;

import kotlin.Lazy;

import app.model.user.Patron;
import app.mapping.PatronMappersKt;

public class ContentPresenter {
    private Lazy<AppPreferences> settings;
    private final ConfigurationRepository repository;
    private final PatronInfoRepository apiClient;
    private final LastMediaServiceFactory cache;
    private final boolean enabled = false;

    public ContentPresenter() {
        // settings stays a Lazy, but the next line calls getValue at once, so AppPreferences is
        // resolved from Koin while the presenter is constructed.
        this.settings = org.koin.java.KoinJavaComponent.inject(AppPreferences.class);
        this.repository = new ConfigurationRepository(settings.getValue());
        this.apiClient = new PatronInfoRepository();
        this.cache = new LastMediaServiceFactory();
    }

    private static void finishWith(ProgressCallback callback, InitialData data) {
        callback.onFinish();
    }

    /**
     * The patron is stored first: MainPresenter reads it once the initial data and the tutors
     * arrive. The patron's own language wins over the requested code when it is non-null. Initial
     * data loads only after the language is stored. Always yields TRUE.
     */
    private Boolean saveAndNotify(String languageCode, ProgressCallback callback, Patron patron, AppConfig appConfig) {
        if (patron != null) settings.getValue().setPatronsResponse(PatronMappersKt.toBookDetailEntity(patron));
        String language = languageCode;
        // Example: requested "es" with patron language "en" stores "en"; a null patron or a null
        // patron language keeps "es".
        if (patron != null && patron.getLanguage() != null) {
            language = patron.getLanguage();
        }
        settings.getValue().setLanguageCode(language);
        observeChanges(callback);
        return Boolean.TRUE;
    }

    /**
     * Runs when the patron or configuration Single fails, or when saveAndNotify throws. The
     * requested code is stored so a language is still set, and the error is not inspected.
     */
    private Boolean onSaveError(String languageCode, Throwable error) {
        settings.getValue().setLanguageCode(languageCode);
        return Boolean.FALSE;
    }

    public void observeChanges(ProgressCallback callback) {
        // Both success and failure end in callback.onFinish, so the caller learns the load is over
        // either way; the loaded data is not passed on.
        repository.loadInitialData().subscribe(data -> finishWith(callback, data), error -> callback.onFinish());
    }

    public void registerListener(ListCallback listener) {
        // The adapter subscribes on the listener's behalf; how tutor results and errors map to
        // ListCallback is decided there.
        repository.loadUserTutors().subscribe(new ListCallbackAdapter(listener));
    }

    public boolean isSessionActive() {
        return settings.getValue().isLoggedIn();
    }

    public void cancel() {
        // Starts a footer load and discards both its result and any error.
        repository.loadFooter().subscribe(footer -> { }, error -> { });
    }

    public void release() {
    }

    public void load(String languageCode, ProgressCallback callback) {
        ContentPresenter presenter = this;
        Single<Patron> patron = apiClient.getPatronInfo(languageCode).toSingle();
        Single<AppConfig> appConfig = repository.loadConfiguration(languageCode, callback);
        // zip waits for both Singles. Any failure is swapped by onErrorReturn for onSaveError's
        // FALSE, so the bare subscribe never receives an error.
        Single.zip(patron, appConfig,
                (contributor, config) -> presenter.saveAndNotify(languageCode, callback, contributor, config))
                .onErrorReturn(error -> presenter.onSaveError(languageCode, error)).subscribe();
    }
}
