package jobs;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import downloader.DownloadRecordService;
import java.io.File;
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
import server.LibraryServer;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: member 1001 borrows record 101 (an EPUB, three chapters), downloads it from the bookshelf
 * and opens it there; the reader loads its page for the downloaded book (the page's script does not
 * run under Robolectric: assets/cloud-reader-lite is a stand-in), and its table of contents lists
 * the book's chapters. (Nothing in the build opens the table of contents: ReaderHost.openNotesAndBookmarks
 * has no caller, so the test calls it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderJobTest {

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
    public void memberOpensABorrowedEbook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", "El faro del norte");
        DownloadRecordService downloads = KoinJavaComponent.get(DownloadRecordService.class);
        File book = downloads.fileOf("101");
        View root = reader.getWindow().getDecorView();

        // The reader's web view is asked for the reader page of the downloaded book, at its start.
        Screens.await("the book's page", () -> {
            WebView web = PdfJobTest.find(root, ReadiumWebView.class);
            String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
            return url != null && url.endsWith("index.html?epub=file://" + book.getAbsolutePath());
        });

        // The table of contents lists the book's chapters, from the book's own contents.
        reader.openNotesAndBookmarks();
        Screens.await("the table of contents", () -> shownWithText(root, "Capítulo 3") != null);
    }

    private static View shownWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (Screens.shown(v)) return v;
        return null;
    }
}
