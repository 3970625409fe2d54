package jobs;

import android.app.Application;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import server.LibraryServer;
import theme.ReaderTheme;
import tts.ReaderTTSFragment;
import velvitro.reader.reader.annotations.view.AnnotationsViewFragment;
import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuSelectedText;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15 and 16 in the reader. Job 15: member 1001 borrows record 101 (an EPUB, three chapters), downloads it from the bookshelf
 * and opens it there; the reader loads its page for the downloaded book (the page's script does not
 * run under Robolectric: assets/cloud-reader-lite is a stand-in), and its table of contents lists
 * the book's chapters, which the reader's menu shows; a chapter tapped there opens in the page.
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
        ReadiumJsBridge page = (ReadiumJsBridge) shadowOf(PdfJobTest.find(root, ReadiumWebView.class)).getJavascriptInterface("Android");
        page.onReaderReady();
        Screens.await("the book's theme", () -> reader.getContainer().getCurrentLocation() != null);
        assertFalse("the read-aloud panel starts hidden", Screens.shown(root.findViewById(R.id.tts_reader_navigation)));

        // The table of contents lists the book's chapters, from the book's own contents.
        awaitChapters(reader);
        menu(reader, R.id.ic_menu_contents);
        Screens.await("the table of contents", () -> shownWithText(root, "Capítulo 3") != null);

        // A chapter tapped there: the reader shows again and the page opens the chapter.
        ListView toc = root.findViewById(R.id.lstNavItems);
        View chapter = shownWithText(toc, "Capítulo 2");
        int at = toc.getPositionForView(chapter);
        toc.performItemClick(chapter, at, toc.getItemIdAtPosition(at));
        WebView web = PdfJobTest.find(root, ReadiumWebView.class);
        Screens.await("the reader at chapter 2", () -> Screens.shown(((Fragment) reader.getContainer()).getView())
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).matches("(?s).*openContentUrl\\(\"[^\"]*ch2\\.xhtml\"\\).*"));

        // Job 16: the page reports the chapter's item and its start (as its script does); the bar's bookmark item marks it, the
        // library keeps it there, and from the bookmarks (in chapter 2) it takes her back to that place.
        page.onCoverUrlReceived("/4/2/1:0");
        page.onPageChanged("c2", TITLE, "ch2.xhtml", 0, 0, 1, "");
        menu(reader, R.id.ic_menu_bookmark);
        String token = UserListsJobTest.token("1001", "lectura1");
        Screens.await("the bookmark kept", () -> UserListsJobTest.get("annotations/v2/1/1001/101", token).getAsJsonArray().size() == 1);
        com.google.gson.JsonObject mark = UserListsJobTest.get("annotations/v2/1/1001/101", token).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("c2 /4/2/1:0", mark.get("idRef").getAsString() + " " + mark.get("locationCfi").getAsString());
        menu(reader, R.id.ic_menu_contents); // (a new panel over the one hidden before)
        tab(reader.getSupportFragmentManager().findFragmentByTag(ReaderContentsViewFragment.class.getName()).getView(), app.getString(R.string.EREADER_BOOKMARKS));
        Screens.await("the bookmark in chapter 2", () -> Loans.rowWith(visiblePage(reader), "Capítulo 2") != null);
        Screens.tap(Loans.rowWith(visiblePage(reader), "Capítulo 2"));
        Screens.await("the reader at the bookmark", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("openSpineItemElementCfi(\"c2\", \"/4/2/1:0\")"));
    }

    /**
     * Job 16: the library keeps member 1001's marks in the book (a bookmark in chapter 3, a highlighted
     * passage of chapter 2 with her note, made on another device); the reader's notes and bookmarks list
     * them with their chapters (the reader's menu opens them), a note removed from its menu is removed from the
     * library, and a bookmark tapped takes her back to the reader at the bookmark (and offers no note to add
     * there); the bar's bookmark item marks the page she reads, which the library keeps; after she opens the book again
     * both bookmarks are listed and the bar's item takes the new mark away.
     * (Adding a highlight or a note starts in the page's script, a stand-in here.)
     */
    @Test
    public void memberListsHerMarksOpensOneAndRemovesANote() throws Exception {
        String token = UserListsJobTest.token("1001", "lectura1");
        String passage = "Aquella noche el viento trajo una carta sin remitente.";
        UserListsJobTest.post("annotations/v2", "bookId=101&idRef=c3&locationCfi=/4/2/1:0&isBookmark=true&progress=80&color=yellow", token);
        UserListsJobTest.post("annotations/v2", "bookId=101&idRef=c2&locationCfi=/4/2/2:0&isBookmark=false&progress=40&color=yellow"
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
        menu(reader, R.id.ic_menu_contents);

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
        Screens.tap(note.findViewById(R.id.ivMenu));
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
        Screens.tap(Loans.rowWith(visiblePage(reader), "Capítulo 3"));
        WebView web = PdfJobTest.find(root, ReadiumWebView.class);
        Screens.await("the reader again, at the bookmark", () -> visiblePage(reader) == null
                && Screens.shown(((Fragment) reader.getContainer()).getView())
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("openSpineItemElementCfi(\"c3\", \"/4/2/1:0\")"));
        assertNoNoteOffered();

        // On the next page (as the page's script reports it) the bar's bookmark item marks the page: the library keeps
        // a bookmark there too; picked again, it takes that bookmark away and the library keeps only the first one.
        ReadiumJsBridge page = (ReadiumJsBridge) shadowOf(web).getJavascriptInterface("Android");
        page.onCoverUrlReceived("/4/2/4:0");
        page.onPageChanged("c3", TITLE, "ch3.xhtml", 2, 1, 3, "");
        menu(reader, R.id.ic_menu_bookmark);
        Screens.await("the library keeps the new bookmark", () -> {
            for (com.google.gson.JsonElement m : UserListsJobTest.get("annotations/v2/1/1001/101", token).getAsJsonArray())
                if (m.getAsJsonObject().get("isBookmark").getAsBoolean() && "c3".equals(m.getAsJsonObject().get("idRef").getAsString())
                        && "/4/2/4:0".equals(m.getAsJsonObject().get("locationCfi").getAsString())) return true;
            return false;
        });

        // She selects a passage of the page (the page reports the box around it): the selection menu opens; she picks
        // green, the page highlights the selection (its script answers with the highlight) and the library keeps it.
        String dawn = "Al amanecer, el pueblo entero subió al faro.", letter = "La carta hablaba de un barco que nadie recordaba.";
        FloatingMenuSelectedText colours = select(page, 120);
        Screens.tap(colours.getContentView().findViewById(R.id.selected_color_green));
        assertTrue(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("addSelectionHighlight((id),\"green\")"));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"id\":4711,\"type\":\"green\",\"cfi\":\"/4/2/4:0\",\"text\":\"" + dawn + "\"}");
        Screens.await("the library keeps the green highlight", () -> kept(token, dawn) != null);
        assertEquals("green", kept(token, dawn).get("color").getAsString());
        assertEquals("c3", kept(token, dawn).get("idRef").getAsString());
        // She selects the next passage and adds a note to it in the note editor; saved, the page highlights
        // it and the library keeps it with the note.
        Screens.tap(select(page, 200).getContentView().findViewById(R.id.add_note));
        Screens.await("the note editor", () -> shadowOf(app).getLatestPopupWindow() instanceof FloatingAddAnnotation
                && shadowOf(app).getLatestPopupWindow().isShowing());
        View editor = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.editText)).setText("¿Qué barco?");
        Screens.tap(editor.findViewById(R.id.accept_edit_note));
        assertTrue(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("addSelectionHighlight((id),\"yellow\")"));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"id\":4712,\"type\":\"yellow\",\"cfi\":\"/4/2/6:0\",\"text\":\"" + letter + "\"}");
        Screens.await("the library keeps the note", () -> kept(token, letter) != null);
        assertEquals("¿Qué barco?", kept(token, letter).get("notes").getAsString());

        // She leaves the book and opens it again: the bookmarks tab lists both bookmarks, and back on the page she marked
        // the bar's bookmark item takes that mark away.
        reader.onBackPressed();
        ReaderViewActivity again = Screens.open(ReaderViewActivity.class, reader.getIntent());
        View root2 = again.getWindow().getDecorView();
        awaitChapters(again);
        ReadiumJsBridge page2 = readyPage(again);
        menu(again, R.id.ic_menu_contents);
        tab(root2, app.getString(R.string.EREADER_BOOKMARKS));
        Screens.await("both bookmarks in chapter 3", () -> {
            ArrayList<View> rows = new ArrayList<>();
            if (visiblePage(again) != null) visiblePage(again).findViewsWithText(rows, "Capítulo 3", View.FIND_VIEWS_WITH_TEXT);
            rows.removeIf(v -> !Screens.shown(v));
            return rows.size() == 2;
        });
        assertNotNull("the bookmark made at 77 % of the book says so", Loans.shownWithText(visiblePage(again), "Progress value 77%"));
        tab(root2, app.getString(R.string.EREADER_NOTES));
        Screens.await("the note in chapter 3", () -> Loans.rowWith(visiblePage(again), letter) != null);
        assertNotNull(Loans.shownWithText(Loans.rowWith(visiblePage(again), letter), "¿Qué barco?"));
        assertNotNull(Loans.shownWithText(Loans.rowWith(visiblePage(again), letter), "Capítulo 3"));
        PdfJobTest.find(visiblePage(again), androidx.recyclerview.widget.RecyclerView.class).scrollToPosition(1);
        Screens.await("the green highlight below it", () -> Loans.rowWith(visiblePage(again), dawn) != null);
        again.onBackPressed();
        Screens.await("the book again", () -> visiblePage(again) == null && Screens.shown(((Fragment) again.getContainer()).getView()));
        page2.onCoverUrlReceived("/4/2/4:0");
        page2.onPageChanged("c3", TITLE, "ch3.xhtml", 2, 1, 3, "");
        menu(again, R.id.ic_menu_bookmark);
        Screens.await("the new bookmark removed", () -> UserListsJobTest.get("annotations/v2/1/1001/101", token).getAsJsonArray().size() == 3);
        assertTrue(UserListsJobTest.get("annotations/v2/1/1001/101", token).toString().contains("\"locationCfi\":\"/4/2/1:0\""));
        assertNotNull("the highlights stay", kept(token, dawn) != null ? kept(token, letter) : null);
    }

    /**
     * Job 16, a note edited in the notes list: its edit button opens the note in an editor; saved, the list shows the
     * new note and the library keeps it.
     */
    @Test
    public void memberEditsANoteInTheList() throws Exception {
        String token = UserListsJobTest.token("1001", "lectura1");
        String passage = "Aquella noche el viento trajo una carta sin remitente.";
        UserListsJobTest.post("annotations/v2", "bookId=101&idRef=c2&locationCfi=/4/2/2:0&isBookmark=false&progress=40&color=yellow"
                + "&selectedText=" + passage.replace(" ", "+") + "&notes=%C2%BFQui%C3%A9n+la+envi%C3%B3%3F", token);

        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        View root = reader.getWindow().getDecorView();
        awaitChapters(reader);
        readyPage(reader);
        menu(reader, R.id.ic_menu_contents);
        tab(root, app.getString(R.string.EREADER_NOTES));
        Screens.await("the note", () -> Loans.rowWith(visiblePage(reader), passage) != null);

        Screens.tap(Loans.rowWith(visiblePage(reader), passage).findViewById(R.id.edit_note));
        EditText editor = Loans.rowWith(visiblePage(reader), passage).findViewById(R.id.editNoteText);
        Screens.await("the note in its editor", () -> Screens.shown(editor) && "¿Quién la envió?".contentEquals(editor.getText()));
        editor.setText("¿Quién la trajo?");
        Screens.tap(Loans.rowWith(visiblePage(reader), passage).findViewById(R.id.save_note));
        Screens.await("the library keeps the new note", () -> kept(token, passage) != null
                && "¿Quién la trajo?".equals(kept(token, passage).get("notes").getAsString()));
        Screens.await("the list shows it", () -> Loans.rowWith(visiblePage(reader), passage) != null
                && Loans.shownWithText(Loans.rowWith(visiblePage(reader), passage), "¿Quién la trajo?") != null);
    }

    /**
     * Job 16, a highlight of a line with quotes (kept by the library, made on another device): when the page shows its
     * chapter the app clears the page's highlights and has the page draw hers again, with her text whole.
     */
    @Test
    public void memberSeesHerHighlightOfAQuotedLine() throws Exception {
        String token = UserListsJobTest.token("1001", "lectura1");
        String passage = "El farero dijo: \"Nadie vuelve del norte\".";
        UserListsJobTest.post("annotations/v2", "bookId=101&idRef=c2&locationCfi=/4/2/2:0&isBookmark=false&progress=40&color=yellow"
                + "&selectedText=" + java.net.URLEncoder.encode(passage, "UTF-8"), token);

        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        awaitChapters(reader);
        ReadiumJsBridge page = readyPage(reader);
        WebView web = PdfJobTest.find(reader.getWindow().getDecorView(), ReadiumWebView.class);
        page.onCoverUrlReceived("/4/2/2:0");
        page.onPageChanged("c2", TITLE, "ch2.xhtml", 1, 0, 2, "");
        // The page's script answers each call (it does not run here): highlights cleared, hers removed, then drawn again.
        Screens.await("her highlight drawn again", () -> {
            String last = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
            if (last.contains("addHighlight(")) return true;
            if (last.contains("removeHighlight") && shadowOf(web).getLastEvaluatedJavascriptCallback() != null) {
                android.webkit.ValueCallback<String> answer = shadowOf(web).getLastEvaluatedJavascriptCallback();
                web.evaluateJavascript("", null); // (only clears the last call noted)
                answer.onReceiveValue("null");
            }
            return false;
        });
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript()
                .contains("addHighlight(\"/4/2/2:0\", \"El farero dijo: \\\"Nadie vuelve del norte\\\".\","));
    }

    /**
     * Job 15, search for a phrase in quotes: the page is asked to search the book for the phrase, quotes and all.
     */
    @Test
    public void memberSearchesTheBookForAQuotedPhrase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        View root = reader.getWindow().getDecorView();
        awaitChapters(reader);
        readyPage(reader);

        Screens.tap(root.findViewById(R.id.nav_bar_search));
        Screens.await("the search", () -> search(reader) != null);
        ((EditText) search(reader).getView().findViewById(R.id.et_search)).setText("\"una carta\"");
        WebView web = PdfJobTest.find(root, ReadiumWebView.class);
        Screens.await("the page asked to search", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .contains("findTextInDocument(\"\\\"una carta\\\"\",\"Capítulo 3\",\"c3\",\"<"));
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

        Screens.tap(root.findViewById(R.id.nav_bar_search));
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
        Screens.tap(Loans.rowWith(search(reader).getView(), "Capítulo 3"));
        Screens.await("the reader at the place", () -> search(reader) == null
                && Screens.shown(((Fragment) reader.getContainer()).getView())
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("openSpineItemElementCfi(\"c3\", \"/4/2/4:3\")"));
        assertNoNoteOffered();
    }

    /**
     * Job 15, turning pages: a tap at the page's right edge asks the page for the next page, and once the
     * page shows it (page 2 of chapter 1's 3) the reader's progress moves on; a tap at the left edge
     * asks for the page before; the bar's progress moved to the end takes her to the last page of the book.
     */
    @Test
    public void memberTurnsAPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        View root = reader.getWindow().getDecorView();
        awaitChapters(reader);
        ReadiumJsBridge page = readyPage(reader);
        WebView web = PdfJobTest.find(root, ReadiumWebView.class);
        TextView progress = root.findViewById(R.id.container_reader_page_progress);
        // The page shows chapter 1's first page of three, as its script reports it.
        page.onCoverUrlReceived("/4/2/2:0");
        page.onPageChanged("c1", TITLE, "ch1.xhtml", 1, 0, 3, "");
        Screens.await("the first page", () -> "0 %".contentEquals(progress.getText()));

        tap(web, 0.95f);
        Screens.await("the next page asked", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("scrollToNextPage("));
        page.onCoverUrlReceived("/4/2/4:0");
        page.onPageChanged("c1", TITLE, "ch1.xhtml", 2, 1, 3, "");
        Screens.await("the progress moved on", () -> "11 %".contentEquals(progress.getText()) && Screens.shown(progress));

        tap(web, 0.05f);
        Screens.await("the page before asked", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("scrollToPrevPage("));

        // The bar's progress moved to the book's end: the page is asked for the last chapter, then for its last page.
        android.widget.SeekBar bar = root.findViewById(R.id.nav_bar_progress);
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Screens.await("the last chapter asked", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("openSpineItemElementCfi(\"c3\""));
        page.onCoverUrlReceived("/4/2/2:0");
        page.onPageChanged("c3", TITLE, "ch3.xhtml", 1, 0, 3, "");
        Screens.await("its last page asked", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("openSpineItemPage(\"c3\",\"2\""));
    }

    /**
     * Job 15, the reading position: the page shows chapter 2 at a place; the library keeps where she
     * left the book, and when she leaves the reader and opens the book again the page opens at that place.
     */
    @Test
    public void memberComesBackToWhereSheLeftTheBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        awaitChapters(reader);
        ReadiumJsBridge page = readyPage(reader);
        page.onCoverUrlReceived("/4/2/4:0");
        page.onPageChanged("c2", TITLE, "ch2.xhtml", 1, 0, 2, "");

        String token = UserListsJobTest.token("1001", "lectura1");
        Screens.await("the library keeps the place", () -> UserListsJobTest.get("lastReadings/v3/1/1001", token).toString()
                .contains("\"position\":\"/4/2/4:0\""));

        reader.onBackPressed();
        assertTrue("the reader closed", reader.isFinishing());
        ReaderViewActivity again = Screens.open(ReaderViewActivity.class, reader.getIntent());
        View root = again.getWindow().getDecorView();
        Screens.await("the book opened at her place", () -> {
            WebView web = PdfJobTest.find(root, ReadiumWebView.class);
            String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
            return url != null && url.endsWith("&goto={\"idref\":\"c2\",\"elementCfi\":\"/4/2/4:0\"}");
        });
    }

    /**
     * Job 15, reader settings: a bigger font and then the black theme chosen in the settings panel change the page
     * (the page is asked for the font size, then the theme's background) and the reader keeps them. The reader's
     * menu opens the settings.
     */
    @Test
    public void memberChoosesTheBlackTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        awaitChapters(reader);
        readyPage(reader);
        WebView web = PdfJobTest.find(reader.getWindow().getDecorView(), ReadiumWebView.class);

        menu(reader, R.id.ic_menu_settings);
        Screens.await("the settings", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PdfJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TabLayout.class) != null);
        // The text tab first: a bigger font, which the page is asked for and the reader keeps.
        int size = reader.getContainer().getCurrentLocation().getFontSize();
        Screens.await("the text tab", () -> Screens.shown(ShadowDialog.getLatestDialog().findViewById(R.id.font_up)));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.font_up));
        Screens.await("the page in a bigger font", () -> reader.getContainer().getCurrentLocation().getFontSize() > size
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("fontSize : \""
                        + reader.getContainer().getCurrentLocation().getFontSize() + "\""));

        TabLayout tabs = PdfJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TabLayout.class);
        Screens.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        Screens.await("the theme tab", () -> Screens.shown(ShadowDialog.getLatestDialog().findViewById(R.id.buttonB)));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonB));
        Screens.await("the page in black", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .contains("getElementById(\"app-container\").style.background = \"#000000\""));
        assertEquals(ReaderTheme.BLACK_THEME, reader.getContainer().getCurrentLocation().getTheme());
    }

    /**
     * Job 15, reader settings: the reader keeps the screen on while she reads; she turns that off with the switch in the
     * settings panel's theme tab, and the screen may sleep. When she leaves the reader and opens the book again, the
     * screen still may sleep and the switch shows off.
     */
    @Test
    public void memberTurnsKeepScreenOnOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "101", TITLE);
        awaitChapters(reader);
        readyPage(reader);
        assertTrue("the screen kept on at first", keptOn(reader));

        android.widget.CompoundButton keepOn = themeTab(reader).findViewById(R.id.accept_screen_auto_switch);
        assertTrue("the switch on at first", keepOn.isChecked());
        Screens.tap(keepOn);
        assertFalse("the screen may sleep", keptOn(reader));
        ShadowDialog.getLatestDialog().onBackPressed(); // (the panel's close button shows only with accessibility)
        Screens.await("the settings closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        reader.onBackPressed();
        assertTrue("the reader closed", reader.isFinishing());

        ReaderViewActivity again = Screens.open(ReaderViewActivity.class, reader.getIntent());
        awaitChapters(again);
        readyPage(again);
        assertFalse("the screen still may sleep", keptOn(again));
        assertFalse("the switch shows off", ((android.widget.CompoundButton) themeTab(again).findViewById(R.id.accept_screen_auto_switch)).isChecked());
        Screens.settled("the reader's calls");
    }

    /**
     * Job 15, read-aloud, in record 104 (an English book; the app is in Spanish): the page says it can be read aloud and
     * the book is in English; the bar's read-aloud button opens the panel, which asks the page for its text and sets the
     * engine to English. The device has no voice for it, so the app offers to install one;
     * she declines and the engine (Android's text-to-speech) reads the page's visible sentences in turn, each shown
     * in the panel; at the page's end the panel asks the page for more. Closing the panel stops the reading and shows
     * the book again; its read-aloud button, hidden while the panel read, shows again once she turns the page.
     */
    @Test
    public void memberListensToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderViewActivity reader = PdfJobTest.openDownloadedLoan(app, "104", "The Quiet Orchard");
        View root = reader.getWindow().getDecorView();
        awaitChapters(reader);
        ReadiumJsBridge page = readyPage(reader);
        WebView web = PdfJobTest.find(root, ReadiumWebView.class);
        page.onLanguageReceived("en"); // (as the page reports it once it has read the book)
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        page.onMenuVisibilityChanged(true);

        Screens.tap(root.findViewById(R.id.nav_bar_media_overlay));
        Screens.await("the read-aloud panel, the page asked for its text", () -> readAloud(reader) != null
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("notifyReaderElements()"));
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Screens.await("the offer to install a voice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("the book's language, not the app's", "en", shadowOf(engine).getCurrentLanguage().getLanguage());
        Screens.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        // What the page's script hands over: two sentences on the page shown, one on the next page.
        String first = "The orchard woke slowly, one branch at a time.", second = "Tom watched the old man cut a clean slant into the wood.";
        web.evaluateJavascript("", null); // (the page's script does not run here: this only clears the last call noted)
        page.onBookmarksLoaded("[{\"text\":\"" + first + "\",\"percentage\":0.1,\"isVisible\":true},"
                + "{\"text\":\"" + second + "\",\"percentage\":0.2,\"isVisible\":true},"
                + "{\"text\":\"By October the grafted tree bore six small apples.\",\"percentage\":0.3,\"isVisible\":false}]");
        Screens.await("both sentences read, the page asked for more", () -> shadowOf(engine).getSpokenTextList().size() == 2
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("notifyReaderElements()"));
        assertEquals(java.util.Arrays.asList(first, second), shadowOf(engine).getSpokenTextList());
        Screens.await("the sentence in the panel", () -> second.contentEquals(
                ((TextView) readAloud(reader).getView().findViewById(R.id.tts_text)).getText()));

        // Without accessibility the panel shows no close button (ReaderTTSNavigation): she goes back.
        reader.onBackPressed();
        Screens.await("the reader again", () -> readAloud(reader) == null && Screens.shown(((Fragment) reader.getContainer()).getView()));
        assertTrue("the reading stopped", shadowOf(engine).isStopped());
        // She turns the page (the page reports the drag starting, as its script does): the read-aloud button shows again.
        page.onDragStateChanged(true);
        Screens.await("the read-aloud button again", () -> Screens.shown(root.findViewById(R.id.nav_bar_media_overlay)));
    }

    /**
     * The member selects text of the page: the page reports the box around the selection (in dp, that far down), as its
     * script does; the selection menu then shows.
     */
    private static FloatingMenuSelectedText select(ReadiumJsBridge page, int top) throws Exception {
        page.onSelectionChanged("{\"height\":24,\"width\":300,\"top\":" + top + ",\"bottom\":" + (top + 24)
                + ",\"left\":16,\"right\":316,\"x\":16,\"y\":" + top + "}");
        Screens.await("the selection menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FloatingMenuSelectedText
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return (FloatingMenuSelectedText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The highlight (not a bookmark) of that text the library keeps for member 1001 in book 101, if any. */
    private static com.google.gson.JsonObject kept(String token, String text) {
        for (com.google.gson.JsonElement m : UserListsJobTest.get("annotations/v2/1/1001/101", token).getAsJsonArray())
            if (!m.getAsJsonObject().get("isBookmark").getAsBoolean() && m.getAsJsonObject().has("selectedText")
                    && text.equals(m.getAsJsonObject().get("selectedText").getAsString())) return m.getAsJsonObject();
        return null;
    }

    /** Picks the item of the reader's menu (in its bar) with that id. */
    private static void menu(ReaderViewActivity reader, int id) {
        Screens.await("the reader's menu", () -> shadowOf(reader).getOptionsMenu() != null
                && shadowOf(reader).getOptionsMenu().findItem(id) != null);
        shadowOf(reader).getOptionsMenu().performIdentifierAction(id, 0);
    }

    /** Opens the reader's settings from its menu and taps the panel's last tab (the theme tab); its view once shown. */
    private static View themeTab(ReaderViewActivity reader) {
        menu(reader, R.id.ic_menu_settings);
        Screens.await("the settings", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PdfJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TabLayout.class) != null);
        TabLayout tabs = PdfJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TabLayout.class);
        Screens.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        Screens.await("the theme tab", () -> Screens.shown(ShadowDialog.getLatestDialog().findViewById(R.id.accept_screen_auto_switch)));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Whether the reader's window keeps the screen on. */
    private static boolean keptOn(ReaderViewActivity reader) {
        return (reader.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** Opening a place does not offer to add a note there (the popup the page's selection opens). */
    private static void assertNoNoteOffered() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse("no note offered", popup instanceof FloatingAddAnnotation && popup.isShowing());
    }

    /** A tap on the page at that share of the screen's width, halfway down. */
    private static void tap(View page, float share) {
        float x = page.getResources().getDisplayMetrics().widthPixels * share, y = page.getResources().getDisplayMetrics().heightPixels / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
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

    /** The read-aloud panel, while it shows. */
    private static ReaderTTSFragment readAloud(ReaderViewActivity reader) {
        for (Fragment f : Loans.allFragments(reader.getSupportFragmentManager()))
            if (f instanceof ReaderTTSFragment && f.isResumed() && !f.isHidden() && f.getView() != null
                    && Screens.shown(f.getView().findViewById(R.id.constraintTTS))) return (ReaderTTSFragment) f;
        return null;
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
            if (name.contentEquals(tabs.getTabAt(i).getText())) Screens.tap(tabs.getTabAt(i).view);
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
