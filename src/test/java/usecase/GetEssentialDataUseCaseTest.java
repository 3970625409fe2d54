/*
 * Builds GetEssentialDataUseCase from real repositories and use cases over proxy ApiService,
 * SessionStore and Settings2 objects whose patron request throws. Collecting the combined flow
 * under runBlocking must rethrow that exception rather than complete, so the test fails if the
 * flow finishes normally and passes only when the proxy's own failure escapes. Every proxy method
 * not listed throws UnsupportedOperationException, which would surface as a test error.
 */
package usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.config.BookClubConfiguration;
import app.config.BookClubRepository;
import app.config.ConfigClientRepository;
import app.library.repository.ApiService;
import app.library.repository.SessionStore;
import app.library.repository.Settings2;
import app.usecases.main.GetEssentialDataUseCase;
import app.usecases.main.GetPatronUseCase;
import config.AppConfiguration;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import usecases.BookUseCase;

/**
 * Job 1 (the start, MainViewModel's essential data): the library's configuration and the member's
 * patron come together; when the patron cannot be loaded, the combined data ends with that failure,
 * so the main screen's catch and completion see it.
 */
public class GetEssentialDataUseCaseTest {

    private final ApiService api = (ApiService) Proxy.newProxyInstance(
            ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    // Both configuration calls succeed with fixed values, leaving the patron
                    // request as the only failure.
                    case "getBookClubConfiguration": return new BookClubConfiguration(false, "", "", false);
                    case "getConfigurationByUrl": return new AppConfiguration();
                    // The catch below matches this exception type, so any other failure propagates
                    // and errors the test instead of passing it.
                    case "getPatronsInfo": throw new IllegalStateException("patron unavailable");
                    default: throw new UnsupportedOperationException(method.getName());
                }
            });

    private final SessionStore session = (SessionStore) Proxy.newProxyInstance(
            SessionStore.class.getClassLoader(), new Class<?>[]{SessionStore.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getUserId": return "1001";
                    case "getLocale": return "es";
                    case "getLibraryUrl": return "http://127.0.0.1:8089/";
                    case "saveConfiguration":
                    // Returning null satisfies these setters, which the proxy reaches when the
                    // configuration is stored.
                    case "setBookClubConfiguration": return null;
                    default: throw new UnsupportedOperationException(method.getName());
                }
            });

    /**
     * Settings2 answers nothing, so any call to it during the essential-data path breaks the test.
     */
    private final Settings2 settings = (Settings2) Proxy.newProxyInstance(
            Settings2.class.getClassLoader(), new Class<?>[]{Settings2.class}, (proxy, method, args) -> {
                throw new UnsupportedOperationException(method.getName());
            });

    @Test
    public void aPatronThatFailsToLoadEndsTheEssentialDataWithItsFailure() throws InterruptedException {
        ConfigClientRepository repository = new ConfigClientRepository(session, api, settings);
        GetEssentialDataUseCase useCase = new GetEssentialDataUseCase(new BookUseCase(repository),
                new GetPatronUseCase(repository), repository, new BookClubRepository(api, session));
        try {
            List<Object> emitted = new ArrayList<>();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.toCollection(useCase.getEssentialData(true), emitted, continuation));
            // Reaching this line means the flow completed normally; the message lists what it
            // emitted to aid diagnosis.
            fail("the essential data ended without the patron's failure, having emitted " + emitted);
        } catch (IllegalStateException e) {
            // Matching the message confirms the failure is the proxy's patron failure and not some
            // other IllegalStateException.
            assertEquals("patron unavailable", e.getMessage());
        }
    }
}
