package jobs;

import android.view.MenuItem;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.databinding2.FragmentOwnUserListsBinding;
import app.lists.ui.OwnUserListsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import es.velvitro.eleo.R;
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
import org.robolectric.shadows.ShadowToast;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13, favourites: member 1001 (who keeps record 103 among their favourites) signs in, opens
 * record 101 from the catalogue home and marks it a favourite with the record screen's heart; the
 * server keeps it, and the lists tab's favourites (FavoritesFragment) show both titles. Opened from
 * there, record 101 shows its heart filled; a tap takes it off the favourites, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FavouritesJobTest {

    private static final String TITLE = "El faro del norte";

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
    public void memberAddsAndRemovesAFavouriteFromARecord() {
        MainActivity main = Screens.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        RecordJobTest.openFromHome(main, 0, TITLE, TITLE);

        Screens.tap(heart(main));
        Screens.await("the added toast", () -> main.getString(R.string.LISTS_TOAST_ADD_TO_LIST).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("103", "101"), serverFavourites());

        Screens.tap(main.findViewById(R.id.bottom_navigation_lists));
        Screens.await("both favourites", () -> RecordJobTest.shownText(screen, RecordJobTest.TITLE) != null
                && RecordJobTest.shownText(screen, TITLE) != null);

        Screens.tap(RecordJobTest.clickable(RecordJobTest.shownText(screen, TITLE)));
        Screens.await("the record with its heart filled", () -> {
            MenuItem item = UserListsJobTest.menuItem(main, R.id.action_favorite);
            return item != null && TITLE.contentEquals(main.<android.widget.TextView>findViewById(R.id.txtTitle).getText())
                    && shadowOf(item.getIcon()).getCreatedFromResId() == R.drawable.i_favorite_black_24;
        });
        Screens.tap(heart(main));
        Screens.await("the removed toast", () -> main.getString(R.string.LISTS_TOAST_REMOVE_FROM_LIST).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("103"), serverFavourites());

        // Back on the lists tab, and on the tab opened again, its favourites show only the other.
        main.getOnBackPressedDispatcher().onBackPressed();
        Screens.await("the favourites without it", () -> onlyTheOther(main));
        Screens.tap(main.findViewById(R.id.bottom_navigation_bookshelf));
        Screens.tap(main.findViewById(R.id.bottom_navigation_lists));
        Screens.await("the favourites again without it", () -> onlyTheOther(main));
    }

    /** Whether the lists tab's favourites (its lists show their titles too) show record 103 and not 101. */
    private static boolean onlyTheOther(MainActivity main) {
        for (Fragment f : Loans.allFragments(main.getSupportFragmentManager()))
            if (f instanceof OwnUserListsFragment && Screens.shown(f.getView())) {
                View favourites = DataBindingUtil.<FragmentOwnUserListsBinding>getBinding(f.getView()).rvFavorites;
                return RecordJobTest.shownText(favourites, RecordJobTest.TITLE) != null && RecordJobTest.shownText(favourites, TITLE) == null;
            }
        return false;
    }

    /** The record screen's heart on its toolbar. */
    private static View heart(MainActivity main) {
        Screens.await("the heart", () -> Screens.shown(main.findViewById(R.id.action_favorite)));
        return main.findViewById(R.id.action_favorite);
    }

    /** Member 1001's favourites as the server keeps them, by record id. */
    private static List<String> serverFavourites() {
        JsonElement got = UserListsJobTest.get("opac/api/v2/patrons/1001/favorites", UserListsJobTest.token("1001", "lectura1"));
        List<String> ids = new ArrayList<>();
        for (JsonElement e : (JsonArray) got) ids.add(e.getAsJsonObject().get("recordId").getAsString());
        return ids;
    }
}
