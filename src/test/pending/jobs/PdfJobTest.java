package jobs;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.BookshelfItemBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 17: member 1001 borrows record 105 (a PDF), downloads it from the bookshelf and opens it there;
 * the app's reader shows the PDF (its pages loaded in the PDF view) from the file the library sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PdfJobTest {

    static final String RECORD = "105";
    static final String TITLE = "Historia breve del papel";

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
    public void memberDownloadsABorrowedPdfAndReadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");

        // Borrow the PDF from its record screen.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("bundle_record_id", RECORD);
        host.getNavController().navigate(R.id.record_nav_graph, args);
        Screens.await("the record's loan button", () -> loanButtonIs(main, ButtonView.ButtonType.LOAN));
        main.<ButtonView>findViewById(R.id.btnLoan).performClick();
        Screens.await("the record shown on loan", () -> loanButtonIs(main, ButtonView.ButtonType.ON_LOAN));

        // On the bookshelf, download the loan, then open it.
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.bottom_navigation_bookshelf);
        Screens.await("the loan on the bookshelf", () -> loanRow(main) != null);
        DataBindingUtil.<BookshelfItemBinding>getBinding(loanRow(main)).downloadButton.performClick();
        DownloadRecordService downloads = KoinJavaComponent.get(DownloadRecordService.class);
        // On mobile data the app first asks whether to download over it; the member agrees.
        String agree = app.getString(R.string.REUSABLE_KEY_DOWNLOAD);
        Screens.await("the download or its question", () -> downloads.isDownloaded(RECORD) || shownIn(ShadowDialog.getLatestDialog(), agree) != null);
        View yes = shownIn(ShadowDialog.getLatestDialog(), agree);
        if (!downloads.isDownloaded(RECORD) && yes != null) yes.performClick();
        Screens.await("the PDF downloaded", () -> downloads.isDownloaded(RECORD));
        // The library sent the PDF because the member holds it on loan.
        assertTrue("the file the library sent is a PDF", isPdf(downloads.fileOf(RECORD)));

        Screens.await("the loan's row", () -> loanRow(main) != null);
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) { } // screens opened before
        DataBindingUtil.<BookshelfItemBinding>getBinding(loanRow(main)).returnButton.performClick();
        Intent opened = Screens.awaitStarted(app);
        assertEquals(ReaderViewActivity.class.getName(), opened.getComponent().getClassName());
        ReaderViewActivity reader = Screens.open(ReaderViewActivity.class, opened);

        // The reader shows the PDF: its view holds the document's pages.
        Screens.await("the PDF's pages", () -> {
            PDFView pdf = find(reader.getWindow().getDecorView(), PDFView.class);
            return pdf != null && pdf.getPageCount() > 0;
        });
        assertTrue(find(reader.getWindow().getDecorView(), PdfContainerItemView.class) != null);
    }

    private static boolean loanButtonIs(MainActivity main, ButtonView.ButtonType type) {
        ButtonView loan = main.findViewById(R.id.btnLoan);
        return Screens.shown(loan) && loan.getTypeButton() == type.getNumVal();
    }

    /** The bookshelf row that shows the loan's title. */
    private static View loanRow(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof BookshelfFragment) || !f.isVisible()) continue;
            RecyclerView list = find(f.getView(), RecyclerView.class);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, TITLE, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return list.getChildAt(i);
            }
        }
        return null;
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

    private static <T extends View> T find(View v, Class<T> type) {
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
