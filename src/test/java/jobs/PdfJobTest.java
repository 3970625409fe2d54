package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import app.databinding2.BookshelfItemBinding;
import com.github.barteksc.pdfviewer.PDFView;
import downloader.DownloadRecordService;
import es.velvitro.eleo.R;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.pdfViewer.view.PdfReaderViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 17: member 1001 borrows record 105 (a PDF), downloads it from the bookshelf and opens it there;
 * the app's reader shows the PDF (its pages loaded in the PDF view) from the file the library sent,
 * a tap on the page's right edge turns to the second page, and one on its left edge back to the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PdfJobTest {

    static final String RECORD = "105";
    static final String TITLE = "Historia breve del papel";

    @BeforeClass
    public static void startServer() throws Exception {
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
    public void memberDownloadsABorrowedPdfAndReadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = openDownloadedLoan(app, RECORD, TITLE);

        // The reader shows the PDF: its view holds the document's pages, on the first one.
        PDFView pdf = awaitPdf(reader);
        assertEquals(2, pdf.getPageCount());
        assertEquals(0, pdf.getCurrentPage());
        assertTrue("the reader's own PDF view", pdf instanceof PdfReaderViewer);

        // A tap on the right edge turns the page: the second page shows and the progress says so.
        tap(pdf, pdf.getWidth() - 2, pdf.getHeight() / 2);
        Screens.await("the second page", () -> pdf.getCurrentPage() == 1);
        TextView progress = reader.findViewById(R.id.container_reader_page_progress);
        Screens.await("the progress of the second page", () -> progress.getText().toString().startsWith("100"));
        // A tap on the left edge turns back to the first.
        tap(pdf, 2, pdf.getHeight() / 2);
        Screens.await("the first page again", () -> pdf.getCurrentPage() == 0);

        // The server lent the PDF to the member.
        boolean lent = false;
        for (com.google.gson.JsonElement loan : UserListsJobTest.get("opac/api/v2/patrons/501/checkouts",
                UserListsJobTest.token("1001", "lectura1")).getAsJsonArray())
            lent |= RECORD.equals(loan.getAsJsonObject().get("recordId").getAsString());
        assertTrue("the server keeps the loan", lent);
    }

    /**
     * Member 1001 signs in, borrows the record from its screen, downloads the loan from the
     * bookshelf and opens it there with its open button; returns the reader the app opened.
     */
    static ReaderViewActivity openDownloadedLoan(Application app, String recordId, String title) throws Exception {
        MainActivity main = Loans.signedIn(app);
        Loans.borrow(main, recordId);

        // On the bookshelf, download the loan, then open it.
        Loans.openBookshelf(main);
        Screens.await("the loan on the bookshelf", () -> Loans.loanRow(main, title) != null);
        Screens.tap(DataBindingUtil.<BookshelfItemBinding>getBinding(Loans.loanRow(main, title)).downloadButton);
        DownloadRecordService downloads = KoinJavaComponent.get(DownloadRecordService.class);
        // On mobile data the app first asks whether to download over it; the member agrees.
        String agree = app.getString(R.string.REUSABLE_KEY_DOWNLOAD);
        Screens.await("the download or its question", () -> downloads.isDownloaded(recordId) || shownIn(ShadowDialog.getLatestDialog(), agree) != null);
        View yes = shownIn(ShadowDialog.getLatestDialog(), agree);
        if (!downloads.isDownloaded(recordId) && yes != null) Screens.tap(yes);
        Screens.await("the loan downloaded", () -> downloads.isDownloaded(recordId));
        // The library sent the file because the member holds it on loan.
        File file = downloads.fileOf(recordId);
        assertTrue("the library sent the file", file.length() > 0);
        if (recordId.equals(RECORD)) assertTrue("the file the library sent is a PDF", isPdf(file));

        Screens.await("the loan's row", () -> Loans.loanRow(main, title) != null);
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) { } // screens opened before
        Screens.tap(DataBindingUtil.<BookshelfItemBinding>getBinding(Loans.loanRow(main, title)).returnButton);
        Intent opened = Screens.awaitStarted(app);
        assertEquals(ReaderViewActivity.class.getName(), opened.getComponent().getClassName());
        return Screens.open(ReaderViewActivity.class, opened);
    }

    private static PDFView awaitPdf(ReaderViewActivity reader) {
        Screens.await("the PDF's pages", () -> {
            PDFView pdf = find(reader.getWindow().getDecorView(), PDFView.class);
            return pdf != null && pdf.getPageCount() > 0;
        });
        return find(reader.getWindow().getDecorView(), PDFView.class);
    }

    /** A finger's tap on the view at (x, y), as the screen reports it. */
    static void tap(View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    private static View shownIn(android.app.Dialog dialog, String text) {
        if (dialog == null || !dialog.isShowing()) return null;
        ArrayList<View> found = new ArrayList<>();
        // The dialog's own button (its message names the same word).
        View button = dialog.findViewById(R.id.positiveButton);
        if (button == null || !Screens.shown(button)) return null;
        button.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : button;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static boolean isPdf(File file) throws Exception {
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            return in.read(head) == 4 && new String(head, "US-ASCII").equals("%PDF");
        }
    }
}
