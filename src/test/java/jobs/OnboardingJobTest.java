package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.config.ConfigClientRepository;
import app.usecases.main.GetIntroductionFlagUseCase;
import com.google.gson.JsonArray;
import config.AppConfiguration;
import es.velvitro.eleo.R;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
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
import velvitro.reader.utils.widgets.ButtonView;
import whatsnew.WhatsNewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5, onboarding: member 1002 (who has not answered the library's interests form) signs in and
 * the main screen opens the form by itself; the member picks two interests, goes on to the last page
 * and sends the answers; the form closes, the library server keeps them, and the main screen then
 * opens the library's introduction page, not seen yet. The introduction page also opens from the
 * More tab with its header and text, and its link opens the page it names. By itself it opens once:
 * not again at the next start.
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

    @Test
    public void memberAnswersTheInterestsFormTheMainScreenOpensAndTheServerKeepsTheAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1002", "lectura2");

        // The member has not answered the form: the main screen opens it by itself.
        Intent next = Screens.awaitIntroductory(app);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        OnboardingActivity form = Screens.open(OnboardingActivity.class, next);

        // Opened by the main screen, the form greets the member first; the member starts it.
        Screens.await("the start button", () -> Screens.shown(form.findViewById(R.id.startButton)));
        Screens.tap(form.findViewById(R.id.startButton));

        // The library's question with its answers (several may be picked); the member picks two and goes on.
        View root = form.getWindow().getDecorView();
        Screens.await("the question", () -> MoreMenu.withText(root, "\u00bfQu\u00e9 te gusta leer?") != null);
        MoreMenu.tapWhenShown(root, "Ciencia");
        MoreMenu.tapWhenShown(root, "Historia");
        Screens.await("the continue button", () -> Screens.shown(form.findViewById(R.id.continueButton)));
        Screens.tap(form.findViewById(R.id.continueButton));

        // The last page sends the answers; the form closes as sent.
        Screens.await("the send button", () -> Screens.shown(form.findViewById(R.id.sendButton)));
        Screens.tap(form.findViewById(R.id.sendButton));
        Screens.await("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(main).receiveResult(next, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // Then the library's introduction page, which the member has not seen yet.
        Intent page = Screens.awaitIntroductory(app);
        assertEquals(IntroductionActivity.class.getName(), page.getComponent().getClassName());
        IntroductionActivity intro = Screens.open(IntroductionActivity.class, page);
        View introRoot = intro.getWindow().getDecorView();
        Screens.await("the introduction page", () -> MoreMenu.withText(introRoot, "Bienvenida a la biblioteca") != null);

        JsonArray stored = MoreMenu.serverGet("1002", "lectura2", "opac/api/v2/patrons/1002/responses").getAsJsonArray();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getAsJsonObject().get("questionId").getAsInt());
        assertEquals("[\"2\",\"3\"]", stored.get(0).getAsJsonObject().get("response").toString());
        Screens.settled("the main screen behind the introduction page");
    }

    @Test
    public void introductionPageShowsTheLibrarysPageAndItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");

        MoreMenu.open(main, main.getString(R.string.INTRODUCTORY_PAGE_TITLE));
        Intent next = Screens.awaitStarted(app);
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        IntroductionActivity intro = Screens.open(IntroductionActivity.class, next);

        // The page of the library's configuration; its button opens the link in the browser.
        View root = intro.getWindow().getDecorView();
        Screens.await("the introduction page", () -> MoreMenu.withText(root, "Bienvenida a la biblioteca") != null);
        MoreMenu.tapWhenShown(root, "Saber m\u00e1s");
        Screens.await("the page to close", intro::isFinishing);
        Intent link = Screens.awaitStarted(app);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:8089/help", link.getDataString());
        Screens.settled("the main screen's first calls");
    }

    /** The interests form from the More tab: the library's question shows in the question's title line. */
    @Test
    public void theQuestionShowsItsTitleInTheTitleLine() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");

        MoreMenu.open(main, main.getString(R.string.ONBOARDING_TITLE));
        OnboardingActivity form = Screens.open(OnboardingActivity.class, Screens.awaitStarted(app));
        View root = form.getWindow().getDecorView();
        Screens.await("the question", () -> MoreMenu.withText(root, "\u00bfQu\u00e9 te gusta leer?") != null);
        assertEquals(R.id.question_title, MoreMenu.withText(root, "\u00bfQu\u00e9 te gusta leer?").getId());
        Screens.settled("the main screen's first calls");
    }

    /**
     * The library's introduction page opens by itself once: after member 1001's sign-in the main
     * screen opens it (not seen yet) and keeps it as seen; at the next start, the session kept, the
     * main screen's own rule, given the library's page again, no longer asks for it.
     */
    @Test
    public void theIntroductionPageOpensByItselfOnceNotAgainAtTheNextStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signedIn(app, "1001", "lectura1");
        assertEquals(IntroductionActivity.class.getName(), Screens.awaitIntroductory(app).getComponent().getClassName());

        MainActivity again = Screens.home(Screens.start(app));
        ConfigClientRepository stored = again.getScope().get(JvmClassMappingKt.getKotlinClass(ConfigClientRepository.class), null, null);
        GetIntroductionFlagUseCase rule = again.getScope().get(JvmClassMappingKt.getKotlinClass(GetIntroductionFlagUseCase.class), null, null);
        AppConfiguration library = first(stored.getLocalConfiguration());
        assertEquals("Bienvenida a la biblioteca", library.getAppIntroPage().getHeader());
        assertFalse(first(rule.getIntroductionFlags(library)).getShowIntroduction());
        Screens.settled("the main screen's first calls");
    }

    /**
     * What's new (job 5): with version 1.0 installed (as after an update to it), member 1001 signs in
     * and the main screen shows the novelties the app lists for 1.0 (res/xml/novelties.xml); the
     * member closes them and the main screen goes on to the introduction page, not seen yet. At the
     * next start, the session kept, what's new does not come again for the same version.
     */
    @Test
    public void whatsNewShowsTheInstalledVersionsNoveltiesOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");

        WhatsNewFragment[] shown = new WhatsNewFragment[1];
        Screens.await("what's new", () -> (shown[0] = (WhatsNewFragment) main.getSupportFragmentManager()
                .findFragmentByTag(WhatsNewFragment.TAG)) != null && shown[0].getDialog() != null);
        View dialog = shown[0].getDialog().getWindow().getDecorView();
        Screens.await("the novelties", () -> MoreMenu.withText(dialog, "Retos de lectura") != null);
        assertEquals(3, MoreMenu.shown(dialog, androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount());
        assertTrue(MoreMenu.withText(dialog, "1.0") != null);
        assertTrue(MoreMenu.withText(dialog, "Estad\u00edsticas de lectura") != null);
        assertEquals("the novelties take the screen's width", main.getWindow().getDecorView().getWidth(), dialog.getWidth());

        Screens.tap(MoreMenu.shown(dialog, ButtonView.class));
        Intent page = Screens.awaitIntroductory(app);
        assertEquals(IntroductionActivity.class.getName(), page.getComponent().getClassName());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(WhatsNewFragment.TAG));

        MainActivity again = Screens.home(Screens.start(app));
        Screens.settled("the main screen's introductory check");
        assertNull(again.getSupportFragmentManager().findFragmentByTag(WhatsNewFragment.TAG));
    }

    @SuppressWarnings("unchecked")
    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> FlowKt.first(flow, (Continuation<T>) done));
    }
}
