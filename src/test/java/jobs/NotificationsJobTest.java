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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20, notifications: from the main screen's "more" tab member 1001 opens the notifications,
 * sees the one the library sent, opens it (its text shows and the server marks it read), then
 * deletes all, and the empty list shows while the server keeps none. A push message for the
 * signed-in member (Firebase's delivery is the stand-in part) shows a notification.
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
        Screens.await("the list again", () -> MoreMenu.withText(screen, SUBJECT) != null);
        main.findViewById(R.id.ic_menu_options).performClick();
        MoreMenu.pickInDialog(app.getString(R.string.REUSABLE_KEY_DELETE_ALL));
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_DELETE));
        Screens.await("the empty list", () -> MoreMenu.withText(screen, app.getString(R.string.NOTIFICATION_EMPTY)) != null);
        assertEquals(0, stored().size());
        assertFalse(MoreMenu.withText(screen, SUBJECT) != null);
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
        // Its tap opens the app from the splash, saying which kind of notice it was.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(NotificationType.NOTIFICATION_NORMAL.getAction(), opens.getAction());
    }
}
