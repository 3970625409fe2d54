package jobs;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;
import notifications.NotificationType;
import org.robolectric.Robolectric;
import velvitro.reader.notification.services.NotificationMessagingService;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;
import android.view.View;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import velvitro.reader_kotlin.ui.notification.views.NotificationContentFragment;
import velvitro.reader_kotlin.ui.notification.views.NotificationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20, notifications: from the main screen's "more" tab member 1001 opens the notifications,
 * sees the one the library sent, opens it (its text shows and the server marks it read), then
 * deletes all, and the empty list shows while the server keeps none. Member 1002 sees its two notices,
 * marks them all read, and deletes one from its own page (its menu, once confirmed); the other stays.
 * A push message for the signed-in member (Firebase's delivery is the stand-in part) shows a
 * notification, whose tap opens the app on the member's notices. A share's report of the app chosen
 * reaches SharedReceiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationsJobTest {

    private static final String SUBJECT = "Bienvenida";
    private static final String CONTENT = "Ya puedes tomar t\u00edtulos en pr\u00e9stamo.";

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

    private static JsonArray stored() {
        return MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/notifications").getAsJsonArray();
    }

    @Test
    public void readAndDeleteTheLibrarysNotification() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        MoreMenu.open(main, app.getString(R.string.NOTIFICATION_SECTION_NAME));

        // The list, and the notification opened: its text, and the server has it read.
        MoreMenu.tapWhenShown(screen, SUBJECT);
        Screens.await("the notification's text", () -> MoreMenu.withText(screen, CONTENT) != null);
        Screens.await("the server to mark it read", () -> !stored().get(0).getAsJsonObject().get("unread").getAsBoolean());

        // Back to the list; its menu deletes all, once confirmed.
        main.getOnBackPressedDispatcher().onBackPressed();
        // The list shows again and reads the member's notifications anew: its menu once they have come.
        Screens.await("the list again", () -> MoreMenu.withText(screen, SUBJECT) != null);
        Screens.await("the list read again", () -> {
            NotificationFragment notices = HelpJobTest.find(main, NotificationFragment.class);
            return notices != null && notices.getView() != null && !Screens.shown(notices.getView().findViewById(R.id.loading_view));
        });
        Screens.tap(main.findViewById(R.id.ic_menu_options));
        MoreMenu.pickInDialog(app.getString(R.string.REUSABLE_KEY_DELETE_ALL));
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_DELETE));
        Screens.await("the empty list", () -> MoreMenu.withText(screen, app.getString(R.string.NOTIFICATION_EMPTY)) != null);
        assertEquals(0, stored().size());
        assertFalse(MoreMenu.withText(screen, SUBJECT) != null);
    }

    /**
     * The member selects the library's notification and deletes it while the library's server does
     * not answer: the error shows, and the list stays with the notification in it, not the empty list.
     */
    @Test
    public void aSelectionsDeleteThatFailsKeepsTheList() {
        LibraryServer.stop(); // member 1001 begins with the library's notification
        LibraryServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        MoreMenu.open(main, app.getString(R.string.NOTIFICATION_SECTION_NAME));
        Screens.await("the notification", () -> MoreMenu.withText(screen, SUBJECT) != null);
        View loading = MoreMenu.shown(main, NotificationFragment.class).getView().findViewById(R.id.loading_view);
        Screens.await("the list read", () -> !Screens.shown(loading));
        Screens.tap(main.findViewById(R.id.ic_menu_options));
        MoreMenu.pickInDialog(app.getString(R.string.REUSABLE_KEY_SELECT));
        MoreMenu.tapWhenShown(screen, SUBJECT);
        Screens.await("the selection's delete action", () -> Screens.shown(main.findViewById(R.id.action_delete)));
        Screens.tap(main.findViewById(R.id.action_delete));
        MoreMenu.dialogShowing(app.getString(R.string.REUSABLE_KEY_DELETE));
        Screens.settled("the app's reads");
        LibraryServer.stop();
        try {
            MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_DELETE));
            MoreMenu.dialogShowing(app.getString(R.string.NOTIFICATION_DELETE_ERROR));
            Screens.await("the list shown again", () -> !Screens.shown(loading));
            assertTrue("the notification listed", MoreMenu.withText(screen, SUBJECT) != null);
            assertFalse("the empty list shown", MoreMenu.withText(screen, app.getString(R.string.NOTIFICATION_EMPTY)) != null);
        } finally {
            LibraryServer.start();
        }
        Screens.settled("the app after the error");
    }

    /** A push message as Firebase hands it to the app's messaging service. */
    private static void push(Application app, String userId, String libraryId, String title, String message) {
        NotificationMessagingService service = Robolectric.buildService(NotificationMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("eleo@fcm.googleapis.com")
                .addData("userId", userId).addData("libraryId", libraryId)
                .addData("click_action", String.valueOf(NotificationType.NOTIFICATION_NORMAL.getCode()))
                .addData("title", title).addData("message", message).build());
    }

    @Test
    public void aPushMessageForTheMemberShowsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        MoreMenu.signedIn(app, "1001", "lectura1");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Another member's message (or another library's) shows nothing.
        push(app, "502", "velvitro-demo", "Para Bruno", "No es para Ana");
        push(app, "501", "velvitro-north", "Otra biblioteca", "No es de esta biblioteca");
        assertEquals(0, shadowOf(manager).size());

        push(app, "501", "velvitro-demo", "Reserva disponible", "Ya puedes recoger tu reserva.");
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Reserva disponible", shadowOf(shown).getContentTitle().toString());
        assertEquals("Ya puedes recoger tu reserva.", shadowOf(shown).getContentText().toString());
        // Its tap opens the app from the splash, saying which kind of notice it was ...
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(NotificationType.NOTIFICATION_NORMAL.getAction(), opens.getAction());

        // ... and the main screen it opens shows the member's notices.
        shadowOf(app).clearNextStartedActivities();
        Screens.open(SplashActivity.class, opens);
        Intent next = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Screens.open(MainActivity.class, next);
        Screens.await("the notices", () -> {
            NotificationFragment notices = HelpJobTest.find(main, NotificationFragment.class);
            return notices != null && Screens.shown(notices.getView());
        });
        Screens.settled("the notices' reads");
    }

    @Test
    public void oneNotificationIsDeletedFromItsPage() throws java.io.IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The library writes member 1002 a notification: a password recovery was asked for them.
        java.net.HttpURLConnection forgot = (java.net.HttpURLConnection) new java.net.URL(LibraryServer.BASE + "opac/api/v2/login/forgot").openConnection();
        forgot.setRequestMethod("POST");
        forgot.setDoOutput(true);
        forgot.setRequestProperty("Content-Type", "application/json");
        forgot.getOutputStream().write("{\"identifier\":\"1002\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(true, forgot.getResponseCode() < 300);
        MainActivity main = MoreMenu.signedIn(app, "1002", "lectura2");
        View screen = main.getWindow().getDecorView();
        MoreMenu.open(main, app.getString(R.string.NOTIFICATION_SECTION_NAME));
        // Both of the member's notices are listed: the library's and the new one, which is opened.
        View list = MoreMenu.shown(main, NotificationFragment.class).getView();
        assertTrue(listed(list, OTHER));

        // Both unread; the list's menu marks them all read: their badges go, and the server has them read.
        androidx.recyclerview.widget.RecyclerView rows = MoreMenu.shown(list, androidx.recyclerview.widget.RecyclerView.class);
        Screens.await("two unread badges", () -> badges(rows) == 2);
        Screens.tap(main.findViewById(R.id.ic_menu_options));
        MoreMenu.pickInDialog(app.getString(R.string.NOTIFICATION_MARK_ALL_READ));
        Screens.await("no unread badge", () -> badges(rows) == 0);
        for (com.google.gson.JsonElement n : MoreMenu.serverGet("1002", "lectura2", "opac/api/v2/patrons/1002/notifications").getAsJsonArray())
            assertFalse(n.getAsJsonObject().get("unread").getAsBoolean());
        MoreMenu.tapInList(list, "Password recovery");

        // Its page's menu deletes it, once confirmed: the other stays listed, and on the server.
        NotificationContentFragment page = MoreMenu.shown(main, NotificationContentFragment.class);
        final androidx.appcompat.widget.Toolbar[] bar = new androidx.appcompat.widget.Toolbar[1];
        Screens.await("the page's menu", () -> (bar[0] = withDelete(page.getView())) != null);
        bar[0].getMenu().performIdentifierAction(R.id.action_delete, 0);
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_DELETE));
        Screens.await("the other notice", () -> MoreMenu.withText(screen, OTHER) != null);
        Screens.await("the deleted one gone", () -> MoreMenu.withText(screen, "Password recovery") == null);
        JsonArray kept = MoreMenu.serverGet("1002", "lectura2", "opac/api/v2/patrons/1002/notifications").getAsJsonArray();
        assertEquals(1, kept.size());
        assertEquals(OTHER, kept.get(0).getAsJsonObject().get("subject").getAsString());
        Screens.settled("the notices' reads");
    }

    private static final String OTHER = "Horario de invierno";

    /**
     * A title shared from the checkout history: the share sheet is told to report the app chosen
     * to the app's SharedReceiver, which records the share once an app is chosen (not when none is).
     */
    @Test
    public void theShareSheetReportsTheChosenAppToSharedReceiver() throws Exception {
        String token = MoreMenu.serverToken("1002", "lectura2");
        HistoryJobTest.post(token, "opac/api/v2/checkouts/" + HistoryJobTest.post(token, "opac/api/v2/records/101/checkout")
                .getAsJsonObject().get("id").getAsString() + "/return");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1002", "lectura2");
        View screen = main.getWindow().getDecorView();
        MoreMenu.choose(main, R.string.HISTORY_TITLE, velvitro.reader_kotlin.ui.history.views.HistoryFragment.class);
        Screens.await("the returned title", () -> MoreMenu.withText(screen, "El faro del norte") != null);
        View row = MoreMenu.withText(screen, "El faro del norte");
        while (row.findViewById(R.id.more_button) == null) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.more_button));
        MoreMenu.pickInDialog(app.getString(R.string.STRING_SHARED_BUTTON));
        Intent sheet = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        android.content.IntentSender report = sheet.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, android.content.IntentSender.class);

        // The receiver the report goes to is the app's SharedReceiver, as the manifest declares it.
        assertEquals(new android.content.ComponentName(app, velvitro.reader.record.view.SharedReceiver.class),
                shadowOf(((org.robolectric.fakes.RoboIntentSender) report).getPendingIntent()).getSavedIntent().getComponent());

        // What the app tracks from here on.
        java.util.List<String> tracked = MoreMenu.trackedEvents();

        // What the share sheet sends when it is closed without a choice, then once an app is chosen:
        // the receiver counts only the share made.
        report.sendIntent(app, android.app.Activity.RESULT_OK, new Intent(), null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), tracked);
        report.sendIntent(app, android.app.Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new android.content.ComponentName("org.example.mail", "org.example.mail.Compose")), null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("EVENT_SHARE_TITLE_CONFIRM"), tracked);
        Screens.settled("the history's reads");
    }

    /** Whether the list under root shows the text, scrolled row by row until it does. */
    static boolean listed(View root, String text) {
        Screens.await("a list", () -> MoreMenu.shown(root, androidx.recyclerview.widget.RecyclerView.class) != null);
        androidx.recyclerview.widget.RecyclerView list = MoreMenu.shown(root, androidx.recyclerview.widget.RecyclerView.class);
        Screens.await("the list filled", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; MoreMenu.withText(root, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.await("the list to lay out", () -> !list.isLayoutRequested());
        }
        return MoreMenu.withText(root, text) != null;
    }

    /** How many rows of the list show their unread badge. */
    private static int badges(androidx.recyclerview.widget.RecyclerView rows) {
        int shown = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object row = androidx.databinding.DataBindingUtil.getBinding(rows.getChildAt(i));
            if (row instanceof app.databinding2.NotificationItemBinding2
                    && ((app.databinding2.NotificationItemBinding2) row).badge.getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    /** The shown tool bar under root whose menu offers to delete. */
    private static androidx.appcompat.widget.Toolbar withDelete(View root) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof androidx.appcompat.widget.Toolbar && ((androidx.appcompat.widget.Toolbar) root).getMenu().findItem(R.id.action_delete) != null)
            return (androidx.appcompat.widget.Toolbar) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = withDelete(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
