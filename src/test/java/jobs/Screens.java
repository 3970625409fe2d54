package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import androidx.fragment.app.Fragment;
import app.network.RetrofitProvider;
import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's main looper while its requests to the library server (on their own threads) come
 * back, and reads the screens the app asks Android to open. Only waits and reads: what happens is the
 * app's own doing.
 */
final class Screens {

    static final long LIMIT_MS = 30000;

    private Screens() {
    }

    /**
     * As on a device, where the platform's handler stands behind the one Crashlytics installs at the
     * app's start: an exception the app's code does not catch fails the test with its own trace.
     * Call before the Application is created (a @BeforeClass).
     */
    static void platformCrashHandler() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            });
        }
    }

    /**
     * As on an ordinary (unrooted) phone, which has no su command: the app's root check
     * (app.reader.storage.RootDetector) runs `su` and finds none. The host these tests run on has
     * one (/usr/bin/su), so its start is refused here as the phone's would fail. Nothing else is
     * refused. Call before the first screen opens (a @BeforeClass).
     */
    static void ordinaryPhone() {
        if (System.getSecurityManager() != null) return;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExec(String cmd) {
                if (new File(cmd).getName().equals("su")) throw new SecurityException("no su on this phone");
            }
        });
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the home screen does. */
    static Intent launcher(Application app) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        return launcher.setClassName(app, found.get(0).activityInfo.name);
    }

    /** Starts the app from its launcher (the splash) and returns the screen the splash opens. */
    static Intent start(Application app) {
        newProcess();
        // Every device has its ANDROID_ID (the sign-in sends it as the device's id); Robolectric's has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9d3e7b4c60");
        Intent launcher = launcher(app);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // A new start: what earlier screens asked to open is behind it.
        while (shadowOf(app).getNextStartedActivity() != null) ;
        SplashActivity splash = open(SplashActivity.class, launcher);
        Intent next = awaitStarted(app);
        assertTrue("the splash leaves the back stack", splash.isFinishing());
        return next;
    }

    /**
     * As in a new process, where the app's static holders start empty: the record and review
     * screens' Retrofit provider (app.network.RetrofitProvider, a static singleton) would keep the
     * interceptor and preferences of the Koin it first met, which an earlier test's app (signed in
     * to an earlier server run) left in this JVM. And ButterKnife's click guard starts open: a click
     * shuts it (a static flag) until its message on the main looper opens it again, and a test that
     * ended before that message ran (its looper is emptied) left every later ButterKnife click unheard.
     */
    private static void newProcess() {
        try {
            java.lang.reflect.Field instance = RetrofitProvider.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            java.lang.reflect.Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From the start, the member signs in to the test library (job 2) and the main screen opens on
     * the catalogue home; returns the main screen.
     */
    static MainActivity signedIn(Application app, String id, String password) {
        SignInForm form = SignInForm.open(start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type(id, password);
        form.acceptTerms();
        form.pressSignIn();
        return home(awaitStarted(app));
    }

    /** Opens the main screen the app asked for and waits until it shows the catalogue home. */
    static MainActivity home(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        await("the catalogue home", () -> catalogue(main) != null);
        return main;
    }

    /** The catalogue home, when the main screen shows it. */
    static CatalogFragment catalogue(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CatalogFragment && f.isVisible() && shown(f.getView())) return (CatalogFragment) f;
        return null;
    }

    /** Runs the main looper until the condition holds; fails after LIMIT_MS. */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + LIMIT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, drawing the window between passes as the
     * display does: Robolectric draws no frames, and a MotionLayout moves only as it is drawn.
     */
    static void awaitDrawn(Activity screen, String what, BooleanSupplier condition) {
        View window = screen.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        await(what, () -> {
            window.draw(frame);
            return condition.getAsBoolean();
        });
    }

    /**
     * Runs the main looper until the app has settled: nothing due on it and none of the app's
     * worker threads (network calls, coroutines, Rx, Room) running or reading an answer, three times
     * in a row. For what the app does after a screen shows without showing it (the main screen
     * reads the member's record from the library twice after it opens, and takes its language).
     */
    static void settled(String what) {
        final int[] quiet = {0};
        await(what, () -> {
            quiet[0] = shadowOf(Looper.getMainLooper()).isIdle() && !workersBusy() ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    private static final java.util.regex.Pattern WORKER = java.util.regex.Pattern.compile(
            "OkHttp (Dispatcher|https?://.*)|DefaultDispatcher-worker-\\d+|Rx(Io|CachedThread|Computation|NewThread)Scheduler-\\d+|arch_disk_io_\\d+");

    private static boolean workersBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            Thread.State state = t.getState();
            if ((state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED) && WORKER.matcher(t.getName()).matches()) return true;
        }
        return false;
    }

    /**
     * The next screen the app asks Android to open, waiting for it. The platform's permission
     * dialog (the main screen asks for notifications) is not one of the app's screens. The
     * introductory screens the main screen opens by itself after a sign-in (job 5: the interests
     * form, the library's introduction page) are passed by, as by a member who goes on; job 5's
     * tests take them with awaitIntroductory.
     */
    static Intent awaitStarted(Application app) {
        final Intent[] next = new Intent[1];
        await("a screen to open", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction())
                && !introductory(next[0]));
        return next[0];
    }

    /** The next screen the app asks Android to open, introductory screens included. */
    static Intent awaitIntroductory(Application app) {
        final Intent[] next = new Intent[1];
        await("an introductory screen to open", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        assertTrue("an introductory screen: " + next[0], introductory(next[0]));
        return next[0];
    }

    /**
     * An introductory screen the app opened by itself: the interests form or the introduction page,
     * not asked for through a menu (whose navigation marks the intent as its own).
     */
    static boolean introductory(Intent intent) {
        String screen = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        return (screen.equals(OnboardingActivity.class.getName()) || screen.equals(IntroductionActivity.class.getName()))
                && !intent.hasExtra("android-support-navigation:ActivityNavigator:current");
    }

    /** Opens the screen the intent names, as Android would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shown(View v) {
        return v != null && v.isShown();
    }

    /**
     * A member's tap: only on a control a finger can reach (shown, enabled, with a width and a
     * height); fails otherwise, so that a job whose control a member can't use fails.
     */
    static boolean tap(View v) {
        assertTrue("no control to tap", v != null);
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " is not enabled", v.isEnabled());
        assertTrue(name + " has no size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        return v.performClick();
    }
}
