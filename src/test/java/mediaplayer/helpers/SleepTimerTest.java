/*
 * Checks the shared SleepTimer singleton on Robolectric's main looper. A listener records callback
 * names in call order, each test starts or stops the timer and advances the looper's clock, and
 * the recorded list is compared with the expected sequence. Because INSTANCE outlives each test,
 * tearDown detaches the listener and stops the timer so one test's state does not reach the next.
 */
package mediaplayer.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import mediaplayer.audio.SleepTimerAdapter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 18: the audiobook player's sleep timer counts down, finishes, and stays off once disabled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepTimerTest {

    /**
     * Events are appended in call order, so the assertions check both which callbacks fired and
     * the order they fired in.
     */
    private final List<String> events = new ArrayList<>();
    private final SleepTimer.SleepTimerListener listener = new SleepTimer.SleepTimerListener() {
        // Ticks are left out of the record so that the number of ticks over the simulated seconds
        // never enters the expected lists.
        @Override public void onTick(long millis) { }
        @Override public void onOptionChanged(SleepTimerAdapter.SleepTimer option) { events.add("option " + option); }
        @Override public void onStarted() { events.add("started"); }
        @Override public void onStopped() { events.add("stopped"); }
        @Override public void onFinished() { events.add("finished"); }
    };

    @After
    public void tearDown() {
        // Removing the listener first keeps stop's own callbacks out of this list, and the
        // singleton would otherwise keep this test's listener for later tests.
        SleepTimer.INSTANCE.removeListener(listener);
        SleepTimer.INSTANCE.stop(false);
    }

    @Test
    public void countdownFinishesAndStopsRunning() {
        SleepTimer.INSTANCE.addListener(listener);
        SleepTimer.INSTANCE.start(5_000L, false);
        // The expected list holds a single "started", so the test relies on this call, not start,
        // to send it.
        SleepTimer.INSTANCE.notifyStarted();
        assertTrue(SleepTimer.INSTANCE.isRunning());

        // Six simulated seconds pass the 5_000 ms countdown with a second to spare, and
        // idleMainLooper runs every delayed task posted within that window.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(List.of("started", "finished"), events);
        assertFalse(SleepTimer.INSTANCE.isRunning());
    }

    @Test
    public void disabledTimerIgnoresStartUntilForced() {
        SleepTimer.INSTANCE.addListener(listener);
        // stop(true) is expected to send "stopped" and then the change of option to DISABLED, in
        // that order.
        SleepTimer.INSTANCE.stop(true);
        assertEquals(List.of("stopped", "option DISABLED"), events);
        events.clear();

        // With the option DISABLED, a start with false is expected to post nothing, so even after
        // two seconds no "finished" arrives.
        SleepTimer.INSTANCE.start(1_000L, false);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of(), events);

        // Passing true forces the start past the disabled option; only "finished" is expected
        // because notifyStarted is not called here.
        SleepTimer.INSTANCE.start(1_000L, true);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("finished"), events);
    }
}
