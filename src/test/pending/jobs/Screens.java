package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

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

    /** The next screen the app asks Android to open, waiting for it. */
    static Intent awaitStarted(Application app) {
        final Intent[] next = new Intent[1];
        await("a screen to open", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen the intent names, as Android would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shown(View v) {
        return v != null && v.isShown();
    }
}
