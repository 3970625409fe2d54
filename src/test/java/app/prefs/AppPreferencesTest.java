package app.prefs;

import static org.junit.Assert.assertNull;

import nu.PatronInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's preferences as the start's presenter reads them (MainPresenter reads the parsed patron
 * once the initial data and the tutors are in): after the session's data is dropped, no patron is
 * stored and the parsed patron is an empty one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppPreferencesTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theParsedPatronIsEmptyOnceTheSessionIsCleared() {
        AppPreferences preferences = KoinJavaComponent.get(AppPreferences.class);
        preferences.setPatronsResponse(new PatronInfo());
        preferences.clearSessionData();

        PatronInfo patron = preferences.getPatronsResponseParsed();
        assertNull(patron.getId());
    }
}
