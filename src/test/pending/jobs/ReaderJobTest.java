package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.utils.widgets.ButtonView;

import static org.junit.Assert.assertEquals;

/**
 * (Waits under src/test/pending: ReaderViewActivity and ContainerReaderFragment are still on
 * kept-out.txt, nothing starts ReaderIntent yet (streaming.StreamingDialogHelper opens every loan in
 * the cloud player), and the EPUB page is drawn by the Readium web reader in assets/cloud-reader-lite,
 * which the first commit lacks.)
 *
 * Job 15: member 1001 borrows record 101 (an EPUB, three chapters), opens it from the bookshelf; the
 * reader opens on the first chapter's text, the table of contents lists the chapters and jumps to
 * the second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderJobTest {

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

    /** Borrows the record from its screen and opens the loan from the bookshelf; the reader the app opens. */
    static ReaderViewActivity openLoan(Application app, String recordId, String title) {
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        BorrowJobTest.openRecord(main, recordId);
        Screens.await("the record's loan button", () -> {
            ButtonView loan = main.findViewById(R.id.btnLoan);
            return Screens.shown(loan) && loan.getTypeButton() == ButtonView.ButtonType.LOAN.getNumVal();
        });
        main.<ButtonView>findViewById(R.id.btnLoan).performClick();
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.bottom_navigation_bookshelf);
        Screens.await("the loan on the bookshelf", () -> BorrowJobTest.loanRow(main, title) != null);
        BorrowJobTest.loanRow(main, title).performClick();
        Intent reader = Screens.awaitStarted(app);
        assertEquals(ReaderViewActivity.class.getName(), reader.getComponent().getClassName());
        return Screens.open(ReaderViewActivity.class, reader);
    }

    @Test
    public void memberOpensABorrowedEbookAndJumpsToAChapter() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = openLoan(app, "101", BorrowJobTest.TITLE);
        View root = reader.getWindow().getDecorView();
        Screens.await("the first chapter's title", () -> BorrowJobTest.shownWithText(root, "Capítulo 1") != null);
        reader.openNotesAndBookmarks();
        Screens.await("the table of contents", () -> BorrowJobTest.shownWithText(root, "Capítulo 2") != null);
        BorrowJobTest.shownWithText(root, "Capítulo 2").performClick();
        Screens.await("the second chapter", () -> {
            TextView title = reader.findViewById(R.id.container_reader_page_info);
            return title != null && title.getText().toString().contains("2");
        });
    }
}
