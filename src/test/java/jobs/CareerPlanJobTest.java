package jobs;

import android.app.Application;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import app.databinding2.FragmentCareerPlanBinding;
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
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader_kotlin.ui.careerplan.CareerPlanFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 26: member 1001 opens the career plan from the main screen's "more" tab: the current plan
 * ("Lector experto"), the level under way and the progress the server counts from the member's
 * readings; its first skill and the titles that skill asks for, one of which opens its record
 * screen; and, in the completed tab, the certificate of the level already passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CareerPlanJobTest {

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
    public void memberFollowsTheCurrentPlanAndSeesTheCompletedOne() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        CareerPlanFragment plan = MoreMenu.choose(main, R.string.CAREER_PLANS_TITLE, CareerPlanFragment.class);
        View screen = plan.getView();
        JsonObject stored = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/career-plans/current").getAsJsonObject();

        // The plan and its skill's level under way with the progress come by two updates: both awaited.
        String progress = stored.get("progress").getAsInt() + "%";
        Screens.await("the current plan, its level under way and progress", () -> MoreMenu.withText(screen, "Lector experto") != null
                && MoreMenu.withText(screen, "Inicial") != null && MoreMenu.withText(screen, progress) != null);
        Screens.await("the first skill", () -> MoreMenu.withText(screen, "Comprensi\u00f3n lectora") != null);
        Screens.await("the skill's first title", () -> MoreMenu.withText(screen, "El faro del norte") != null);

        // The completed tab: the certificate of the level passed.
        FragmentCareerPlanBinding tabs = DataBindingUtil.getBinding(screen);
        assertEquals(app.getString(R.string.CAREER_PLANS_COMPLETED_TAB), tabs.tabLayout.getTabAt(1).getText().toString());
        Screens.tap(tabs.tabLayout.getTabAt(1).view);
        Screens.await("the certificate", () -> MoreMenu.withText(screen, "Nivel inicial") != null);

        // Back on the current plan, a title of the skill opens its record screen.
        Screens.tap(tabs.tabLayout.getTabAt(0).view);
        MoreMenu.tapWhenShown(screen, "El faro del norte");
        RecordFragment record = MoreMenu.shown(main, RecordFragment.class);
        assertEquals("101", record.requireArguments().getString("bundle_record_id"));
        Screens.settled("the record's reads");
    }

    /**
     * The skill's detail lists only the levels still under way, with the steps done as the server
     * counts them ("Avanzado": 0 of 4, not open yet; "Inicial" only while not all its titles are
     * read), and a tap on a locked level opens nothing.
     */
    @Test
    public void onlyLevelsUnderWayAreListedAndALockedOneDoesNotOpen() {
        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        CareerPlanFragment plan = MoreMenu.choose(main, R.string.CAREER_PLANS_TITLE, CareerPlanFragment.class);
        Screens.await("the levels list", () -> {
            View levels = plan.getView().findViewById(R.id.levels);
            return levels != null && MoreMenu.withText(levels, "Avanzado") != null;
        });
        View levels = plan.getView().findViewById(R.id.levels);
        assertNotNull(MoreMenu.withText(levels, "0/4"));
        JsonObject first = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/career-plans/current").getAsJsonObject()
                .getAsJsonArray("levels").get(0).getAsJsonObject();
        assertEquals("Inicial", first.get("title").getAsString());
        assertEquals(first.get("progress").getAsInt() < 100, MoreMenu.withText(levels, "Inicial") != null);

        MoreMenu.tap(MoreMenu.withText(levels, "Avanzado"));
        assertEquals(plan, MoreMenu.shown(main, CareerPlanFragment.class));
    }
}
