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
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1, the start: the Application and the manifest's launcher (the splash) load the library's
 * client configuration from the library server and open sign-in without a stored session, the main
 * screen with one (and over it the interests form while the member has not answered it).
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

    /**
     * A stored session of a member who has not answered the library's interests form (1002): each
     * start opens the form over the main screen until it is answered; closed unanswered, it comes
     * again at the next start.
     */
    @Test
    public void withStoredSessionOfAMemberWithoutAnswersOpensTheInterestsForm() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signedIn(app, "1002", "lectura2");
        Intent form = Screens.awaitIntroductory(app);
        assertEquals(OnboardingActivity.class.getName(), form.getComponent().getClassName());
        OnboardingActivity first = Screens.open(OnboardingActivity.class, form);
        Screens.await("the close button", () -> Screens.shown(first.findViewById(R.id.closeButton)));
        first.findViewById(R.id.closeButton).performClick();
        Screens.await("the form to close", first::isFinishing);

        Screens.home(Screens.start(app));
        assertEquals(OnboardingActivity.class.getName(), Screens.awaitIntroductory(app).getComponent().getClassName());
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
