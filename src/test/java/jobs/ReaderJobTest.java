package jobs;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import app.search.ui.SearchWordFragment;
import downloader.DownloadRecordService;
import java.io.File;
import java.util.ArrayList;
import android.app.Dialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import bridge.ReadiumJsBridge;
import com.google.gson.JsonArray;
import es.velvitro.eleo.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.reader.annotations.view.AnnotationsViewFragment;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15 and 16 in the reader. Job 15: member 1001 borrows record 101 (an EPUB, three chapters), downloads it from the bookshelf
 * and opens it there; the reader loads its page for the downloaded book (the page's script does not
 * run under Robolectric: assets/cloud-reader-lite is a stand-in), and its table of contents lists
 * the book's chapters. (Nothing in the build opens the table of contents: ReaderHost.openNotesAndBookmarks
 * has no caller, so the test calls it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderJobTest {

    static final String TITLE = "El faro del norte";

    /** Each test borrows the same title: a library of its own, as the server starts it. */
    @Before
    public void startServer() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
        LibraryServer.start();
    }

    @After
    public void stopServer() {
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
    }

    @Test
    public void memberOpensABorrowedEbook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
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
        awaitChapters(reader);
        reader.openNotesAndBookmarks();
        Screens.await("the table of contents", () -> shownWithText(root, "Capítulo 3") != null);
    }

    /**
     * Job 16: the library keeps member 1001's marks in the book (a bookmark in chapter 3, a highlighted
     * passage of chapter 2 with her note, made on another device); the reader's notes and bookmarks list
     * them with their chapters, a note removed from its menu is removed from the library, and a bookmark
     * tapped takes her back to the reader. (Adding a mark starts in the page's script, a stand-in here.)
     */
    @Test
    public void memberListsHerMarksOpensOneAndRemovesANote() throws Exception {
        String token = UserListsJobTest.token("1001", "lectura1");
        String passage = "Aquella noche el viento trajo una carta sin remitente.";
        UserListsJobTest.post("annotations/v2", "bookId=101&idRef=c3&locationCfi=/4/2/1:0&isBookmark=true&progress=0.8&color=yellow", token);
        UserListsJobTest.post("annotations/v2", "bookId=101&idRef=c2&locationCfi=/4/2/2:0&isBookmark=false&progress=0.4&color=yellow"
                + "&selectedText=" + passage.replace(" ", "+") + "&notes=%C2%BFQui%C3%A9n+la+envi%C3%B3%3F", token);

        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        View root = reader.getWindow().getDecorView();
        awaitChapters(reader);
        // The reader's page (its script a stand-in that does not run here) tells the app it is ready,
        // through the bridge the app gave it, as the page's script does once the book shows.
        Screens.await("the reader's page", () -> PdfJobTest.find(root, ReadiumWebView.class) != null
                && shadowOf(PdfJobTest.find(root, ReadiumWebView.class)).getLastLoadedUrl() != null);
        ((ReadiumJsBridge) shadowOf(PdfJobTest.find(root, ReadiumWebView.class)).getJavascriptInterface("Android")).onReaderReady();
        Screens.await("the book's theme", () -> reader.getContainer().getCurrentLocation() != null);
        reader.openNotesAndBookmarks();

        // The bookmarks tab lists the bookmark in its chapter.
        tab(root, app.getString(R.string.EREADER_BOOKMARKS));
        Screens.await("the bookmark in chapter 3", () -> Loans.rowWith(visiblePage(reader), "Capítulo 3") != null);

        // The notes tab lists the highlighted passage with the note and its chapter.
        tab(root, app.getString(R.string.EREADER_NOTES));
        Screens.await("the note", () -> Loans.rowWith(visiblePage(reader), passage) != null);
        View note = Loans.rowWith(visiblePage(reader), passage);
        assertNotNull(Loans.shownWithText(note, "¿Quién la envió?"));
        assertNotNull(Loans.shownWithText(note, "Capítulo 2"));

        // Its menu removes it: the list shows it no more (the app lists what is left once the library
        // removed it), and the library keeps only the bookmark.
        Dialog before = ShadowDialog.getLatestDialog();
        note.findViewById(R.id.ivMenu).performClick();
        Loans.pick(before, app.getString(R.string.REUSABLE_KEY_DELETE));
        Screens.await("the note gone, no notes left", () -> {
            View page = visiblePage(reader);
            return page != null && Loans.rowWith(page, passage) == null && Screens.shown(page.findViewById(R.id.vwEmptyList));
        });
        JsonArray kept = UserListsJobTest.get("annotations/v2/1/1001/101", token).getAsJsonArray();
        assertEquals("only the bookmark is kept", 1, kept.size());
        assertTrue(kept.get(0).getAsJsonObject().get("isBookmark").getAsBoolean());

        // A bookmark takes the member back to the book (the panel closes, the reader shows).
        tab(root, app.getString(R.string.EREADER_BOOKMARKS));
        Screens.await("the bookmark", () -> Loans.rowWith(visiblePage(reader), "Capítulo 3") != null);
        Loans.rowWith(visiblePage(reader), "Capítulo 3").performClick();
        Screens.await("the reader again", () -> visiblePage(reader) == null
                && Screens.shown(((Fragment) reader.getContainer()).getView()));
    }

    /**
     * Job 15, search in the book: from the reader's bar the member searches "carta"; the app hands each
     * chapter of the book to the page's search, the page reports the places found (chapters 2 and 3)
     * and the list shows them with their chapters; a word the book lacks says so; a place tapped
     * closes the search and the page opens it.
     */
    @Test
    public void memberSearchesTheBookForAWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        View root = reader.getWindow().getDecorView();
        awaitChapters(reader);
        ReadiumJsBridge page = readyPage(reader);

        root.findViewById(R.id.nav_bar_search).performClick();
        Screens.await("the search", () -> search(reader) != null);
        EditText field = search(reader).getView().findViewById(R.id.et_search);

        // The page is asked to search each chapter's content (the last one: chapter 3, with its text).
        field.setText("carta");
        WebView web = PdfJobTest.find(root, ReadiumWebView.class);
        Screens.await("the page asked to search", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .contains("findTextInDocument(\"carta\",\"Capítulo 3\",\"c3\",\"<"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("La carta hablaba de un barco"));

        // What the page's script reports for it (the script does not run here).
        page.onSearchResults("[{\"idRef\":\"c2\",\"cfi\":\"/4/2/2:31\",\"chapterTitle\":\"Capítulo 2\","
                + "\"text\":\"Aquella noche el viento trajo una carta sin remitente.\"},"
                + "{\"idRef\":\"c3\",\"cfi\":\"/4/2/4:3\",\"chapterTitle\":\"Capítulo 3\","
                + "\"text\":\"La carta hablaba de un barco que nadie recordaba.\"}]");
        Screens.await("both places listed", () -> Loans.rowWith(search(reader).getView(), "Capítulo 2") != null
                && Loans.rowWith(search(reader).getView(), "Capítulo 3") != null);
        assertNotNull(Loans.shownWithText(search(reader).getView(), "La carta hablaba de un barco que nadie recordaba."));

        // A word the book lacks: nothing listed, and the screen says so.
        field.setText("ballena");
        page.onSearchResults("[]");
        String none = app.getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND);
        Screens.await("no places", () -> Loans.shownWithText(search(reader).getView(), none) != null
                && Loans.rowWith(search(reader).getView(), "Capítulo 2") == null);

        // A place tapped: the search closes and the page opens the chapter at the place.
        field.setText("carta");
        page.onSearchResults("[{\"idRef\":\"c3\",\"cfi\":\"/4/2/4:3\",\"chapterTitle\":\"Capítulo 3\","
                + "\"text\":\"La carta hablaba de un barco que nadie recordaba.\"}]");
        Screens.await("the place listed", () -> Loans.rowWith(search(reader).getView(), "Capítulo 3") != null);
        Loans.rowWith(search(reader).getView(), "Capítulo 3").performClick();
        Screens.await("the reader at the place", () -> search(reader) == null
                && Screens.shown(((Fragment) reader.getContainer()).getView())
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("openSpineItemElementCfi(\"c3\", \"/4/2/4:3\")"));
    }

    /**
     * The reader's page (its script a stand-in that does not run here) reports the book's table of
     * contents (its NCX) and tells the app it is ready, as its script does once the book shows.
     */
    private static ReadiumJsBridge readyPage(ReaderViewActivity reader) throws Exception {
        View root = reader.getWindow().getDecorView();
        Screens.await("the reader's page", () -> PdfJobTest.find(root, ReadiumWebView.class) != null
                && shadowOf(PdfJobTest.find(root, ReadiumWebView.class)).getLastLoadedUrl() != null);
        ReadiumJsBridge page = (ReadiumJsBridge) shadowOf(PdfJobTest.find(root, ReadiumWebView.class)).getJavascriptInterface("Android");
        StringBuilder toc = new StringBuilder("[");
        for (int i = 1; i <= 3; i++)
            toc.append(i > 1 ? "," : "").append("{\"idref\":\"c").append(i).append("\",\"href\":\"ch").append(i)
                    .append(".xhtml\",\"cfi\":\"\",\"index\":").append(i - 1).append(",\"title\":\"Capítulo ").append(i).append("\",\"hrefs\":[]}");
        page.onTocLoaded(toc.append("]").toString());
        page.onReaderReady();
        Screens.await("the book's theme", () -> reader.getContainer().getCurrentLocation() != null);
        return page;
    }

    /** The search screen, while it shows. */
    private static SearchWordFragment search(ReaderViewActivity reader) {
        for (Fragment f : Loans.allFragments(reader.getSupportFragmentManager()))
            if (f instanceof SearchWordFragment && f.isResumed() && !f.isHidden() && Screens.shown(f.getView())) return (SearchWordFragment) f;
        return null;
    }

    /** The book's chapters are read from its file on the reader's own thread, which may end after the page is asked for. */
    private static void awaitChapters(ReaderViewActivity reader) {
        Screens.await("the book's chapters read", () -> reader.getPresenter().getLoader() != null
                && !reader.getPresenter().getChapters().isEmpty());
    }

    /** Taps the notes-and-bookmarks panel's tab of that name, once the panel shows (laid out on the screen). */
    private static void tab(View root, String name) {
        Screens.await("the panel's tabs", () -> {
            ViewPager2 pager = PdfJobTest.find(root, ViewPager2.class);
            return pager != null && Screens.shown(pager) && pager.getChildAt(0).getWidth() > 0;
        });
        TabLayout tabs = PdfJobTest.find(root, TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (name.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).view.performClick();
    }

    /** The page of the panel's pager now shown. */
    private static View visiblePage(ReaderViewActivity reader) {
        for (Fragment f : Loans.allFragments(reader.getSupportFragmentManager()))
            if (f instanceof AnnotationsViewFragment && f.isResumed() && Screens.shown(f.getView())) return f.getView();
        return null;
    }

    private static View shownWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (Screens.shown(v)) return v;
        return null;
    }
}
