package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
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
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21, the account: from the main screen's "more" tab member 1001 opens the account and
 * signs out: the session is gone and the start opens the sign-in screen again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountJobTest {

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

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Opens the account screen of the signed-in member 1001. */
    static MainActivity account(Application app) {
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        MoreMenu.open(main, app.getString(R.string.ACCOUNT_TITLE));
        View screen = main.getWindow().getDecorView();
        Screens.await("the account's menu", () -> MoreMenu.shown(screen, RecyclerView.class) != null);
        return main;
    }

    @Test
    public void signOutClearsTheSessionAndTheStartSignsInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = account(app);
        View screen = main.getWindow().getDecorView();
        shadowOf(app).clearNextStartedActivities();
        String earlier = MoreMenu.serverToken("1001", "lectura1");

        MoreMenu.tapInList(screen, app.getString(R.string.LOGOUT_BUTTON));
        MoreMenu.pressInDialog(app.getString(R.string.LOGOUT_BUTTON));

        // The app starts again from the splash, and the main screen is gone.
        Intent restart = Screens.awaitStarted(app);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull("the server ended the member's sessions", MoreMenu.serverGet(earlier, "opac/api/v2/patrons/1001"));
        Screens.open(SplashActivity.class, restart);
        Intent next = Screens.awaitStarted(app);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }
}
