package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.prefs.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import configuration.Configuration2;
import gamification.BadgesFragment;
import gamification.RankingFragment;
import java.util.ArrayList;
import java.util.List;
import es.velvitro.eleo.R;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.gamification.views.GamificationFragment;
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity;
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity;
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 23, gamification: the member borrows a title, then opens gamification from the More tab. Its
 * rankings tab (the library turns rankings, points and badges on) shows the member's place, points
 * and the number of members ranked, this month and of all time, as the server ranks them (a member
 * who chose not to show in the rankings is not counted); "more information" opens how points are
 * earned, the points button the month's points by kind of activity, the ranking button the month's
 * table, one row a member ranked, by name. The badges tab lists the
 * member's badges: a won one says how often, the others how far the member is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GamificationJobTest {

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
    public void rankingsPointsInformationAndBadges() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        Loans.borrow(main, "101"); // a loan earns points and the first-loan badge
        GamificationFragment gamification = MoreMenu.choose(main, R.string.GAMIFICATION_SECTION_TITLE, GamificationFragment.class);
        View screen = gamification.getView();

        JsonObject ranking = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/501/ranking").getAsJsonObject();
        JsonObject month = ranking.getAsJsonObject("platformMonth");
        JsonObject global = ranking.getAsJsonObject("platformAlltime");
        assertEquals("the member who chose not to show is not ranked", 3, global.get("totalUsers").getAsInt());
        JsonObject me = slotOf(month, "501");
        Screens.await("the month's place", () -> text(screen, R.id.currentPositionMonth).equals(me.get("position").getAsString()));
        assertEquals(me.get("score").getAsString(), text(screen, R.id.currentPointMonth));
        assertEquals("/ " + month.get("totalUsers").getAsString(), text(screen, R.id.positionMonthTotal));
        JsonObject meOfAllTime = slotOf(global, "501");
        assertEquals(meOfAllTime.get("position").getAsString(), text(screen, R.id.currentPositionGlobal));
        assertEquals(meOfAllTime.get("score").getAsString(), text(screen, R.id.currentPointGlobal));
        assertEquals("/ " + global.get("totalUsers").getAsString(), text(screen, R.id.positionGlobalTotal));

        Screens.tap(screen.findViewById(R.id.txtMoreInformationMonth));
        Intent info = Screens.awaitStarted(app);
        assertEquals(PointsMoreInformationActivity.class.getName(), info.getComponent().getClassName());
        View infoScreen = Screens.open(PointsMoreInformationActivity.class, info).getWindow().getDecorView();
        String toBorrow = main.getString(R.string.GAMIFICATION_INFO_PARAGRAPH_2);
        Screens.await("how borrowing earns points", () -> MoreMenu.withText(infoScreen, toBorrow) != null);

        Screens.tap(screen.findViewById(R.id.buttonPointMonth));
        Intent points = Screens.awaitStarted(app);
        assertEquals(ScoreDetailsActivity.class.getName(), points.getComponent().getClassName());
        View pointsScreen = Screens.open(ScoreDetailsActivity.class, points).getWindow().getDecorView();
        JsonObject detail = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/501/scoreDetail").getAsJsonObject();
        JsonObject loans = detail.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("one loan", 1, loans.get("count").getAsInt());
        String loansTitle = main.getString(R.string.GAMIFICATION_SCORE_TYPE_CHECKOUT);
        Screens.await("the loans' line", () -> MoreMenu.withText(pointsScreen, loansTitle) != null);
        View loansRow = rowOf(MoreMenu.withText(pointsScreen, loansTitle));
        assertNotNull("how many loans", MoreMenu.withText(loansRow, loans.get("count").getAsString()));
        assertNotNull("their points", MoreMenu.withText(loansRow, loans.get("points").getAsString()));
        assertNotNull("the total", MoreMenu.withText(pointsScreen, detail.get("total").getAsString()));
        assertNotNull("the reviews' line under it", MoreMenu.withText(pointsScreen, main.getString(R.string.GAMIFICATION_SCORE_TYPE_REVIEW)));

        Screens.tap(screen.findViewById(R.id.buttonRankingMonth));
        Intent rankings = Screens.awaitStarted(app);
        assertEquals(RankingsActivity.class.getName(), rankings.getComponent().getClassName());
        RankingsActivity table = Screens.open(RankingsActivity.class, rankings);
        List<String> served = new ArrayList<>();
        JsonObject names = ranking.getAsJsonObject("usersMap");
        for (JsonElement slot : month.getAsJsonArray("slots")) {
            JsonObject o = slot.getAsJsonObject();
            String name = names.get(o.get("user").getAsString()).getAsString(); // a member by name, not by number
            served.add(o.get("position").getAsString() + " " + name + " " + o.get("score").getAsString());
        }
        Screens.await("the month's ranking", () -> served.equals(rowsOf(table)));

        String badgesTab = main.getString(R.string.GAMIFICATION_BADGES_SECTION_TITLE);
        Screens.await("the badges tab", () -> MoreMenu.withText(screen, badgesTab) != null);
        Screens.tap(((View) MoreMenu.withText(screen, badgesTab).getParent())); // the tab around its title
        RecyclerView[] groups = new RecyclerView[1];
        Screens.await("the badges page", () -> {
            for (Fragment page : gamification.getChildFragmentManager().getFragments())
                if (page instanceof BadgesFragment) groups[0] = MoreMenu.shown(page.getView(), RecyclerView.class);
            return groups[0] != null;
        });
        List<String> categories = new ArrayList<>();
        for (JsonElement badge : MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/501/badges").getAsJsonArray()) {
            // One row a category, in the order the server lists the badges; the member scrolls to it.
            String category = badge.getAsJsonObject().get("category").getAsString();
            if (!categories.contains(category)) categories.add(category);
            int at = categories.indexOf(category);
            String title = badge.getAsJsonObject().get("title").getAsString();
            Screens.await("the badge " + title, () -> {
                if (MoreMenu.withText(screen, title) != null) return true;
                // The badges' icons load after the rows show and make them taller, which can push the
                // row off screen after a scroll made while it still fitted: the member scrolls again.
                groups[0].scrollToPosition(at);
                return false;
            });
            // A badge won says how often; one not won yet, how far the member is.
            int goal = badge.getAsJsonObject().get("goal").getAsInt();
            int progress = badge.getAsJsonObject().get("progress").getAsInt();
            int won = badge.getAsJsonObject().get("timesWon").getAsInt();
            View row = rowOf(MoreMenu.withText(screen, title));
            String wins = main.getResources().getQuantityString(R.plurals.GAMIFICATION_WON_TIMES, won, won);
            String howFar = Math.min(progress, goal) + "/" + goal;
            assertEquals(title, won > 0, MoreMenu.withText(row, wins) != null);
            assertEquals(title, won == 0, MoreMenu.withText(row, howFar) != null);
        }
    }

    /** A library that turns the section on with its points alone, neither rankings nor badges: the section opens. */
    @Test
    public void sectionWithNeitherRankingsNorBadgesOpens() {
        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        Gson gson = new Gson();
        JsonObject configuration = gson.toJsonTree(prefs.getConfigurationResponse()).getAsJsonObject();
        configuration.getAsJsonObject("gmfConfig").addProperty("showRanking", false);
        configuration.getAsJsonObject("gmfConfig").addProperty("showBadges", false);
        prefs.setConfigurationResponse(gson.fromJson(configuration, Configuration2.class));

        GamificationFragment gamification = MoreMenu.choose(main, R.string.GAMIFICATION_SECTION_TITLE, GamificationFragment.class);
        Screens.settled("the section");
        assertEquals(gamification, MoreMenu.shown(main, GamificationFragment.class));
    }

    private static JsonObject slotOf(JsonObject table, String member) {
        for (JsonElement slot : table.getAsJsonArray("slots")) {
            if (member.equals(slot.getAsJsonObject().get("user").getAsString())) return slot.getAsJsonObject();
        }
        throw new AssertionError("member " + member + " not ranked");
    }

    /** The rows the rankings screen's page lists: place, member, points. */
    private static List<String> rowsOf(RankingsActivity table) {
        List<String> rows = new ArrayList<>();
        for (Fragment page : table.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof RankingFragment) || page.getView() == null) continue;
            RecyclerView list = (RecyclerView) page.getView();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                rows.add(text(row, R.id.rankText) + " " + text(row, R.id.nameText) + " " + text(row, R.id.pointsText));
            }
        }
        return rows;
    }

    /** The badge's row around one of its texts. */
    private static View rowOf(View text) {
        View v = text;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static String text(View screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
