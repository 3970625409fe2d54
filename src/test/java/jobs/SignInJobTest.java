package jobs;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.view.View;
import java.util.ArrayList;
import es.velvitro.eleo.R;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: on the sign-in screen the app opens at the start, choose a library and sign in as member
 * 501 (Ana, id 1001), or as the guest (invitado@example.org) through the northern library's guest
 * access; a wrong password and an empty field show their errors. The later calls carry the stored
 * session's token, and get a new one when the server no longer takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignInJobTest {

    private Application app;
    private SignInForm form;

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

    @Before
    public void openSignIn() {
        app = RuntimeEnvironment.getApplication();
        Intent next = Screens.start(app);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        form = SignInForm.open(next);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void memberSignsInAndReachesTheMainScreen() {
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        assertTrue("the password is masked", form.<EditText>view(R.id.passwordInput).getTransformationMethod() instanceof PasswordTransformationMethod);
        form.acceptTerms();
        form.pressSignIn();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(app).getComponent().getClassName());
    }

    /**
     * The session the sign-in stored is carried by the later calls; when the library no longer takes
     * its token (the server ended the member's sessions, as when a token runs out), the next call
     * gets a new one and goes on: the member's notices still show.
     */
    @Test
    public void aTokenTheServerNoLongerTakesIsRenewedByTheNextCall() {
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        MainActivity main = Screens.home(Screens.awaitStarted(app));
        Screens.settled("the main screen's first calls");
        MoreMenu.serverGet(MoreMenu.serverToken("1001", "lectura1"), "opac/api/v2/logout");

        MoreMenu.open(main, app.getString(R.string.NOTIFICATION_SECTION_NAME));
        Screens.await("the member's notices", () -> MoreMenu.withText(main.getWindow().getDecorView(), "Bienvenida") != null);
    }

    @Test
    public void guestSignsInAndReachesTheMainScreen() {
        form.pickLibrary("Biblioteca del Norte");
        form.pressGuestAccess();
        form.chooseLoginOption(SignInForm.GUESTS);
        form.awaitFields();
        form.type("invitado@example.org", "invitado1");
        form.acceptTerms();
        form.pressSignIn();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(app).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "not-the-password");
        form.acceptTerms();
        form.pressSignIn();
        // The progress dialog shows while the server answers; then the error dialog with its text.
        String wrongPassword = app.getString(R.string.ERROR_LOGIN_WRONG_PASSWORD);
        Screens.await("the error dialog", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown == null || !shown.isShowing()) return false;
            ArrayList<View> found = new ArrayList<>();
            shown.getWindow().getDecorView().findViewsWithText(found, wrongPassword, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        assertNull("no screen opens", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordShowsTheFieldsError() {
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "");
        form.acceptTerms();
        form.pressSignIn();
        EditText password = form.view(R.id.passwordInput);
        Screens.await("the password field's error", () -> password.getError() != null);
        EditText id = form.view(R.id.usernameInput);
        assertNull(id.getError());
        assertNull("no screen opens", shadowOf(app).getNextStartedActivity());
    }
}
