/*
 * Walks the app from sign-in through the more tab's Settings to its Holds screen, then checks the
 * hold switch against the patron config the library server stores. The server runs once for the
 * whole class, while Koin's global context is stopped after each test; serverAutoAccepts reads the
 * server directly, once before the tap and by polling after it.
 */
package jobs;

import android.app.Application;
import androidx.appcompat.widget.SwitchCompat;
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
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment;
import velvitro.reader_kotlin.ui.settings.view.SettingsHoldsFragment;

import static org.junit.Assert.assertFalse;

/**
 * Job 11, hold settings: member 1001 goes More > Settings > Holds, finds holds not accepted at once, and turns it
 * on; the library server keeps the member's choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HoldSettingsJobTest {

    /**
     * The server starts once, after the phone setup, so a setting changed by one test stays
     * changed for any later test in this class.
     */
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

    /**
     * True only when patron 501's config has autoAcceptHolds with the string value "true"; a
     * missing key counts as off.
     */
    static boolean serverAutoAccepts() {
        com.google.gson.JsonObject config = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/501")
                .getAsJsonObject().getAsJsonObject("config");
        return config.has("autoAcceptHolds") && config.get("autoAcceptHolds").getAsString().equals("true");
    }

    @Test
    public void memberHasHerHoldsAcceptedAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);

        MoreMenu.choose(main, R.string.SETTINGS, SettingsFragment.class);
        Screens.await("the holds row", () -> Screens.shown(main.findViewById(R.id.item_row_hold)));
        Screens.tap(main.findViewById(R.id.item_row_hold));
        SettingsHoldsFragment holds = MoreMenu.shown(main, SettingsHoldsFragment.class);

        SwitchCompat accept = holds.requireView().findViewById(R.id.accept_hold_switch);
        // Waiting for the loading view to go keeps the assertion from reading the switch before
        // the stored choice has reached it.
        Screens.await("the stored choice", () -> Screens.shown(accept) && !Screens.shown(holds.requireView().findViewById(R.id.loading_view)));
        assertFalse(accept.isChecked());
        assertFalse(serverAutoAccepts());
        Screens.tap(accept);
        // The tap alone must carry the change to the server, so this polls until serverAutoAccepts
        // turns true.
        Screens.await("the server to keep the choice", HoldSettingsJobTest::serverAutoAccepts);
    }
}
