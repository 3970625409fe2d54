package jobs;

import android.app.Application;
import android.app.Dialog;
import android.text.format.DateUtils;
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
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;

/**
 * Job 10, borrowing: member 1001 signs in, opens record 101 (an ebook with a copy free), presses its
 * loan button, finds the loan on the bookshelf tab with its due date, and returns it from the loan's
 * menu; the bookshelf then no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BorrowJobTest {

    static final String TITLE = "El faro del norte";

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
    public void memberBorrowsATitleFindsItOnTheBookshelfAndReturnsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);

        // The record's detail offers the loan; pressing it borrows the title.
        int free = Loans.record("101").get("availableCopies").getAsInt();
        Loans.borrow(main, "101");
        assertEquals("the server lends one copy", free - 1, Loans.record("101").get("availableCopies").getAsInt());

        // The bookshelf tab lists the loan with its due date: the library's 21 days, told relative to today.
        Loans.openBookshelf(main);
        Screens.await("the loan on the bookshelf", () -> Loans.loanRow(main, TITLE) != null);
        long now = System.currentTimeMillis();
        String due = DateUtils.getRelativeTimeSpanString(now + 21L * DateUtils.DAY_IN_MILLIS, now, DateUtils.DAY_IN_MILLIS).toString();
        Screens.await("the loan's due date", () -> Loans.shownWithText(Loans.loanRow(main, TITLE), due) != null);

        // Its menu returns it, once confirmed.
        Dialog before = ShadowDialog.getLatestDialog();
        Loans.loanRow(main, TITLE).findViewById(R.id.container_info).performClick();
        Dialog menu = Loans.pick(before, app.getString(R.string.BOOKSHELF_RETURN_LOAN));
        Loans.pick(menu, app.getString(R.string.REUSABLE_KEY_RETURN));

        Screens.await("the loan gone from the bookshelf", () -> Loans.bookshelf(main) != null && Loans.loanRow(main, TITLE) == null);
        assertEquals("the copy is back", free, Loans.record("101").get("availableCopies").getAsInt());
    }
}
