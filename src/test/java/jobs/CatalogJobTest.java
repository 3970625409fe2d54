package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import catalog.CatalogAdapter;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding2.CatalogBannerBinding;
import app.quanenor.CatalogBannerFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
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
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6, the catalogue's home: once a member has signed in, the main screen's home shows the
 * library's carousels (the server's collections, in its order, each with its records) and the
 * banners of the library's configuration, sliding from one to the next, each opening its address in
 * the browser; tapping a carousel's record
 * opens the record's screen. An RSS record (the magazine 110) shows the last items of its feed, and
 * all of them on their own screen (RecordRssDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CatalogJobTest {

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
    public void homeShowsTheCarouselsAndTheBannerAndOpensARecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");

        // The carousels are the server's collections for this member, each headed by its title and
        // opening on its first record.
        JsonArray collections = get("opac/api/v2/records/collections?patronId=1001").getAsJsonArray();
        assertEquals(3, collections.size());
        // The banners of the library's configuration stand above them, one a page, sliding by themselves.
        Screens.await("the configuration's banner", () -> shownText(main, "Bienvenida") != null);
        Screens.await("the banners' pages", () -> bannerPager(main) != null && bannerPager(main).getAdapter() != null
                && bannerPager(main).getAdapter().getItemCount() == 2);
        Screens.await("the second banner", () -> bannerPager(main).getCurrentItem() == 1 && shownText(main, "Club de lectura") != null);
        // A tap on the banner's picture opens its address in the browser.
        Screens.tap(((ViewGroup) shownText(main, "Club de lectura").getParent()).getChildAt(0));
        Intent browser = Screens.awaitStarted(app);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(LibraryServer.BASE + "about", browser.getDataString());
        RecyclerView carousels = carousels(Screens.catalogue(main).getView());
        for (int i = collections.size() - 1; i >= 0; i--) {
            JsonObject c = collections.get(i).getAsJsonObject();
            String first = c.getAsJsonArray("records").get(0).getAsJsonObject().get("title").getAsString();
            carousels.scrollToPosition(i);
            Screens.await("the carousel " + c.get("title").getAsString(),
                    () -> shownText(main, c.get("title").getAsString()) != null && shownText(main, first) != null);
        }

        // A tap on a carousel's record opens its screen.
        View cell = (View) shownText(main, "El faro del norte").getParent();
        Screens.tap(cell);
        Screens.await("the record's screen", () -> {
            TextView title = main.findViewById(R.id.txtTitle);
            return Screens.shown(title) && "El faro del norte".contentEquals(title.getText());
        });
        RecordJobTest.awaitLoaded(main);
        assertTrue(Screens.catalogue(main) == null);
    }

    @Test
    public void aRecordRecommendsTheServersTitlesForTheMemberButItself() {
        MainActivity main = Screens.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        RecordJobTest.openFromHome(main, 0, "El faro del norte", "El faro del norte");

        // Under the record, headed for the member: the server's recommendations less the record shown.
        JsonArray server = UserListsJobTest.get("opac/api/v2/patrons/1001/recommendations", UserListsJobTest.token("1001", "lectura1")).getAsJsonArray();
        int others = 0;
        boolean itself = false;
        for (JsonElement r : server) {
            if ("101".equals(r.getAsJsonObject().get("recordId").getAsString())) itself = true;
            else others++;
        }
        assertTrue("the server recommends record 101 too", itself);
        View screen = main.getWindow().getDecorView();
        assertTrue(shownText(main, main.getString(R.string.STRING_RECOMMENDATIONS_FOR_USER)) != null);
        RecyclerView recommended = UserListsJobTest.shownView(screen.findViewById(R.id.details_recycle_view), RecyclerView.class, R.id.rvCarousel);
        assertEquals(others, UserListsJobTest.count(recommended));
        Screens.settled("the record's reads");
    }

    @Test
    public void anRssRecordShowsItsLastItemsAllOfThemAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        RecordJobTest.openFromHome(main, 0, "El faro del norte", "Revista Lectores");

        // The record's RSS carousel: the last items of its feed (the server's), and how many it has.
        JsonArray feed = get("opac/api/v2/records/110/items").getAsJsonObject().getAsJsonArray("items");
        assertEquals(2, feed.size());
        RecyclerView carousel = main.findViewById(R.id.carousel_rss);
        Screens.await("the RSS carousel", () -> Screens.shown(carousel) && carousel.getAdapter().getItemCount() == feed.size());

        // All of them: the RSS record's list opens on the feed's items.
        RecordFragment magazine = recordScreens(main.getSupportFragmentManager(), new ArrayList<>()).get(0);
        Screens.tap(main.findViewById(R.id.btnShowAll));
        Intent next = Screens.awaitStarted(app);
        assertEquals(RecordRssDetailActivity.class.getName(), next.getComponent().getClassName());
        RecordRssDetailActivity list = Screens.open(RecordRssDetailActivity.class, next);
        View screen = list.getWindow().getDecorView();
        RecyclerView items = UserListsJobTest.shownView(screen, RecyclerRecordsView.class, View.NO_ID);
        Screens.await("the feed's items", () -> UserListsJobTest.count(items) == feed.size()
                && !Screens.shown(list.findViewById(R.id.loading_view)));
        for (int i = 0; i < feed.size(); i++) {
            String title = feed.get(i).getAsJsonObject().get("title").getAsString();
            List<View> cells = new ArrayList<>();
            screen.findViewsWithText((ArrayList<View>) cells, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertEquals(title, 1, cells.size());
        }

        // An item chosen there opens on a record screen of its own, with the record its feed belongs to.
        List<View> chosen = new ArrayList<>();
        screen.findViewsWithText((ArrayList<View>) chosen, feed.get(0).getAsJsonObject().get("title").getAsString(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Screens.tap(RecordJobTest.clickable(chosen.get(0)));
        Screens.await("the list to close", list::isFinishing);
        shadowOf(main).receiveResult(next, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Screens.await("the item's record screen", () -> {
            List<RecordFragment> records = recordScreens(main.getSupportFragmentManager(), new ArrayList<>());
            if (records.size() != 1 || records.get(0) == magazine || records.get(0).getView() == null) return false;
            TextView title = records.get(0).getView().findViewById(R.id.txtTitle);
            return Screens.shown(title) && "Revista Lectores".contentEquals(title.getText());
        });
        Screens.settled("the record's reads");
    }

    /** The pager of the catalogue home's banners, once made. */
    static ViewPager2 bannerPager(MainActivity main) {
        for (Fragment f : Screens.catalogue(main).getChildFragmentManager().getFragments())
            if (f instanceof CatalogBannerFragment && f.getView() != null)
                return DataBindingUtil.<CatalogBannerBinding>getBinding(f.getView()).pager;
        return null;
    }

    /** The record screens the main screen shows. */
    static List<RecordFragment> recordScreens(FragmentManager fragments, List<RecordFragment> found) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof RecordFragment) found.add((RecordFragment) f);
            recordScreens(f.getChildFragmentManager(), found);
        }
        return found;
    }

    /** The catalogue home's list of carousels. */
    static RecyclerView carousels(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CatalogAdapter) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = carousels(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The text view the main screen shows with exactly this text, or null. */
    static TextView shownText(MainActivity main, String text) {
        List<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (v instanceof TextView && Screens.shown(v) && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        return null;
    }

    private static JsonElement get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(LibraryServer.BASE + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
