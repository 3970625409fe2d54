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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

/**
 * Job 28: member 1001 opens the purchase suggestions from the main screen's "more" tab (none yet),
 * asks to suggest a title, searches "Atlas", suggests "Atlas de montañas" from its row (the count of
 * the member's suggestions becomes 1, the row's button is spent and the server keeps it, waiting),
 * goes back and finds it in the list with its state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SuggestionsJobTest {

    private static final String TITLE = "Atlas de monta\u00f1as";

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
    public void memberSuggestsATitleAndSeesItWaiting() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        PurchaseSuggestionsFragment list = MoreMenu.choose(main, R.string.CONTENT_SUGGESTIONS_TITLE, PurchaseSuggestionsFragment.class);
        PurchaseSuggestFragmentBinding screen = DataBindingUtil.getBinding(list.getView());
        Screens.await("no suggestions yet", () -> Screens.shown(screen.emptyState.getRoot()));
        assertNotNull(MoreMenu.withText(screen.getRoot(), app.getString(R.string.SUGGESTIONS_NO_SUGGESTIONS)));

        // Suggest a title: the search of titles to suggest opens.
        screen.suggestButton.performClick();
        Intent next = Screens.awaitStarted(app);
        assertEquals(AddSuggestPurchaseActivity.class.getName(), next.getComponent().getClassName());
        AddSuggestPurchaseActivity add = Screens.open(AddSuggestPurchaseActivity.class, next);
        View page = add.getWindow().getDecorView();
        SearchTextView search = add.findViewById(R.id.search_suggest_record);
        search.setText("Atlas");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = add.findViewById(R.id.search_result_suggest_list);
        Screens.await("the title alone among the results", () -> results.getAdapter() != null
                && results.getAdapter().getItemCount() == 1 && !results.isLayoutRequested()
                && MoreMenu.withText(results, TITLE) != null);

        View button = row(MoreMenu.withText(results, TITLE)).findViewById(R.id.suggest_search_request_loan);
        Screens.await("the row's button ready", button::isEnabled);
        button.performClick();
        TextView count = add.findViewById(R.id.suggest_count_value);
        Screens.await("one suggestion counted", () -> "1".contentEquals(count.getText()));
        Screens.await("the row's button spent", () -> !button.isEnabled());

        JsonArray stored = storedSuggestions();
        assertEquals(1, stored.size());
        JsonObject made = stored.get(0).getAsJsonObject();
        assertEquals("111", made.get("recordId").getAsString());
        assertEquals(TITLE, made.get("title").getAsString());
        assertEquals("PENDING", made.get("status").getAsString());

        // The count's button closes the search; the member's list now shows the title, waiting.
        add.findViewById(R.id.container_suggest_count).performClick();
        assertTrue(add.isFinishing());
        PurchaseSuggestionsFragment again = MoreMenu.choose(main, R.string.CONTENT_SUGGESTIONS_TITLE, PurchaseSuggestionsFragment.class);
        View shown = again.getView();
        Screens.await("the suggestion in the list", () -> MoreMenu.withText(shown, TITLE) != null);
        assertNotNull(MoreMenu.withText(shown, "Waiting"));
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
