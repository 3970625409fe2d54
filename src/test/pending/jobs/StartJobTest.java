package jobs;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import es.velvitro.eleo.R;
import java.util.List;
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
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * (Waits under src/test/pending, out of the test build, until VelvitroApp, SplashActivity and the sign-in
 * screens build; then the package moves to src/test/java.)
 *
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

    /** The manifest's MAIN/LAUNCHER activity, started as the home screen does. */
    static Intent launcher(Application app) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        return launcher.setClassName(app, found.get(0).activityInfo.name);
    }

    /** Starts the app from its launcher and returns the screen the splash opens. */
    static Intent start(Application app) {
        // Every device has its ANDROID_ID (the sign-in sends it as the device's id); Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9d3e7b4c60");
        Intent launcher = launcher(app);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Screens.open(SplashActivity.class, launcher);
        Intent next = Screens.awaitStarted(app);
        assertTrue("the splash leaves the back stack", splash.isFinishing());
        return next;
    }

    @Test
    public void withoutSessionOpensSignInWithTheLibraries() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VelvitroApp);

        Intent next = start(app);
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
        SignInForm form = SignInForm.open(start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(app).getComponent().getClassName());

        // ... and the next start goes straight to the main screen, which opens on the catalogue home.
        Intent next = start(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Screens.open(MainActivity.class, next);
        Screens.await("the catalogue home", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof CatalogFragment && f.isVisible() && Screens.shown(f.getView())) return true;
            return false;
        });
    }
}
