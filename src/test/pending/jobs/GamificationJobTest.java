package jobs;

import android.app.Application;
import android.view.View;
import com.google.gson.JsonElement;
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
import velvitro.reader_kotlin.ui.gamification.views.GamificationFragment;

/**
 * Job 23, gamification, from the main screen's More tab: the screen opens on the rankings (the
 * library shows rankings and badges), and its badges tab lists the badges the library keeps for
 * the member. Pending: GamificationFragment needs ResumeRankingFragment (its binding, the ranking
 * frames, ResumeRankingViewModel, RankingUI, PointsMoreInformationActivity) in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GamificationJobTest {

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
    public void theBadgesTabListsTheMembersBadges() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        GamificationFragment gamification = MoreMenu.choose(main, R.string.GAMIFICATION_SECTION_TITLE, GamificationFragment.class);
        View screen = gamification.getView();
        MoreMenu.tapWhenShown(screen, main.getString(R.string.GAMIFICATION_BADGES_SECTION_TITLE));
        Screens.await("the checkouts category", () ->
                MoreMenu.withText(screen, main.getString(R.string.GAMIFICATION_BADGES_CATEGORY_CHECKOUTS)) != null);
        for (JsonElement badge : MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/501/badges").getAsJsonArray()) {
            String title = badge.getAsJsonObject().get("title").getAsString();
            Screens.await("the badge " + title, () -> MoreMenu.withText(screen, title) != null);
        }
    }
}
