package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.PurchaseSuggestFragmentBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import es.velvitro.eleo.R;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseSuggestionsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

/**
 * Job 28: member 1001 opens the purchase suggestions from the main screen's "more" tab (none yet),
 * asks to suggest a title, searches a word no title has (the search says it found nothing), then
 * "Atlas" and "Mareas", suggesting "Atlas de montañas" and "Mareas de otoño" from their rows (the
 * count of the member's suggestions becomes 1, then 2, each row's button is spent and the server
 * keeps both, waiting), goes back and finds both in the list with their state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SuggestionsJobTest {

    private static final String TITLE = "Atlas de monta\u00f1as";
    private static final String SECOND = "Mareas de oto\u00f1o";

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
    public void memberSuggestsTwoTitlesAndSeesThemWaiting() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        PurchaseSuggestionsFragment list = MoreMenu.choose(main, R.string.CONTENT_SUGGESTIONS_TITLE, PurchaseSuggestionsFragment.class);
        PurchaseSuggestFragmentBinding screen = DataBindingUtil.getBinding(list.getView());
        Screens.await("no suggestions yet", () -> Screens.shown(screen.emptyState.getRoot()));
        assertNotNull(MoreMenu.withText(screen.getRoot(), app.getString(R.string.SUGGESTIONS_NO_SUGGESTIONS)));

        // Suggest a title: the search of titles to suggest opens.
        Screens.tap(screen.suggestButton);
        Intent next = Screens.awaitStarted(app);
        assertEquals(AddSuggestPurchaseActivity.class.getName(), next.getComponent().getClassName());
        AddSuggestPurchaseActivity add = Screens.open(AddSuggestPurchaseActivity.class, next);
        SearchTextView search = add.findViewById(R.id.search_suggest_record);
        RecyclerView results = add.findViewById(R.id.search_result_suggest_list);
        View notFound = add.findViewById(R.id.container_search_not_found);

        // A word no title has: the search says it found nothing.
        search.setText("Zzyzx");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("nothing found", () -> Screens.shown(notFound) && results.getAdapter() != null
                && results.getAdapter().getItemCount() == 0);

        // Two titles, each found by its own search and suggested from its row.
        TextView count = add.findViewById(R.id.suggest_count_value);
        suggestFound(search, results, "Atlas", TITLE);
        Screens.await("one suggestion counted", () -> "1".contentEquals(count.getText()));
        assertTrue("the search found titles", !Screens.shown(notFound));
        suggestFound(search, results, "Mareas", SECOND);
        Screens.await("two suggestions counted", () -> "2".contentEquals(count.getText()));

        JsonArray stored = storedSuggestions();
        assertEquals(2, stored.size());
        JsonObject made = stored.get(0).getAsJsonObject();
        assertEquals("111", made.get("recordId").getAsString());
        assertEquals(TITLE, made.get("title").getAsString());
        assertEquals("PENDING", made.get("status").getAsString());
        assertEquals("112", stored.get(1).getAsJsonObject().get("recordId").getAsString());

        // The count's button closes the search; the member's list now shows both titles, waiting.
        Screens.tap(add.findViewById(R.id.container_suggest_count));
        assertTrue(add.isFinishing());
        PurchaseSuggestionsFragment again = MoreMenu.choose(main, R.string.CONTENT_SUGGESTIONS_TITLE, PurchaseSuggestionsFragment.class);
        View shown = again.getView();
        RecyclerView rows = MoreMenu.shown(shown, RecyclerView.class);
        Screens.await("both suggestions in the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        for (String title : new String[]{TITLE, SECOND}) {
            // A row can fill the small screen's list: the member scrolls down to the next one.
            assertTrue(title + " listed", NotificationsJobTest.listed(shown, title));
            assertNotNull(title + " waiting", MoreMenu.withText(row(MoreMenu.withText(shown, title)), "Waiting"));
        }
    }

    /** The search's loading view shows only while it loads: once the titles found are listed, it is gone. */
    @Test
    public void foundTitlesAreNotCoveredByTheLoadingView() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        PurchaseSuggestionsFragment list = MoreMenu.choose(main, R.string.CONTENT_SUGGESTIONS_TITLE, PurchaseSuggestionsFragment.class);
        PurchaseSuggestFragmentBinding screen = DataBindingUtil.getBinding(list.getView());
        Screens.tap(screen.suggestButton);
        AddSuggestPurchaseActivity add = Screens.open(AddSuggestPurchaseActivity.class, Screens.awaitStarted(app));
        SearchTextView search = add.findViewById(R.id.search_suggest_record);
        RecyclerView results = add.findViewById(R.id.search_result_suggest_list);
        View loading = add.getSupportFragmentManager().findFragmentById(R.id.fragment_add_suggest_purchase_search)
                .getView().findViewById(R.id.reloading_filter_view);

        search.setText("Atlas");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the title found", () -> results.getAdapter() != null
                && results.getAdapter().getItemCount() == 1 && MoreMenu.withText(results, TITLE) != null);
        Screens.await("the list laid out", () -> !results.isLayoutRequested());
        assertFalse("the loading view is gone", Screens.shown(loading));
        Screens.settled("the suggestions' reads");
    }

    /** Searches the word and suggests the title found from its row: its button is spent. */
    private static void suggestFound(SearchTextView search, RecyclerView results, String word, String title) {
        search.setText(word);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the title alone among the results", () -> results.getAdapter() != null
                && results.getAdapter().getItemCount() == 1 && !results.isLayoutRequested()
                && MoreMenu.withText(results, title) != null);
        View button = row(MoreMenu.withText(results, title)).findViewById(R.id.suggest_search_request_loan);
        Screens.await("the row's button ready", button::isEnabled);
        Screens.tap(button);
        Screens.await("the row's button spent", () -> !button.isEnabled());
    }

    /**
     * Deleting a suggestion from the list asks first: cancelled, it stays; confirmed, the server
     * no longer holds it and the list says there are none.
     */
    @Test
    public void withdrawingASuggestionAsksFirstThenTheServerDropsIt() throws Exception {
        String token = MoreMenu.serverToken("1002", "lectura2");
        HttpURLConnection post = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/patrons/1002/suggestions").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer " + token);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write("{\"recordId\":\"112\",\"title\":\"Mareas de oto\u00f1o\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1002", "lectura2");
        PurchaseSuggestionsFragment list = MoreMenu.choose(main, R.string.CONTENT_SUGGESTIONS_TITLE, PurchaseSuggestionsFragment.class);
        View shown = list.getView();
        String delete = app.getString(R.string.REUSABLE_KEY_DELETE);

        MoreMenu.tapWhenShown(shown, "Mareas de oto\u00f1o");
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_CANCEL));
        assertEquals(1, MoreMenu.serverGet(token, "opac/api/v2/patrons/1002/suggestions").getAsJsonArray().size());

        MoreMenu.tapWhenShown(shown, "Mareas de oto\u00f1o");
        MoreMenu.pressInDialog(delete);
        PurchaseSuggestFragmentBinding screen = DataBindingUtil.getBinding(shown);
        Screens.await("no suggestions left", () -> Screens.shown(screen.emptyState.getRoot()));
        assertEquals(0, MoreMenu.serverGet(token, "opac/api/v2/patrons/1002/suggestions").getAsJsonArray().size());
    }

    /** The member's suggestions, as the server holds them. */
    private static JsonArray storedSuggestions() {
        return MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/suggestions").getAsJsonArray();
    }

    /** The result row a view stands in. */
    private static View row(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
