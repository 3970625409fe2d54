package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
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
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5, onboarding: member 1002 (who has not answered the library's interests form) signs in, opens
 * the form from the main screen's More tab, picks an interest, goes on to the last page and sends
 * the answers; the form closes and the library server keeps them. The library's introduction page
 * opens from the same tab with its header and text, and its link opens the page it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnboardingJobTest {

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

    /** The member signs in from the app's start and the main screen opens on the catalogue home. */
    static MainActivity signedIn(Application app, String id, String password) {
        SignInForm form = SignInForm.open(Screens.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type(id, password);
        form.acceptTerms();
        form.pressSignIn();
        Intent next = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Screens.open(MainActivity.class, next);
        Screens.await("the catalogue home", () -> Screens.shown(main.findViewById(R.id.catalogLayout)));
        return main;
    }

    /** Presses the More tab's option with this title. */
    static void openFromMore(MainActivity main, int title) {
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.bottom_navigation_more);
        String text = main.getString(title);
        Screens.await("the More tab's option " + text, () -> shownWithText(main.getWindow().getDecorView(), text) != null);
        View option = shownWithText(main.getWindow().getDecorView(), text);
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
    }

    static View shownWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (Screens.shown(v)) return v;
        return null;
    }

    /** What the library server answers a GET of this path for the member, signed in over HTTP. */
    static String serverGet(String id, String password, String path) throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        login.getOutputStream().write(("userId=" + id + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        String token;
        try (InputStream in = login.getInputStream()) {
            token = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("accessToken").getAsString();
        }
        HttpURLConnection get = (HttpURLConnection) new URL(LibraryServer.BASE + path).openConnection();
        get.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = get.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void memberAnswersTheInterestsFormAndTheServerKeepsTheAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signedIn(app, "1002", "lectura2");

        openFromMore(main, R.string.ONBOARDING_TITLE);
        Intent next = Screens.awaitStarted(app);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        OnboardingActivity form = Screens.open(OnboardingActivity.class, next);

        // The library's question with its answers; the member picks one and goes on.
        View root = form.getWindow().getDecorView();
        Screens.await("the question", () -> shownWithText(root, "\u00bfQu\u00e9 te gusta leer?") != null
                && shownWithText(root, "Ciencia") != null);
        View answer = shownWithText(root, "Ciencia");
        while (!answer.hasOnClickListeners()) answer = (View) answer.getParent();
        answer.performClick();
        Screens.await("the continue button", () -> Screens.shown(form.findViewById(R.id.continueButton)));
        form.findViewById(R.id.continueButton).performClick();

        // The last page sends the answers; the form closes as sent.
        Screens.await("the send button", () -> Screens.shown(form.findViewById(R.id.sendButton)));
        form.findViewById(R.id.sendButton).performClick();
        Screens.await("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        JsonArray stored = JsonParser.parseString(serverGet("1002", "lectura2", "opac/api/v2/patrons/1002/responses")).getAsJsonArray();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getAsJsonObject().get("questionId").getAsInt());
        assertEquals("[\"2\"]", stored.get(0).getAsJsonObject().get("response").toString());
    }

    @Test
    public void introductionPageShowsTheLibrarysPageAndItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signedIn(app, "1001", "lectura1");

        openFromMore(main, R.string.INTRODUCTORY_PAGE_TITLE);
        Intent next = Screens.awaitStarted(app);
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        IntroductionActivity intro = Screens.open(IntroductionActivity.class, next);

        // The page of the library's configuration; its button opens the link in the browser.
        View root = intro.getWindow().getDecorView();
        Screens.await("the introduction page", () -> shownWithText(root, "Bienvenida a la biblioteca") != null
                && shownWithText(root, "Saber m\u00e1s") != null);
        shownWithText(root, "Saber m\u00e1s").performClick();
        Screens.await("the page to close", intro::isFinishing);
        Intent link = Screens.awaitStarted(app);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:8089/help", link.getDataString());
    }
}
