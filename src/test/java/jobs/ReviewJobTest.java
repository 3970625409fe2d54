package jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.review.view.AddReviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9, rate and review: member 1001 signs in and opens record 103 (RecordJobTest.openFavourite); on
 * the record screen they press "add review", which opens the rating screen (RatingDialog ->
 * AddReviewActivity). They give four stars and write a comment but forget the terms: the screen
 * says so and sends nothing. With the terms accepted, saving posts the rating and the comment to the
 * library server (ReviewsPresenter, CommentRepository) and the screen closes with RESULT_OK for the
 * record screen; the server now holds the member's vote and comment on the record. Back on the
 * record screen, its reviews are read again from the server, and the review list (ReviewListFragment)
 * shows another member's review written before and the one just written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReviewJobTest {

    private static final String COMMENT = "Una lectura muy recomendable";
    private static final String OTHERS = "Me gustaron las cartas del final";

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
    public void memberRatesAndReviewsARecord() throws IOException {
        // Member 1002 reviewed the record before (on the server, from another device).
        UserListsJobTest.post("opac/api/v2/records/103/comments", "userId=1002&comment=" + OTHERS.replace(' ', '+'),
                UserListsJobTest.token("1002", "lectura2"));
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = RecordJobTest.openFavourite(app);

        Screens.tap(main.findViewById(R.id.bt_add_review));
        Intent rating = Screens.awaitStarted(app);
        assertEquals(AddReviewActivity.class.getName(), rating.getComponent().getClassName());
        AddReviewActivity screen = Screens.open(AddReviewActivity.class, rating);

        ((RatingBar) screen.findViewById(R.id.rating)).setRating(4f);
        ((EditText) screen.findViewById(R.id.et_comment)).setText(COMMENT);
        Screens.tap(screen.findViewById(R.id.btn_save));
        Screens.await("the terms' reminder", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            TextView message = dialog.findViewById(R.id.alertMessage);
            return message != null && screen.getString(R.string.COMMENTS_ACCEPTANCE_ALERT).contentEquals(message.getText());
        });
        assertFalse(screen.isFinishing());
        assertFalse("nothing is sent without the terms", hasComment(record("103")));
        ShadowDialog.getLatestDialog().dismiss();

        ((CheckBox) screen.findViewById(R.id.cb_terms)).setChecked(true);
        Screens.tap(screen.findViewById(R.id.btn_save));

        Screens.await("the rating screen to close", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject stored = record("103");
        assertTrue("the server holds the comment", hasComment(stored));
        // The rating screen closes once the comment is kept; the rating, sent at once with it, may be answered after.
        Screens.await("the server to hold member 501's (card 1001) four stars", () -> {
            boolean voted = false;
            try {
                for (JsonElement vote : record("103").getAsJsonObject("ratings").getAsJsonArray("votes")) {
                    JsonObject v = vote.getAsJsonObject();
                    voted |= "501".equals(v.get("userId").getAsString()) && v.get("vote").getAsInt() == 4;
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return voted;
        });

        // Android hands the result to the main screen, which has the record screen read its
        // reviews again; the review list shows both.
        shadowOf(main).receiveResult(rating, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        View record = main.getWindow().getDecorView();
        Screens.await("two reviews on the record screen", () -> RecordJobTest.shownText(main.findViewById(R.id.label_value_review), "2") != null);
        Screens.tap(main.findViewById(R.id.bt_show_more));
        Screens.await("the review list, newest first", () -> {
            RecyclerView list = main.findViewById(R.id.rv_review);
            return Screens.shown(list) && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && RecordJobTest.shownText(list, COMMENT) != null;
        });
        RecyclerView list = main.findViewById(R.id.rv_review);
        list.scrollToPosition(1);
        Screens.await("the other member's review", () -> RecordJobTest.shownText(list, OTHERS) != null);
    }

    private static boolean hasComment(JsonObject record) {
        for (JsonElement c : record.getAsJsonArray("comments")) {
            if (COMMENT.equals(c.getAsJsonObject().get("comment").getAsString())) return true;
        }
        return false;
    }

    /** The record as the library server now describes it (its comments and ratings). */
    private static JsonObject record(String id) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/records/" + id).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
