package jobs;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.provider.CalendarContract;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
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
import org.robolectric.shadows.ShadowAlarmManager;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.events.EventsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 27: member 1001 opens the events calendar from the main screen's "more" tab: the library's
 * events the server lists, by day; a reminder set on one (an alarm 10 minutes before it, which
 * shows the event's notification) and taken off again (the alarm cancelled); the event added to
 * the device's calendar; an event opened (the book club's page). The app offers no registering
 * for an event: its server calls and screens have none (RegisterEventUseCase and
 * CancelEventRegistrationUseCase are named only in the first commit's DI module, with no class or caller).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EventsJobTest {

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

    @Test
    public void memberSeesTheCalendarSetsAReminderAndOpensAnEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        EventsFragment events = MoreMenu.choose(main, R.string.EVENTS_TITLE, EventsFragment.class);
        View screen = events.getView();

        JsonArray stored = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/events?timezone=UTC")
                .getAsJsonObject().getAsJsonArray("events");
        String first = stored.get(0).getAsJsonObject().get("title").getAsString();
        assertEquals("Hora del cuento", first);
        Screens.await("the first event", () -> MoreMenu.withText(screen, first) != null);

        // A reminder 10 minutes before, then none.
        View row = MoreMenu.withText(screen, first);
        while (row.findViewById(R.id.menu) == null) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.menu));
        MoreMenu.pickInDialog(app.getString(R.string.EVENTS_ADD_REMINDER));
        MoreMenu.pickInDialog(app.getString(R.string.EVENTS_REMINDER_10_MINUTES));
        String tenMinutes = app.getString(R.string.EVENTS_REMINDER_10_MINUTES);
        Screens.await("the reminder shown", () -> MoreMenu.withText(screen, tenMinutes) != null);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Screens.await("the reminder's alarm", () -> alarms.getScheduledAlarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        long start = Instant.parse(stored.get(0).getAsJsonObject().get("startDate").getAsString()).toEpochMilli();
        assertEquals(start - 10 * 60_000L, alarm.getTriggerAtMs());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(first, shown.extras.getString(Notification.EXTRA_TEXT));

        View again = MoreMenu.withText(screen, first);
        while (again.findViewById(R.id.menu) == null) again = (View) again.getParent();
        Screens.tap(again.findViewById(R.id.menu));
        MoreMenu.pickInDialog(app.getString(R.string.EVENTS_EDIT_REMINDER));
        MoreMenu.pickInDialog(app.getString(R.string.EVENTS_NO_REMINDER));
        Screens.await("the reminder gone", () -> MoreMenu.withText(screen, tenMinutes) == null);
        Screens.await("the alarm cancelled", () -> alarms.getScheduledAlarms().isEmpty());

        // Added to the device's calendar: the calendar's new event, filled in with the event's title and times.
        View third = MoreMenu.withText(screen, first);
        while (third.findViewById(R.id.menu) == null) third = (View) third.getParent();
        Screens.tap(third.findViewById(R.id.menu));
        MoreMenu.pickInDialog(app.getString(R.string.EVENTS_ADD_TO_CALENDAR));
        Intent[] inserted = new Intent[1];
        Screens.await("the calendar's new event", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_INSERT.equals(i.getAction())) inserted[0] = i;
            }
            return inserted[0] != null;
        });
        JsonObject event = stored.get(0).getAsJsonObject();
        assertEquals("vnd.android.cursor.item/event", inserted[0].getType());
        assertEquals(first, inserted[0].getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(Instant.parse(event.get("startDate").getAsString()).toEpochMilli(),
                inserted[0].getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(Instant.parse(event.get("endDate").getAsString()).toEpochMilli(),
                inserted[0].getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        // The event opens the book club's page the server names.
        MoreMenu.tap(MoreMenu.withText(screen, first));
        Intent[] opened = new Intent[1];
        Screens.await("the event's page", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) opened[0] = i;
            }
            return opened[0] != null;
        });
        assertEquals("http://127.0.0.1:8089/bookclub", opened[0].getDataString());
        assertNull(MoreMenu.withText(screen, tenMinutes));
    }

    /** On a wide screen the side drawer offers the events (the library's book club is on) and opens them. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void theDrawerOpensTheCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        MoreMenu.tapWhenShown(main.findViewById(R.id.drawer_fragment), app.getString(R.string.EVENTS_TITLE));
        Screens.await("the events", () -> {
            EventsFragment events = HelpJobTest.find(main, EventsFragment.class);
            return events != null && Screens.shown(events.getView());
        });
        Screens.settled("the events' reads");
    }

    /**
     * Exact alarms not allowed: the reminder option shows the app's alert, whose accept opens the
     * system's exact-alarm setting; once the member allows them (the system's broadcast), the
     * reminder picker comes back and the reminder's alarm is set. (The second event: the device's
     * reminders stay in this JVM's database, whichever test runs first.)
     */
    @Test
    public void withoutExactAlarmsTheReminderWaitsForTheSetting() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        View screen = MoreMenu.choose(main, R.string.EVENTS_TITLE, EventsFragment.class).getView();
        RecyclerView list = MoreMenu.shown(screen, RecyclerView.class);
        Screens.await("the events", () -> list.getAdapter().getItemCount() == 4);
        // The member scrolls down to January (the screen itself scrolls to the first coming day).
        Screens.await("January's event", () -> {
            list.scrollToPosition(3);
            return MoreMenu.withText(screen, "Club de lectura") != null;
        });
        View row = MoreMenu.withText(screen, "Club de lectura");
        while (row.findViewById(R.id.menu) == null) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.menu));
        MoreMenu.pickInDialog(app.getString(R.string.EVENTS_ADD_REMINDER));
        MoreMenu.dialogShowing(app.getString(R.string.EVENTS_SET_ALARM_ALERT));
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_ACCEPT));
        Intent[] settings = new Intent[1];
        Screens.await("the exact-alarm setting", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(i.getAction())) settings[0] = i;
            }
            return settings[0] != null;
        });
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(0, alarms.getScheduledAlarms().size());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        app.sendBroadcast(new Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED));
        MoreMenu.pickInDialog(app.getString(R.string.EVENTS_REMINDER_30_MINUTES));
        Screens.await("the reminder's alarm", () -> alarms.getScheduledAlarms().size() == 1);
        assertEquals(Instant.parse("2027-01-10T18:00:00.000Z").toEpochMilli() - 30 * 60_000L,
                alarms.getScheduledAlarms().get(0).getTriggerAtMs());
        Screens.settled("the events' reads");
    }
}
