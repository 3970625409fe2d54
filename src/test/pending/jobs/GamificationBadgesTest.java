package jobs;

import android.app.Application;
import android.view.View;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import es.velvitro.eleo.R;
import gamification.BadgesFragment;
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Job 23's badges page (the gamification screen that holds it is not in the build yet, see
 * src/test/pending/jobs/GamificationJobTest.java): shown on the signed-in member's main screen, it
 * lists the badges the library keeps for the member under their categories; a badge not won yet
 * shows how far the member is, a won one how often it was won.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GamificationBadgesTest {

    @BeforeClass
    public static void startServer() throws ReflectiveOperationException {
        RecordJobTest.newProcess();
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
    public void theMembersBadgesAreListedByCategoryWithProgressOrWins() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BadgesFragment()).commitNow();
        View screen = main.findViewById(android.R.id.content);

        Screens.await("the checkouts category", () ->
                MoreMenu.withText(screen, main.getString(R.string.GAMIFICATION_BADGES_CATEGORY_CHECKOUTS)) != null);
        androidx.recyclerview.widget.RecyclerView groups = MoreMenu.shown(screen, androidx.recyclerview.widget.RecyclerView.class);
        java.util.List<String> categories = new java.util.ArrayList<>();
        for (JsonElement e : MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/501/badges").getAsJsonArray()) {
            JsonObject badge = e.getAsJsonObject();
            // Each category is one row of the page, in the order the library lists its badges.
            String category = badge.get("category").getAsString();
            if (!categories.contains(category)) categories.add(category);
            groups.scrollToPosition(categories.indexOf(category));
            String title = badge.get("title").getAsString();
            Screens.await("the badge " + title, () -> MoreMenu.withText(screen, title) != null);
            int goal = badge.get("goal").getAsInt();
            int progress = badge.get("progress").getAsInt();
            int won = badge.get("timesWon").getAsInt();
            String progressText = Math.min(progress, goal) + "/" + goal;
            String wonText = main.getResources().getQuantityString(R.plurals.GAMIFICATION_WON_TIMES, won, won);
            View item = itemOf(MoreMenu.withText(screen, title));
            if (won > 0) {
                assertNotNull(title + " shows its wins", MoreMenu.withText(item, wonText));
                assertNull(title + " hides its progress", MoreMenu.withText(item, progressText));
            } else {
                assertNotNull(title + " shows its progress", MoreMenu.withText(item, progressText));
            }
        }
    }

    /** The badge's row around one of its texts. */
    private static View itemOf(View text) {
        View v = text;
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
