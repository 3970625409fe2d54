package jobs;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.databinding2.FragmentAddChallengeBinding;
import android.content.DialogInterface;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import app.databinding2.FragmentChallengesMainBinding;
import app.databinding2.BannerChallengeActiveBinding;
import app.databinding2.ActiveChallengesBinding;
import android.widget.ProgressBar;
import app.quanenor.CatalogBannerFragment;
import challenges.banner.ActiveChallengesFragment;
import challenges.banner.BannerChallengeActiveFragment;
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;
import challenges.banner.HistoryChallengesFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import es.velvitro.eleo.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog;
import velvitro.reader_kotlin.ui.challenges.views.AddChallengeFragment;
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: member 1001 opens the reading challenges from the main screen's "more" tab (no active
 * challenge yet), adds one, first with the amount left at 0, which the form refuses and marks, then
 * with 3 titles, after which the server holds it and the active list shows it; the running
 * challenges with their progress on the catalogue's banner and in the active list; the history of
 * finished challenges, filtered to the member's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChallengesJobTest {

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
    public void memberAddsAChallengeAndSeesItAmongTheActiveOnes() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");

        // The active tab: no challenge yet, and the list's header offers to add one.
        AddChallengeFragment form = openForm(main);
        FragmentAddChallengeBinding fields = DataBindingUtil.getBinding(form.getView());

        // A name, but the amount left at 0: the form says it cannot create it and marks the amount.
        fields.nameEditText.setText("Verano lector");
        Screens.tap(fields.cancelButton); // the form's add button (its binding's click code 8, onClickAddChallenge)
        Screens.await("the creation error", () -> dialogSays(app.getString(R.string.CHALLENGES_CREATION_ERROR)));
        assertEquals(R.drawable.text_box_rectangle_error, shadowOf(fields.nameLabel.getBackground()).getCreatedFromResId());
        assertEquals(0, storedChallenges().size());
        ShadowDialog.getLatestDialog().dismiss();

        // Three titles: the challenge is made and the active list shows it.
        for (int i = 0; i < 3; i++) Screens.tap(form.getView().findViewById(R.id.buttonIncrease));
        Screens.await("the amount 3", () -> "3".contentEquals(fields.nameLabel.getText()));
        Screens.tap(fields.cancelButton);
        ChallengesMainFragment back = MoreMenu.shown(main, ChallengesMainFragment.class);
        Screens.await("the new challenge in the active list", () -> shows(activeTab(back), "Verano lector"));

        JsonArray stored = storedChallenges();
        assertEquals(1, stored.size());
        JsonObject made = stored.get(0).getAsJsonObject();
        assertEquals("Verano lector", made.get("title").getAsString());
        assertEquals("READING_TIME_CHALLENGE", made.get("type").getAsString());
        assertEquals(3, made.get("goal").getAsInt());
        assertEquals("DAY", made.get("frequency").getAsString());
        assertTrue(made.get("personal").getAsBoolean());
    }

    /** A challenge of titles to read, made from the form: the app counts it as one (its analytics event). */
    @Test
    public void aTitlesChallengeIsCountedAsOne() throws Exception {
        LibraryServer.stop(); // member 1001 begins with no challenge of their own
        LibraryServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
            AddChallengeFragment form = openForm(main);
            FragmentAddChallengeBinding fields = DataBindingUtil.getBinding(form.getView());
            java.util.List<String> tracked = MoreMenu.trackedEvents();

            fields.nameEditText.setText("Cinco novelas");
            Screens.tap(fields.counterText); // the titles tag
            for (int i = 0; i < 5; i++) Screens.tap(form.getView().findViewById(R.id.buttonIncrease));
            Screens.await("the amount 5", () -> "5".contentEquals(fields.nameLabel.getText()));
            Screens.tap(fields.cancelButton);
            ChallengesMainFragment back = MoreMenu.shown(main, ChallengesMainFragment.class);
            Screens.await("the new challenge in the active list", () -> shows(activeTab(back), "Cinco novelas"));
            assertEquals("TITLES_READ_CHALLENGE", storedChallenges().get(0).getAsJsonObject().get("type").getAsString());
            assertTrue(tracked.toString(), tracked.contains("EVENT_CREATE_TITLES_READ_CHALLENGE"));
            assertTrue(tracked.toString(), !tracked.contains("EVENT_CREATE_READING_TIME_CHALLENGE"));
        } finally {
            LibraryServer.stop();
            LibraryServer.start();
        }
    }

    /** The screen turned while the end date's calendar is open: the screen comes back with the calendar, the app stays. */
    @Test
    public void turningTheScreenWithTheCalendarOpenKeepsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        AddChallengeFragment form = openForm(main);
        FragmentAddChallengeBinding fields = DataBindingUtil.getBinding(form.getView());
        Screens.tap(fields.goalLabel);
        Screens.await("the calendar", () -> main.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof CalendarBottomSheetDialog);

        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        Screens.await("the calendar again", () -> turned.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof CalendarBottomSheetDialog);
    }

    /**
     * Member 1001's history (stubs/server/library-data.json) holds a finished challenge the library
     * proposed and a finished one of their own: the history tab lists both; its filter, left with
     * the member's own alone, lists only "Otoño lector".
     */
    @Test
    public void historyFilteredToOwnChallengesListsOnlyThose() {
        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        ChallengesMainFragment challenges = MoreMenu.choose(main, R.string.CHALLENGES_SECTION_TITLE, ChallengesMainFragment.class);
        FragmentChallengesMainBinding screen = DataBindingUtil.getBinding(challenges.getView());
        Screens.tap(screen.tabLayout.getTabAt(1).view);
        Screens.await("both finished challenges", () -> shows(historyTab(challenges), "Lee 3 libros este mes")
                && shows(historyTab(challenges), "Oto\u00f1o lector"));

        View[] filter = new View[1];
        Screens.await("the filter action", () -> Screens.shown(filter[0] = main.findViewById(R.id.action_filter)));
        Screens.tap(filter[0]);
        Dialog[] dialog = new Dialog[1];
        Screens.await("the filter dialog", () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing());
        CheckBox admin = dialog[0].findViewById(R.id.check_manager);
        CheckBox own = dialog[0].findViewById(R.id.check_own);
        assertTrue(admin.isChecked() && own.isChecked());
        Screens.tap(admin);
        Screens.tap(((AlertDialog) dialog[0]).getButton(DialogInterface.BUTTON_POSITIVE));

        Screens.await("only the member's own challenge", () -> shows(historyTab(challenges), "Oto\u00f1o lector")
                && !shows(historyTab(challenges), "Lee 3 libros este mes"));
    }

    /**
     * Member 1002's running challenges: "Invierno lector" of their own (4 titles), taken on before
     * they returned a title, and the library's "Lee 3 libros este mes" (3 titles), taken on after
     * it. On the catalogue home the banner shows, after the library's promotional page, their own
     * challenge with its bar at 1 of 4; the challenges screen's active tab lists both, each with
     * its bar (1 of 4, 0 of 3) and who made it. Asked to add one more, the app refuses: a member
     * may run only one challenge of their own at a time.
     */
    @Test
    public void runningChallengesShowTheirProgressOnTheBannerAndInTheActiveList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = MoreMenu.serverToken("1002", "lectura2");
        post(token, "opac/api/v2/patrons/1002/challenges", "{\"title\":\"Invierno lector\",\"challengeLoan\":4,\"category\":\"MONTH\"}");
        String loan = post(token, "opac/api/v2/records/101/checkout", "{}").get("id").getAsString();
        post(token, "opac/api/v2/checkouts/" + loan + "/return", "{}");
        Thread.sleep(5); // the library's challenge starts after the return
        post(token, "opac/api/v2/patrons/1002/challenges", "{\"challengeId\":1}");

        MainActivity main = MoreMenu.signedIn(app, "1002", "lectura2");
        CatalogFragment catalogue = Screens.catalogue(main);
        BannerChallengeActiveBinding[] banner = new BannerChallengeActiveBinding[1];
        Screens.await("the challenge on the banner", () -> (banner[0] = challengeBanner(catalogue)) != null
                && withText(banner[0].getRoot(), "Invierno lector"));
        assertEquals(4, banner[0].progressBar.getMax());
        assertEquals(1, banner[0].progressBar.getProgress());

        ChallengesMainFragment challenges = MoreMenu.choose(main, R.string.CHALLENGES_SECTION_TITLE, ChallengesMainFragment.class);
        Screens.await("both running challenges", () -> shows(activeTab(challenges), "Invierno lector")
                && shows(activeTab(challenges), "Lee 3 libros este mes"));
        View own = rowOf(MoreMenu.withText(activeTab(challenges), "Invierno lector"));
        View library = rowOf(MoreMenu.withText(activeTab(challenges), "Lee 3 libros este mes"));
        ProgressBar ownBar = MoreMenu.shown(own, ProgressBar.class), libraryBar = MoreMenu.shown(library, ProgressBar.class);
        assertEquals("1 of 4", ownBar.getProgress() + " of " + ownBar.getMax());
        assertEquals("0 of 3", libraryBar.getProgress() + " of " + libraryBar.getMax());
        assertTrue(withText(own, app.getString(R.string.CHALLENGES_CREATED_BY_USER)));
        assertTrue(withText(library, app.getString(R.string.CHALLENGES_CREATED_BY_ADMIN)));

        // Their own challenge runs: no add header, and the add button says no more can be made.
        assertEquals(null, activeTab(challenges).findViewById(R.id.addChallengeButton));
        ActiveChallengesBinding active = DataBindingUtil.getBinding(activeTab(challenges));
        Screens.tap(active.challengesButton);
        Screens.await("the one-challenge error", () -> dialogSays(app.getString(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)));
        assertEquals(challenges, MoreMenu.shown(main, ChallengesMainFragment.class));
    }

    /** The server's answer to the member's POST of the JSON body to path. */
    private static JsonObject post(String token, String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(LibraryServer.BASE + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer " + token);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(json.getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
        try (java.io.InputStream in = post.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    /** The list row around one of its texts. */
    private static View rowOf(View text) {
        View v = text;
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The binding of the challenge page of the catalogue's banner, once it is made. */
    private static BannerChallengeActiveBinding challengeBanner(CatalogFragment catalogue) {
        if (catalogue == null) return null;
        for (Fragment f : catalogue.getChildFragmentManager().getFragments())
            if (f instanceof CatalogBannerFragment)
                for (Fragment page : f.getChildFragmentManager().getFragments())
                    if (page instanceof BannerChallengeActiveFragment && page.getView() != null)
                        return DataBindingUtil.getBinding(page.getView());
        return null;
    }

    /** Member 1001's running challenges, as the server holds them. */
    private static JsonArray storedChallenges() {
        return MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001/challenges/active").getAsJsonArray();
    }

    /** The view of the challenges screen's history tab. */
    private static View historyTab(ChallengesMainFragment challenges) {
        for (Fragment f : challenges.getChildFragmentManager().getFragments())
            if (f instanceof HistoryChallengesFragment && f.getView() != null) return f.getView();
        return new View(challenges.requireContext());
    }

    /** The view of the challenges screen's active tab. */
    /** The challenges section's active tab, whose header's add button opens the new challenge's form. */
    private static AddChallengeFragment openForm(MainActivity main) {
        ChallengesMainFragment challenges = MoreMenu.choose(main, R.string.CHALLENGES_SECTION_TITLE, ChallengesMainFragment.class);
        View[] add = new View[1];
        Screens.await("the add-challenge header", () -> Screens.shown(add[0] = activeTab(challenges).findViewById(R.id.addChallengeButton)));
        Screens.tap(add[0]);
        return MoreMenu.shown(main, AddChallengeFragment.class);
    }

    private static View activeTab(ChallengesMainFragment challenges) {
        for (Fragment f : challenges.getChildFragmentManager().getFragments())
            if (f instanceof ActiveChallengesFragment && f.getView() != null) return f.getView();
        return new View(challenges.requireContext());
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    private static boolean withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }
}
