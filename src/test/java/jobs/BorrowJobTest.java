package jobs;

import android.app.Application;
import android.app.Dialog;
import android.text.format.DateUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import app.databinding2.BookshelfItemBinding;
import downloader.DownloadRecordService;
import es.velvitro.eleo.R;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.widgets.ButtonView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, borrowing: member 1001 signs in, opens record 101 (an ebook with a copy free), presses its
 * loan button, borrows an audiobook (107) too, finds both loans on the bookshelf tab, each with its format and
 * due date, downloads the ebook, renews it, and returns it from the loan's menu; the bookshelf then lists only the
 * other. At the library's most loans, a further one is refused in the app's own words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BorrowJobTest {

    static final String TITLE = "El faro del norte";
    static final String AUDIOBOOK = "Cuentos para el camino";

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

    @Test
    public void memberBorrowsATitleFindsItOnTheBookshelfAndReturnsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);

        // The record's detail offers the loan; pressing it borrows the title.
        int free = Loans.record("101").get("availableCopies").getAsInt();
        Loans.borrow(main, "101");
        assertEquals("the server lends one copy", free - 1, Loans.record("101").get("availableCopies").getAsInt());
        // Opened again, the record shows the title on loan (neither lent again nor held).
        Loans.openRecord(main, "101");
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.ON_LOAN);

        // A second title, an audiobook.
        Loans.borrow(main, "107");

        // The bookshelf tab lists each loan with its due date (the library's 21 days, told relative to
        // today) and its format's icon.
        Loans.openBookshelf(main);
        long now = System.currentTimeMillis();
        String due = DateUtils.getRelativeTimeSpanString(now + 21L * DateUtils.DAY_IN_MILLIS, now, DateUtils.DAY_IN_MILLIS).toString();
        String[] titles = {TITLE, AUDIOBOOK};
        int[] icons = {R.drawable.i_format_ebook_24, R.drawable.i_format_audio_24};
        Screens.await("both loans on the bookshelf", () -> Loans.bookshelf(main) != null
                && UserListsJobTest.count(Loans.listIn(Loans.bookshelf(main).getView())) == titles.length);
        for (int i = titles.length - 1; i >= 0; i--) {
            String title = titles[i];
            scrolledTo(Loans.bookshelf(main).getView(), title);
            // the row is looked up again each time: the list may bind it anew while the loans load
            Screens.await("the loan of " + title + " with its due date",
                    () -> Loans.shownWithText(Loans.rowWith(Loans.bookshelf(main).getView(), title), due) != null);
            View shown = Loans.rowWith(Loans.bookshelf(main).getView(), title);
            BookshelfItemBinding loan = DataBindingUtil.getBinding(shown);
            assertEquals(title, icons[i], shadowOf(loan.downloadIcon.getDrawable()).getCreatedFromResId());
        }
        BookshelfItemBinding row = DataBindingUtil.getBinding(Loans.loanRow(main, TITLE));
        // The library renews its loans: the row's renew button says so.
        assertEquals(app.getString(R.string.STRING_LIBRARY_ITEM_RENEW_LOAN).toUpperCase(), row.renewButton.getText().toString());

        // Its download button, shown on the row, fetches the book (an EPUB, a zip file) the library lends.
        assertTrue("the download button shows", Screens.shown(row.downloadButton));
        Dialog beforeDownload = ShadowDialog.getLatestDialog();
        Screens.tap(row.downloadButton);
        DownloadRecordService downloads = KoinJavaComponent.get(DownloadRecordService.class);
        // On mobile data the app first asks whether to download over it; the member agrees.
        String agree = app.getString(R.string.REUSABLE_KEY_DOWNLOAD);
        Screens.await("the download or its question", () -> downloads.isDownloaded("101") || (Loans.dialogAfter(beforeDownload) != null
                && Loans.tappable(Loans.dialogAfter(beforeDownload).getWindow().getDecorView(), agree) != null));
        if (!downloads.isDownloaded("101")) Loans.pick(beforeDownload, agree);
        Screens.await("the book downloaded", () -> downloads.isDownloaded("101"));
        try (java.io.InputStream in = new java.io.FileInputStream(downloads.fileOf("101"))) {
            assertEquals("the file is a zip (EPUB)", 'P', in.read());
        }

        // Renewing it: the library lends it another 21 days, and the row says so.
        Screens.tap(DataBindingUtil.<BookshelfItemBinding>getBinding(Loans.loanRow(main, TITLE)).renewButton);
        String renewed = DateUtils.getRelativeTimeSpanString(now + 42L * DateUtils.DAY_IN_MILLIS, now, DateUtils.DAY_IN_MILLIS).toString();
        Screens.await("the renewed loan's due date", () -> Loans.loanRow(main, TITLE) != null
                && Loans.shownWithText(Loans.loanRow(main, TITLE), renewed) != null);
        // Renewed again (the library allows two): 21 days more.
        Screens.tap(DataBindingUtil.<BookshelfItemBinding>getBinding(Loans.loanRow(main, TITLE)).renewButton);
        String again = DateUtils.getRelativeTimeSpanString(now + 63L * DateUtils.DAY_IN_MILLIS, now, DateUtils.DAY_IN_MILLIS).toString();
        Screens.await("the loan's due date after its second renewal", () -> Loans.loanRow(main, TITLE) != null
                && Loans.shownWithText(Loans.loanRow(main, TITLE), again) != null);

        // Its menu returns it, once confirmed.
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(Loans.loanRow(main, TITLE).findViewById(R.id.container_info));
        Dialog menu = Loans.pick(before, app.getString(R.string.BOOKSHELF_RETURN_LOAN));
        Loans.pick(menu, app.getString(R.string.REUSABLE_KEY_RETURN));

        Screens.await("the loan gone from the bookshelf", () -> Loans.bookshelf(main) != null && Loans.loanRow(main, TITLE) == null);
        assertEquals("the copy is back", free, Loans.record("101").get("availableCopies").getAsInt());
        assertNotNull("the other loan stays", Loans.loanRow(main, AUDIOBOOK));
        // Returned, the record offers the loan again.
        Loans.openRecord(main, "101");
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.LOAN);
    }

    /** The row of the screen's list that shows the title, the list scrolled to it (a row may fill the list). */
    static View scrolledTo(View screen, String title) {
        RecyclerView list = Loans.listIn(screen);
        for (int i = 0; i < list.getAdapter().getItemCount() && Loans.rowWith(screen, title) == null; i++) {
            list.scrollToPosition(i);
            Screens.await("the list to scroll", () -> true);
        }
        assertNotNull(title + " listed", Loans.rowWith(screen, title));
        return Loans.rowWith(screen, title);
    }

    @Test
    public void aMemberWithTheMostLoansIsToldWhyTheNextIsRefused() throws Exception {
        // member 1001 has five loans, the library's most
        String token = MoreMenu.serverToken("1001", "lectura1");
        for (int i = 201; i <= 205; i++) HistoryJobTest.post(token, "opac/api/v2/records/" + i + "/checkout");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Loans.signedIn(app);

        Loans.openRecord(main, "206");
        Loans.awaitRecord(main);
        Loans.awaitButton(main, ButtonView.ButtonType.LOAN);
        Screens.tap(main.findViewById(R.id.btnLoan));
        MoreMenu.dialogShowing(app.getString(R.string.LOAN_ERROR_MAX_TITLES));
        assertEquals("no copy lent", 1, Loans.record("206").get("availableCopies").getAsInt());
    }
}
