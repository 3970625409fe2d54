package jobs;

import android.app.Application;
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

/**
 * Job 20, notifications: from the main screen's "more" tab member 1001 opens the notifications,
 * sees the one the library sent, opens it (its text shows and the server marks it read), then
 * deletes all, and the empty list shows while the server keeps none.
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
}
