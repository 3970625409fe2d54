package jobs;

import android.app.Application;
import android.content.Intent;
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
import org.junit.Before;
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
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;
import velvitro.reader_kotlin.ui.history.views.HistoryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12, checkout history: member 1002 borrowed "El faro del norte" (101) and returned it; from the
 * main screen's "more" tab the history lists it, its menu shares it (with its catalogue link), and
 * its button borrows it again: the server then lends it to the member anew. A member who never
 * returned a loan is sent to the catalogue instead. A history longer than a page brings its next
 * page at its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HistoryJobTest {

    private static final String TITLE = "El faro del norte";

    @BeforeClass
    public static void asOnAPhone() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
    }

    /** Each test on the server's starting data (each fills a member's history its own way). */
    @Before
    public void startServer() {
        LibraryServer.start();
    }

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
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

        // Its menu shares it: the text sent ends with the title's page in the library's catalogue.
        Screens.tap(row.findViewById(R.id.more_button));
        MoreMenu.pickInDialog(app.getString(R.string.STRING_SHARED_BUTTON));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/opac?id=101"));

        // Its button borrows it again: the server lends it to the member.
        Screens.tap(MoreMenu.shown(row, ButtonView.class));
        Screens.await("the server to lend it again", () -> checkouts(token).contains("\"recordId\":\"101\""));
        assertEquals(1, MoreMenu.serverGet(token, "opac/api/v2/user-history").getAsJsonObject().get("totalElements").getAsInt());

        // The row opens its record.
        Screens.await("the row", () -> MoreMenu.withText(screen, TITLE) != null);
        Screens.tap(RecordJobTest.clickable(MoreMenu.withText(screen, TITLE)));
        Screens.await("the record", () -> Screens.shown(main.findViewById(R.id.txtTitle))
                && TITLE.contentEquals(main.<android.widget.TextView>findViewById(R.id.txtTitle).getText()));
        Screens.settled("the record's reads");
    }

    /** A returned title whose one copy another member now has, with nobody waiting: its button holds it. */
    @Test
    public void aReturnedLoanOutOnLoanIsHeld() {
        String token = MoreMenu.serverToken("1002", "lectura2");
        JsonObject loan = post(token, "opac/api/v2/records/102/checkout").getAsJsonObject();
        post(token, "opac/api/v2/checkouts/" + loan.get("id").getAsString() + "/return");
        post(MoreMenu.serverToken("1001", "lectura1"), "opac/api/v2/records/102/checkout");

        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1002", "lectura2");
        View screen = main.getWindow().getDecorView();
        MoreMenu.choose(main, R.string.HISTORY_TITLE, HistoryFragment.class);
        Screens.await("the returned title", () -> MoreMenu.withText(screen, "Jardines de invierno") != null);
        View row = MoreMenu.withText(screen, "Jardines de invierno");
        while (MoreMenu.shown(row, ButtonView.class) == null) row = (View) row.getParent();
        Screens.tap(MoreMenu.shown(row, ButtonView.class));
        Screens.await("the server to hold it for the member",
                () -> MoreMenu.serverGet(token, "opac/api/v2/patrons/1002/holds").toString().contains("\"recordId\":\"102\""));
        // The app, with the hold's answer, brings the list again: the title's button says it is held.
        Screens.await("the title's button held", () -> {
            View held = MoreMenu.withText(screen, "Jardines de invierno");
            while (held != null && MoreMenu.shown(held, ButtonView.class) == null) held = (View) held.getParent();
            return held != null && MoreMenu.shown(held, ButtonView.class).getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getNumVal();
        });
        Screens.settled("the history's reads");
    }

    @Test
    public void anEmptyHistoryOpensTheCatalogue() {
        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        // The history screen, finding nothing, leaves for the catalogue at once (on a slow main thread within
        // one wait's step): from the more tab, the catalogue shows next.
        MoreMenu.choose(main, R.string.HISTORY_TITLE, CatalogFragment.class);
        Screens.settled("the catalogue's reads");
        assertEquals(0, MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/user-history").getAsJsonObject().get("totalElements").getAsInt());
    }

    @Test
    public void aLongHistoryBringsItsNextPageAtItsEnd() {
        // 21 loans returned, one more than a page: "El faro del norte" first, so it is the oldest
        String token = MoreMenu.serverToken("1002", "lectura2");
        for (int i = 200; i <= 220; i++) {
            JsonObject loan = post(token, "opac/api/v2/records/" + (i == 200 ? 101 : i) + "/checkout").getAsJsonObject();
            post(token, "opac/api/v2/checkouts/" + loan.get("id").getAsString() + "/return");
        }

        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1002", "lectura2");
        View screen = main.getWindow().getDecorView();
        MoreMenu.choose(main, R.string.HISTORY_TITLE, HistoryFragment.class);
        Screens.await("the first page", () -> MoreMenu.withText(screen, "Poemario 20") != null);

        // Scrolled to its end, the list asks for the next page, which brings the oldest loan.
        PaginationRecyclerView list = MoreMenu.shown(screen, PaginationRecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.await("the second page", () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        Screens.await("the oldest loan", () -> MoreMenu.withText(screen, TITLE) != null);
        Screens.settled("the history's reads");
    }

    private static String checkouts(String token) {
        return MoreMenu.serverGet(token, "opac/api/v2/patrons/1002/checkouts").toString();
    }

    /** The server's answer to an empty POST to path, as the member signed in with the token. */
    static JsonElement post(String token, String path) {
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
