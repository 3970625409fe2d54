package jobs;

import android.app.Application;
import android.view.View;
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
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.holds.views.HoldsFragment;

import static org.junit.Assert.assertEquals;

/**
 * Job 11, holds: member 1001 signs in, opens record 112 (no copy free), places a hold from its
 * hold button, finds the hold under More > Holds and cancels it there, once confirmed; the server
 * counts the hold while it stands and none after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HoldsJobTest {

    static final String TITLE = "Mareas de oto\u00f1o";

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

    static View holdRow(MainActivity main, String title) {
        for (androidx.fragment.app.Fragment f : Loans.allFragments(main.getSupportFragmentManager()))
            if (f instanceof HoldsFragment && f.isVisible()) return Loans.rowWith(f.getView(), title);
        return null;
    }

    @Test
    public void memberPlacesAHoldFindsItAmongHerHoldsAndCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);

        Loans.openRecord(main, "112");
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.HOLD);
        main.findViewById(R.id.btnLoan).performClick();
        Loans.awaitButton(main, ButtonView.ButtonType.ALREADY_HOLD);
        assertEquals(1, Loans.record("112").get("holdsCount").getAsInt());

        // More > Holds lists it.
        MoreMenu.choose(main, R.string.HOLDS, HoldsFragment.class);
        Screens.await("the hold in the list", () -> holdRow(main, TITLE) != null);

        // Its cancel button cancels it, once confirmed.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        holdRow(main, TITLE).findViewById(R.id.secondaryActionButton).performClick();
        Loans.pick(before, app.getString(R.string.REUSABLE_KEY_DELETE));
        Screens.await("the hold gone from the list", () -> holdRow(main, TITLE) == null);
        // the list lets the hold go before the server has answered
        Screens.await("the server to drop the hold", () -> {
            try {
                return Loans.record("112").get("holdsCount").getAsInt() == 0;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
