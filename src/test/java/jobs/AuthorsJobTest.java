package jobs;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 29, authors: member 1001 opens record 103 from their favourites (RecordJobTest.openFavourite)
 * and follows its author with the record screen's follow button (RecordDetailPresenter
 * .toggleFollowAuthor); back on the lists tab, the Following page shows the author, and its authors
 * row opens the followed authors' page (FollowedAuthorsDetailFragment): one author unfollowed there, the
 * other stays, and a tap on it opens a search of that author's records.
 * The library server keeps what the member follows; a record whose author they follow opens with
 * its button saying so, and a tap there unfollows. A member with no tutor gives one once signed in;
 * a member's tutors are edited on the user data screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AuthorsJobTest {

    @BeforeClass
    public static void phone() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
    }

    /** Each test begins with the server's own data: the member follows no author. */
    @Before
    public void startServer() {
        LibraryServer.start();
    }

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
    }

    @Test
    public void memberFollowsAnAuthorAndUnfollowsItFromTheAuthorsPage() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        followOnServer(OTHER_AUTHOR);
        MainActivity main = RecordJobTest.openFavourite(app);
        View screen = main.getWindow().getDecorView();
        follow(main);

        // Back to the lists tab: the Following page shows the author.
        main.getOnBackPressedDispatcher().onBackPressed();
        Screens.await("the lists' tabs", () -> shownText(screen, app.getString(R.string.REUSABLE_KEY_FOLLOWING)) != null);
        // The tab's label stands in its tab, which a tap selects.
        Screens.tap(((View) shownText(screen, app.getString(R.string.REUSABLE_KEY_FOLLOWING)).getParent()));
        Screens.await("the followed authors", () -> shownText(screen, OTHER_AUTHOR) != null);

        // The authors row (around the authors' cards) opens the followed authors' page.
        View card = RecordJobTest.clickable(shownText(screen, OTHER_AUTHOR));
        Screens.tap(((View) card.getParent()));
        Screens.await("the followed authors' page", () -> Screens.shown(main.findViewById(R.id.ic_menu_options))
                && shownText(screen, RecordJobTest.AUTHOR) != null && shownText(screen, OTHER_AUTHOR) != null);

        // Its options: select; the author chosen, the selection's delete action, confirmed.
        Screens.tap(main.findViewById(R.id.ic_menu_options));
        tapInDialog(app.getString(R.string.REUSABLE_KEY_SELECT));
        Screens.tap(RecordJobTest.clickable(shownText(screen, RecordJobTest.AUTHOR)));
        Screens.await("the selection's delete action", () -> Screens.shown(main.findViewById(R.id.action_delete)));
        Screens.tap(main.findViewById(R.id.action_delete));
        tapInDialog(app.getString(R.string.REUSABLE_KEY_ACCEPT));
        Screens.await("the author to leave the page", () -> shownText(screen, RecordJobTest.AUTHOR) == null);
        assertEquals(List.of(OTHER_AUTHOR), followedAuthors());

        // The other author stays; a tap there opens a search of their records.
        Screens.tap(RecordJobTest.clickable(shownText(screen, OTHER_AUTHOR)));
        Screens.await("the author's record", () -> shownText(screen, "El faro del norte") != null);
        assertEquals(null, shownText(screen, "Cartas al río"));
    }

    /**
     * Back in the app, the Following page reloads the authors: one the member stopped following
     * meanwhile (on another device) leaves the page, and the app goes on.
     */
    @Test
    public void anAuthorUnfollowedMeanwhileLeavesTheFollowingPageOnReturn() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> opened = followingTwoAuthors(app);
        View screen = opened.get().getWindow().getDecorView();

        authorsOnServer("unfollow", RecordJobTest.AUTHOR);

        // The member leaves the app and comes back to it.
        opened.pause().stop();
        opened.restart().start().resume();
        Screens.await("the one author left", () -> shownText(screen, OTHER_AUTHOR) != null
                && shownText(screen, app.getResources().getQuantityString(R.plurals.LISTS_ITEMS, 1, 1)) != null);
    }

    /**
     * On that return the page's row of authors is laid anew: a tap on the card of the author no
     * longer followed, as it leaves the row, is let go, and the page stays.
     */
    @Test
    public void aTapOnTheCardOfAnAuthorLeavingTheRowIsLetGo() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> opened = followingTwoAuthors(app);
        View screen = opened.get().getWindow().getDecorView();
        // The page reads its authors twice as it first shows: its cards once both reads are done.
        Screens.settled("the page's reads");
        View leaving = RecordJobTest.clickable(shownText(screen, OTHER_AUTHOR));
        TextView count = shownText(screen, app.getResources().getQuantityString(R.plurals.LISTS_ITEMS, 2, 2));

        authorsOnServer("unfollow", OTHER_AUTHOR);
        opened.pause().stop();
        opened.restart().start().resume();
        String one = app.getResources().getQuantityString(R.plurals.LISTS_ITEMS, 1, 1);
        // The finger lands as the row's authors come, before the row is laid out again: the app's
        // main-thread work is run one message at a time until they have come.
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        long end = System.currentTimeMillis() + Screens.LIMIT_MS;
        while (!one.contentEquals(count.getText())) {
            assertTrue("timed out waiting for the one author left", System.currentTimeMillis() < end);
            if (looper.isIdle()) try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
            looper.runOneTask();
        }
        Screens.tap(leaving);
        Screens.settled("the page after the tap");
        assertTrue(shownText(screen, RecordJobTest.AUTHOR) != null && count.isShown() && one.contentEquals(count.getText()));
    }

    /**
     * Member 1001, following two authors, signs in and opens the Following page of the lists tab,
     * which shows both; the main screen's controller, so that she can leave the app and come back.
     */
    private static ActivityController<MainActivity> followingTwoAuthors(Application app) throws IOException {
        followOnServer(OTHER_AUTHOR);
        followOnServer(RecordJobTest.AUTHOR);
        SignInForm form = SignInForm.open(Screens.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, Screens.awaitStarted(app)).setup();
        MainActivity main = opened.get();
        Screens.await("the catalogue home", () -> Screens.catalogue(main) != null);
        View screen = main.getWindow().getDecorView();
        Screens.tap(main.findViewById(R.id.bottom_navigation_lists));
        Screens.await("the lists' tabs", () -> shownText(screen, app.getString(R.string.REUSABLE_KEY_FOLLOWING)) != null);
        Screens.tap(((View) shownText(screen, app.getString(R.string.REUSABLE_KEY_FOLLOWING)).getParent()));
        Screens.await("the two followed authors", () -> shownText(screen, OTHER_AUTHOR) != null
                && shownText(screen, app.getResources().getQuantityString(R.plurals.LISTS_ITEMS, 2, 2)) != null);
        return opened;
    }

    /** An author member 1001 follows besides record 103's; record 101 is theirs. */
    private static final String OTHER_AUTHOR = "Lucía Ferrer";

    private static void followOnServer(String author) throws IOException {
        authorsOnServer("follow", author);
    }

    /** Member 1001 follows or unfollows (action) an author straight on the server, as from another device. */
    private static void authorsOnServer(String action, String author) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/patrons/501/authors/" + action).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.setRequestProperty("Authorization", "Bearer " + MoreMenu.serverToken("1001", "lectura1"));
        try (OutputStream out = post.getOutputStream()) {
            out.write(("author=" + java.net.URLEncoder.encode(author, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void aFollowedAuthorsRecordSaysSoAndATapUnfollows() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = RecordJobTest.openFavourite(app);
        follow(main);

        // The record, opened again, reads the member's follow from the server.
        main.getOnBackPressedDispatcher().onBackPressed();
        RecordJobTest.openFromLists(main);
        TextView button = main.findViewById(R.id.btFollowAction);
        Screens.await("the button to say following", () -> app.getString(R.string.LISTS_FOLLOWING_AUTHOR).contentEquals(button.getText()));
        Screens.tap(button);
        Screens.await("the button to say follow", () -> app.getString(R.string.LISTS_FOLLOW_AUTHOR).contentEquals(button.getText()));
        assertEquals(app.getString(R.string.LISTS_TOAST_UNFOLLOW_AUTHOR), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), followedAuthors());
    }

    /**
     * Tutors: a member the library keeps no tutor for is asked for one once signed in
     * (MainPresenter asks for the tutors when the main screen's data came; TutorsDialogFragment).
     * Confirming with no address typed keeps the dialog; a typed address goes to the library.
     */
    @Test
    public void aMemberWithoutTutorsGivesOneAfterSigningIn() {
        setTutors("[]");
        Application app = RuntimeEnvironment.getApplication();
        Screens.signedIn(app, "1001", "lectura1");
        Screens.await("the tutors dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tutor_value) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.findViewById(R.id.btnConfirm));
        Screens.settled("the confirm with no address");
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.tutor_value)).setText("tutor@example.org");
        Screens.tap(dialog.findViewById(R.id.btnConfirm));
        Screens.await("the dialog to close", () -> !dialog.isShowing());
        Screens.await("the library to keep the tutor", () -> "[{\"name\":\"tutor@example.org\"}]".equals(tutors()));
    }

    /**
     * The library lets members name their tutors: the user data screen lists member 1001's. The
     * address emptied is not sent; another typed in its place replaces it at the library.
     */
    @Test
    public void theUserDataScreenEditsTheMembersTutors() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AccountJobTest.account(app);
        View screen = main.getWindow().getDecorView();
        MoreMenu.tapInList(screen, app.getString(R.string.USER_EDIT_DATA));
        Screens.await("the member's tutor", () -> shownText(screen, "tutora@example.org") != null);
        EditText address = (EditText) shownText(screen, "tutora@example.org");
        View save = main.findViewById(R.id.btnSaveData);
        address.setText("");
        Screens.tap(save);
        Screens.settled("the save with no address");
        assertEquals("[{\"name\":\"tutora@example.org\"}]", tutors());

        address.setText("tutor@example.org");
        Screens.tap(save);
        MoreMenu.shown(main, UserAccountFragment.class);
        Screens.await("the library to keep the tutor", () -> "[{\"name\":\"tutor@example.org\"}]".equals(tutors()));
    }

    private static String tutors() {
        return MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/tutors").toString();
    }

    /** Sets member 1001's tutors on the library server (a JSON array of addresses). */
    private static void setTutors(String json) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/patrons/1001/tutors/set").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            post.setRequestProperty("Authorization", "Bearer " + MoreMenu.serverToken("1001", "lectura1"));
            try (OutputStream out = post.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, post.getResponseCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** On the record screen, taps its follow button; the server then holds the author. */
    private static void follow(MainActivity main) throws IOException {
        TextView button = main.findViewById(R.id.btFollowAction);
        Screens.await("the follow button", () -> main.getString(R.string.LISTS_FOLLOW_AUTHOR).contentEquals(button.getText()));
        Screens.tap(button);
        Screens.await("the button to say following", () -> main.getString(R.string.LISTS_FOLLOWING_AUTHOR).contentEquals(button.getText()));
        assertEquals(main.getString(R.string.LIST_TOAST_FOLLOW_AUTHOR), ShadowToast.getTextOfLatestToast());
        assertTrue(followedAuthors().contains(RecordJobTest.AUTHOR));
    }

    private static TextView shownText(View root, String text) {
        return RecordJobTest.shownText(root, text);
    }

    /** Taps what shows this text in the dialog in front, once it shows. */
    private static void tapInDialog(String text) {
        final TextView[] found = new TextView[1];
        Screens.await("'" + text + "' in a dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && (found[0] = shownText(dialog.getWindow().getDecorView(), text)) != null;
        });
        Screens.tap(RecordJobTest.clickable(found[0]));
    }

    /** The authors member 501 follows, as the library server keeps them. */
    static List<String> followedAuthors() throws IOException {
        HttpURLConnection login = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = login.getOutputStream()) {
            out.write("userId=1001&password=lectura1".getBytes(StandardCharsets.UTF_8));
        }
        String token = read(login).getAsJsonObject().get("accessToken").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/patrons/501/authors/followed").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        List<String> names = new ArrayList<>();
        for (JsonElement a : read(c).getAsJsonArray()) names.add(a.getAsJsonObject().get("author").getAsString());
        return names;
    }

    private static JsonElement read(HttpURLConnection c) throws IOException {
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } finally {
            c.disconnect();
        }
    }
}
