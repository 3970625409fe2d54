package jobs;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.FragmentBookClubBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import java.util.ArrayList;
import java.util.List;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.bookclub.views.BookClubFragment;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 27 (book clubs): member 1001 opens the book club from the main screen's "more" tab and sees
 * the book clubs the server holds for the member (two), opens the first club's page from its card, then
 * goes into the book club's page, each signed in by a session the server gave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BookClubJobTest {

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
    public void memberOpensTheBookClubAndSeesItsClubs() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        MoreMenu.open(main, "Club de lectura");
        BookClubFragment club = MoreMenu.shown(main, BookClubFragment.class);
        View screen = club.getView();

        JsonArray stored = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/experiences").getAsJsonArray();
        String first = stored.get(0).getAsJsonObject().get("title").getAsString();
        assertEquals("Club de novela", first);
        assertEquals("Club de ensayo", stored.get(1).getAsJsonObject().get("title").getAsString());
        Screens.await("the member's book club", () -> MoreMenu.withText(screen, first) != null);
        assertTrue(NotificationsJobTest.listed(screen, "Club de ensayo")); // and the second one

        // The first club's card opens that club's page, signed in by a session the server gave
        // (listed scrolled the clubs on to the second: back to the first, as a member sees it on opening).
        FragmentBookClubBinding binding = DataBindingUtil.getBinding(screen);
        RecyclerView rows = binding.includedHeader.recyclerView;
        rows.scrollToPosition(0);
        List<RecyclerRecordsView> clubs = new ArrayList<>();
        Screens.await("the first club's card", () -> {
            clubs.clear();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
            if (row != null) clubRecords(row.itemView, clubs);
            return !clubs.isEmpty() && clubs.get(0).findViewHolderForAdapterPosition(0) != null;
        });
        Screens.tap(clubs.get(0).findViewHolderForAdapterPosition(0).itemView);
        Screens.await("the club's page", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        WebView clubPage = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Uri clubUrl = Uri.parse(shadowOf(clubPage).getLastLoadedUrl());
        assertEquals("/bookclub", clubUrl.getPath());
        assertEquals(stored.get(0).getAsJsonObject().get("recordId").getAsString(), clubUrl.getQueryParameter("clubId"));
        assertEquals("501", MoreMenu.serverGet("", "auth/token/" + clubUrl.getQueryParameter("session")).getAsJsonObject().get("userId").getAsString());
        ShadowDialog.getLatestDialog().dismiss();

        // "Go to the book club": its page opens in the app, signed in by a session the server gave.
        Screens.tap(binding.includedDetail.viewDivider);
        Screens.await("the book club's page", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("/bookclub", url.getPath());
        JsonObject session = MoreMenu.serverGet("", "auth/token/" + url.getQueryParameter("session")).getAsJsonObject();
        assertEquals("501", session.get("userId").getAsString()); // member 1001 is 501 in the library
        Screens.settled("the book club's reads");
    }

    @Test
    public void memberCreatesAnExperienceAndOpensTheGrades() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        MoreMenu.open(main, "Club de lectura");
        View screen = MoreMenu.shown(main, BookClubFragment.class).getView();
        FragmentBookClubBinding binding = DataBindingUtil.getBinding(screen);

        // The library lets its members create experiences: the button shows.
        Screens.await("the create button", () -> binding.includedDetail.viewHeader.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.includedDetail.textTitle.getVisibility());

        // The grades section opens for the member, signed in by a session the server gave.
        Screens.tap(binding.includedDetail.viewFooter);
        Screens.await("the grades page", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("grades", url.getQueryParameter("section"));
        JsonObject session = MoreMenu.serverGet("", "auth/token/" + url.getQueryParameter("session")).getAsJsonObject();
        assertEquals("501", session.get("userId").getAsString());
        Screens.settled("the book club's reads");
    }

    /** The record lists under v (a club row holds one). */
    private static void clubRecords(View v, List<RecyclerRecordsView> out) {
        if (v instanceof RecyclerRecordsView) out.add((RecyclerRecordsView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clubRecords(((ViewGroup) v).getChildAt(i), out);
    }
}
