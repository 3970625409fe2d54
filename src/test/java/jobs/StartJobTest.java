package jobs;

import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import es.velvitro.eleo.R;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.VelvitroApp;
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1, the start: the Application and the manifest's launcher (the splash) load the library's
 * client configuration from the library server and open sign-in without a stored session, the main
 * screen with one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartJobTest {

    @BeforeClass
    public static void startServer() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
        LibraryServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LibraryServer.stop();
    }

    /** Each test's Application starts Koin anew (VelvitroApp.onCreate). */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void withoutSessionOpensSignInWithTheLibraries() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VelvitroApp);

        Intent next = Screens.start(app);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());

        // The client configuration the splash loaded: the sign-in form lists the server's libraries.
        SignInForm form = SignInForm.open(next);
        Screens.await("the libraries of the client configuration", () -> {
            Spinner libraries = form.view(R.id.languageSpinner);
            return libraries != null && libraries.isShown() && libraries.getCount() == 3
                    && "Biblioteca de Prueba".equals(libraries.getItemAtPosition(1))
                    && "Biblioteca del Norte".equals(libraries.getItemAtPosition(2));
        });
    }

    @Test
    public void withStoredSessionOpensMainScreen() {
        Application app = RuntimeEnvironment.getApplication();

        // A member signs in once (job 2) ...
        Screens.signedIn(app, "1001", "lectura1");

        // ... and the next start goes straight to the main screen, which opens on the catalogue home.
        Screens.home(Screens.start(app));
    }

    /** When the library's server does not answer, the start without a session opens sign-in. */
    @Test
    public void withoutSessionAndNoServerOpensSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        LibraryServer.stop();
        try {
            assertEquals(AuthenticationActivity.class.getName(), Screens.start(app).getComponent().getClassName());
        } finally {
            LibraryServer.start();
        }
    }
}
