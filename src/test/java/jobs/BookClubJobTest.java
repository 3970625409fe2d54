package jobs;

import android.app.Application;
import android.view.View;
import com.google.gson.JsonArray;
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
import velvitro.reader_kotlin.ui.bookclub.views.BookClubFragment;

import static org.junit.Assert.assertEquals;

/**
 * Job 27 (book clubs): member 1001 opens the book club from the main screen's "more" tab and sees
 * the book clubs the server holds for the member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BookClubJobTest {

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
    public void memberOpensTheBookClubAndSeesItsClubs() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        MoreMenu.open(main, "Club de lectura");
        BookClubFragment club = MoreMenu.shown(main, BookClubFragment.class);
        View screen = club.getView();

        JsonArray stored = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/experiences").getAsJsonArray();
        String first = stored.get(0).getAsJsonObject().get("title").getAsString();
        assertEquals("Club de novela", first);
        Screens.await("the member's book club", () -> MoreMenu.withText(screen, first) != null);
    }
}
