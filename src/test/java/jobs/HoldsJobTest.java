package jobs;

import android.app.Application;
import android.view.View;
import com.google.gson.JsonObject;
import es.velvitro.eleo.R;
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
import velvitro.reader_kotlin.ui.holds.views.HoldsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 11, holds: member 1001, already waiting for record 102, signs in, opens record 112 (no copy
 * free), places a hold from its hold button, finds both holds under More > Holds and cancels the new
 * one there, once confirmed; the server counts the hold while it stands and none after. At the
 * library's most holds, a further one is refused in the app's own words. A hold whose copy came back
 * is borrowed from the record it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HoldsJobTest {

    static final String TITLE = "Mareas de oto\u00f1o";
    static final String HELD = "Jardines de invierno";

    @BeforeClass
    public static void asOnAPhone() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
    }

    /** Each test on the server's starting data. */
    @Before
    public void startServer() {
        LibraryServer.start();
    }

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
    }

    static View holdRow(MainActivity main, String title) {
        HoldsFragment holds = holds(main);
        return holds == null ? null : Loans.rowWith(holds.getView(), title);
    }

    static HoldsFragment holds(MainActivity main) {
        for (androidx.fragment.app.Fragment f : Loans.allFragments(main.getSupportFragmentManager()))
            if (f instanceof HoldsFragment && f.isVisible()) return (HoldsFragment) f;
        return null;
    }

    @Test
    public void memberPlacesAHoldFindsItAmongHerHoldsAndCancelsIt() throws Exception {
        // Member 1001 already waits for "Jardines de invierno" (102), whose one copy member 1002 has.
        HistoryJobTest.post(MoreMenu.serverToken("1002", "lectura2"), "opac/api/v2/records/102/checkout");
        UserListsJobTest.post("opac/api/v2/records/102/hold", "patronId=1001", UserListsJobTest.token("1001", "lectura1"));
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);

        Loans.openRecord(main, "112");
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.HOLD);
        Screens.tap(main.findViewById(R.id.btnLoan));
        Loans.awaitButton(main, ButtonView.ButtonType.ALREADY_HOLD);
        assertEquals(1, Loans.record("112").get("holdsCount").getAsInt());

        // More > Holds lists it and the one placed before.
        MoreMenu.choose(main, R.string.HOLDS, HoldsFragment.class);
        Screens.await("both holds in the list", () -> UserListsJobTest.count(Loans.listIn(holds(main).getView())) == 2);
        assertNotNull(BorrowJobTest.scrolledTo(holds(main).getView(), HELD));
        assertNotNull(BorrowJobTest.scrolledTo(holds(main).getView(), TITLE));

        // Its cancel button cancels it, once confirmed.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(holdRow(main, TITLE).findViewById(R.id.secondaryActionButton));
        Loans.pick(before, app.getString(R.string.REUSABLE_KEY_DELETE));
        Screens.await("the hold gone from the list", () -> holdRow(main, TITLE) == null
                && UserListsJobTest.count(Loans.listIn(holds(main).getView())) == 1);
        Screens.await("the other hold to stay", () -> holdRow(main, HELD) != null);
        // the list lets the hold go before the server has answered
        Screens.await("the server to drop the hold", () -> {
            try {
                return Loans.record("112").get("holdsCount").getAsInt() == 0;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aMemberWithTheMostHoldsIsToldWhyTheNextIsRefused() throws Exception {
        // Member 1002 has the one copy of each of five titles; member 1001 waits for all five, the library's most.
        String other = MoreMenu.serverToken("1002", "lectura2");
        String token = UserListsJobTest.token("1001", "lectura1");
        for (int i = 201; i <= 205; i++) {
            HistoryJobTest.post(other, "opac/api/v2/records/" + i + "/checkout");
            UserListsJobTest.post("opac/api/v2/records/" + i + "/hold", "patronId=1001", token);
        }
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);

        Loans.openRecord(main, "112");
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.HOLD);
        Screens.tap(main.findViewById(R.id.btnLoan));
        MoreMenu.dialogShowing(app.getString(R.string.HOLD_ERROR_MAX_HOLDS_BY_USER));
        assertEquals("no hold placed", 0, Loans.record("112").get("holdsCount").getAsInt());
    }

    @Test
    public void memberBorrowsTheCopyHerHoldWaitedFor() {
        // member 1002 has the one copy of "Jardines de invierno" (102)
        String other = MoreMenu.serverToken("1002", "lectura2");
        JsonObject loan = HistoryJobTest.post(other, "opac/api/v2/records/102/checkout").getAsJsonObject();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);
        Loans.openRecord(main, "102");
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.HOLD);
        Screens.tap(main.findViewById(R.id.btnLoan));
        Loans.awaitButton(main, ButtonView.ButtonType.ALREADY_HOLD);

        // The copy comes back: her hold says it is there for her.
        HistoryJobTest.post(other, "opac/api/v2/checkouts/" + loan.get("id").getAsString() + "/return");
        MoreMenu.choose(main, R.string.HOLDS, HoldsFragment.class);
        Screens.await("the hold with its copy there", () -> holdRow(main, HELD) != null
                && MoreMenu.withText(holdRow(main, HELD), app.getString(R.string.STRING_CATALOGUE_COPY_AVAILABLE)) != null);

        // From the hold, its record lends it to her; the hold is fulfilled and leaves her list.
        Screens.tap(holdRow(main, HELD));
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.LOAN);
        Screens.tap(main.findViewById(R.id.btnLoan));
        Loans.awaitButton(main, ButtonView.ButtonType.ON_LOAN);
        assertTrue(MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/checkouts").toString().contains("\"recordId\":\"102\""));
        main.getOnBackPressedDispatcher().onBackPressed();
        Screens.await("the hold gone from her list", () -> Loans.allFragments(main.getSupportFragmentManager()).stream()
                .anyMatch(f -> f instanceof HoldsFragment && f.isVisible()) && holdRow(main, HELD) == null);
    }
}
