package jobs;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import es.velvitro.eleo.R;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import notifications.NotificationType;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.VelvitroApp;
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;
import vy.VirtualCardFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        Screens.settled("the main screen's first calls");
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
        Screens.tap(first.findViewById(R.id.closeButton));
        Screens.await("the form to close", first::isFinishing);

        Screens.home(Screens.start(app));
        assertEquals(OnboardingActivity.class.getName(), Screens.awaitIntroductory(app).getComponent().getClassName());
    }

    /**
     * Back from the background, the main screen reads the member's record again: member 1001 leaves
     * the app, changes her first name on the library's site meanwhile, comes back, and her virtual
     * card (which shows the record the app keeps) carries the new name.
     */
    @Test
    public void backFromTheBackgroundTheMainScreenReadsTheMembersRecordAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As Android starts the app's providers: androidx.startup's, which follows the app's process.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Screens.settled("the main screen's first reads");
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Screens.settled("the app in the background");

        HttpURLConnection site = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/patrons/1001/config").openConnection();
        site.setRequestMethod("POST");
        site.setDoOutput(true);
        site.setRequestProperty("Authorization", "Bearer " + MoreMenu.serverToken("1001", "lectura1"));
        site.setRequestProperty("Content-Type", "application/json");
        site.getOutputStream().write("{\"firstName\":\"Anabel\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, site.getResponseCode());

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Screens.settled("the app back in the foreground");
        MoreMenu.open(main, app.getString(R.string.ACCOUNT_TITLE));
        MoreMenu.tapInList(main.getWindow().getDecorView(), app.getString(R.string.STRING_MESSSAGE_LOG_OUT_CARNET));
        View card = MoreMenu.shown(main, VirtualCardFragment.class).getView();
        assertEquals("Anabel Garc\u00eda", ((TextView) card.findViewById(R.id.textview_0)).getText().toString());
    }

    /**
     * Opened by a link to the library's search results that carries no query, the start with a
     * stored session goes on to the main screen, which has no search to show for it.
     */
    @Test
    public void aLinkToSearchResultsWithoutAQueryOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signedIn(app, "1001", "lectura1");
        while (shadowOf(app).getNextStartedActivity() != null) ;

        Screens.open(SplashActivity.class, Screens.launcher(app).setData(Uri.parse(LibraryServer.BASE + "results")));
        Screens.home(Screens.awaitStarted(app));
        Screens.settled("the main screen with the link");
    }

    /**
     * Started from the notice of a file the app wrote (a download-file notification, whose extra is
     * the file's path), the main screen hands the file to a viewer app through the app's file
     * provider: a content address the viewer may read, as Android refuses a bare file address.
     */
    @Test
    public void aDownloadedFilesNoticeOpensTheFileInAViewer() throws java.io.IOException {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signedIn(app, "1001", "lectura1");
        java.io.File file = new java.io.File(app.getFilesDir(), "anotaciones.txt");
        java.nio.file.Files.write(file.toPath(), "Subrayado".getBytes(StandardCharsets.UTF_8));
        while (shadowOf(app).getNextStartedActivity() != null) ;

        Screens.open(SplashActivity.class, Screens.launcher(app)
                .setAction(NotificationType.NOTIFICATION_DOWNLOAD_FILE.getAction()).putExtra("notification_extra", file.getPath()));
        Screens.open(MainActivity.class, Screens.awaitStarted(app));
        Intent[] viewer = new Intent[1];
        Screens.await("the file's viewer", () -> (viewer[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        assertEquals("content://es.velvitro.eleo.fileprovider/files/anotaciones.txt", String.valueOf(viewer[0].getData()));
        assertTrue((viewer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Screens.settled("the main screen's first calls");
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
