package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import es.velvitro.eleo.R;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import features.FeatureFlags;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.LibraryServer;
import velvitro.reader.information.view.InformationActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.settings.view.SettingsInformationFragment;
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity;
import velvitro.reader_kotlin.ui.settings.view.SettingsAccessibilityFragment;
import velvitro.reader_kotlin.ui.settings.view.SettingsBookshelvesFragment;
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment;
import velvitro.reader_kotlin.ui.settings.view.SettingsRecommendationsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 22, settings, from the main screen's More tab: the language chosen is sent to the library and
 * the app shows itself in it, also after a new start; the accessibility mode, the bookshelf's
 * download choice and the recommendations choice are kept (the last one by the library too).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobTest {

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

    private static String language(android.content.Context screen) {
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** The settings screen, from the More tab. */
    private static SettingsFragment settings(MainActivity main) {
        return MoreMenu.choose(main, R.string.SETTINGS, SettingsFragment.class);
    }

    /** A row of the settings screen in front, tapped; returns the section it opens. */
    private static <T extends Fragment> T open(MainActivity main, int row, Class<T> section) {
        Screens.tap(MoreMenu.shown(main, SettingsFragment.class).getView().findViewById(row));
        return MoreMenu.shown(main, section);
    }

    private static void back(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        MoreMenu.shown(main, SettingsFragment.class);
    }

    @Test
    public void theLanguageChosenIsSentAndKeptAfterANewStart() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        // The member's language at the library is Spanish, and the app takes it at sign-in.
        assertEquals("es", language(main));

        Screens.tap(settings(main).getView().findViewById(R.id.item_row_language));
        Intent next = Screens.awaitStarted(app);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        LanguageActivity languages = Screens.open(LanguageActivity.class, next);
        // Until the main screen has read the member's record, whose language (Spanish) it takes.
        Screens.settled("the main screen to read the member's record");
        MoreMenu.tapInList(languages.getWindow().getDecorView(), "English");

        // The library keeps it, and the language screen opens again in the new language.
        Screens.await("the library to keep the language", () ->
                "en".equals(MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/501").getAsJsonObject().get("language").getAsString()));
        next = Screens.awaitStarted(app);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        LanguageActivity again = Screens.open(LanguageActivity.class, next);
        assertEquals("en", language(again));
        // Going back rebuilds the main screen in it.
        again.onBackPressed();
        next = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("en", language(Screens.open(MainActivity.class, next)));

        // A new start, with the stored session, keeps it.
        assertEquals("en", language(Screens.home(Screens.start(app))));
        Screens.settled("the main screen's first calls");
    }

    @Test
    public void accessibilityDownloadsAndRecommendationsAreKept() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1002", "lectura2");
        settings(main);

        // Accessibility mode on; the screen shows it on when opened again.
        SettingsAccessibilityFragment accessibility = open(main, R.id.item_row_accessibility, SettingsAccessibilityFragment.class);
        CompoundButton accessible = accessibility.getView().findViewById(R.id.accept_accessible_switch);
        assertFalse(accessible.isChecked());
        Screens.tap(accessible);
        back(main);
        accessibility = open(main, R.id.item_row_accessibility, SettingsAccessibilityFragment.class);
        CompoundButton shown = accessibility.getView().findViewById(R.id.accept_accessible_switch);
        Screens.await("the mode shown on", shown::isChecked);
        assertTrue(((FeatureFlags) KoinJavaComponent.get(FeatureFlags.class)).isAccessibilityEnabled());
        back(main);

        // Downloads never made by themselves: chosen, and shown so when opened again.
        SettingsBookshelvesFragment bookshelves = open(main, R.id.item_row_bookshelves, SettingsBookshelvesFragment.class);
        Screens.tap(bookshelves.getView().findViewById(R.id.check_never_download));
        back(main);
        bookshelves = open(main, R.id.item_row_bookshelves, SettingsBookshelvesFragment.class);
        View never = bookshelves.getView().findViewById(R.id.check_never_download);
        Screens.await("'never' shown chosen", () -> ((CompoundButton) never).isChecked());
        back(main);

        // Recommendations on: the library keeps the member's choice.
        SettingsRecommendationsFragment recommendations = open(main, R.id.item_recommendation, SettingsRecommendationsFragment.class);
        CompoundButton recommend = recommendations.getView().findViewById(R.id.show_recommendations_switch);
        Screens.await("the member's choice", () -> !recommendations.getView().findViewById(R.id.loading_view).isShown());
        Screens.tap(recommend);
        Screens.await("the library to keep the choice", () -> {
            JsonObject config = MoreMenu.serverGet("1002", "lectura2", "opac/api/v2/patrons/502").getAsJsonObject().getAsJsonObject("config");
            return config.has("showRecommendations") && config.get("showRecommendations").getAsBoolean();
        });
        Screens.settled("the app to take the library's answer");
    }

    @Test
    public void informationOpensTheLegalPages() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        MoreMenu.open(main, main.getString(R.string.ABOUT_SECTION_TITLE));
        SettingsInformationFragment information = MoreMenu.shown(main, SettingsInformationFragment.class);
        // The privacy policy and the terms, each the library's page in the information screen's web view.
        legalPage(app, information, R.id.account_button_privacy, R.string.STRING_TITLE_PRIVACY_INFORMATION, "privacy");
        legalPage(app, information, R.id.account_button_terms, R.string.STRING_TITLE_TERMS_INFORMATION, "terms");
        Screens.settled("the main screen's first calls");
    }

    private static void legalPage(Application app, SettingsInformationFragment information, int button, int title, String page) {
        Screens.tap(information.getView().findViewById(button));
        Intent next = Screens.awaitStarted(app);
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        InformationActivity shown = Screens.open(InformationActivity.class, next);
        Screens.await("the title", () -> shown.getSupportActionBar() != null && app.getString(title).equals(String.valueOf(shown.getSupportActionBar().getTitle())));
        android.webkit.WebView web = PdfJobTest.find(shown.getWindow().getDecorView(), android.webkit.WebView.class);
        Screens.await("the " + page + " page", () -> (LibraryServer.BASE + page).equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()));
        shown.finish();
    }
}
