package jobs;

import android.app.Application;
import android.view.View;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.history.views.HistoryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 12, checkout history: member 1002 borrowed "El faro del norte" (101) and returned it; from the
 * main screen's "more" tab the history lists it, and its button borrows it again: the server then
 * lends it to the member anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HistoryJobTest {

    private static final String TITLE = "El faro del norte";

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
    public void aReturnedLoanIsListedAndBorrowedAgain() {
        String token = MoreMenu.serverToken("1002", "lectura2");
        JsonObject loan = post(token, "opac/api/v2/records/101/checkout").getAsJsonObject();
        post(token, "opac/api/v2/checkouts/" + loan.get("id").getAsString() + "/return");

        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1002", "lectura2");
        View screen = main.getWindow().getDecorView();
        MoreMenu.choose(main, R.string.HISTORY_TITLE, HistoryFragment.class);

        // The returned title is listed, with the dates of its loan.
        Screens.await("the returned title", () -> MoreMenu.withText(screen, TITLE) != null);
        View row = MoreMenu.withText(screen, TITLE);
        while (MoreMenu.shown(row, ButtonView.class) == null) row = (View) row.getParent();
        assertNotNull(MoreMenu.withText(row, app.getString(R.string.CHECKOUTS_HISTORY_START)));

        // Its button borrows it again: the server lends it to the member.
        MoreMenu.shown(row, ButtonView.class).performClick();
        Screens.await("the server to lend it again", () -> checkouts(token).contains("\"recordId\":\"101\""));
        assertEquals(1, MoreMenu.serverGet(token, "opac/api/v2/user-history").getAsJsonObject().get("totalElements").getAsInt());
    }

    private static String checkouts(String token) {
        return MoreMenu.serverGet(token, "opac/api/v2/patrons/1002/checkouts").toString();
    }

    /** The server's answer to an empty POST to path, as the member signed in with the token. */
    private static JsonElement post(String token, String path) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(LibraryServer.BASE + path).openConnection();
            post.setRequestMethod("POST");
            post.setRequestProperty("Authorization", "Bearer " + token);
            post.setDoOutput(true);
            post.getOutputStream().close();
            try (InputStream body = post.getInputStream()) {
                return JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
