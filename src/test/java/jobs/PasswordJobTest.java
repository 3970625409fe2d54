package jobs;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import es.velvitro.eleo.R;
import java.util.ArrayList;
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
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;
import velvitro.reader_kotlin.ui.recoverPassword.view.RecoverPasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: from the sign-in screen the app opens at the start, "forgot password" opens the recovery
 * screen (RecoverPasswordActivity), which asks the library server to mail member 1001 a link and
 * says so, or shows the server's error for an unknown id; a signed-in member (1002) changes the
 * password on the account's change-password screen (ChangePasswordFragment, the account's row),
 * after which the server takes the new one; a wrong current password shows the server's error; a
 * member whose password the library set (1005) lands on that screen right after signing in, and
 * after the change the main screen goes on with its introductory screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PasswordJobTest {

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
        form = SignInForm.open(Screens.start(app));
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void forgottenPasswordSendsTheRecoveryMail() {
        RecoverPasswordActivity screen = openRecovery();
        ((EditText) screen.findViewById(R.id.identifier_edit_text)).setText("1001");
        Screens.tap(screen.findViewById(R.id.btnSend));
        Screens.await("the mail-sent dialog", () -> dialogSays(app.getString(R.string.LOGIN_RECOVERPASS_EMAIL_SENT)));
    }

    @Test
    public void unknownIdShowsTheServersError() {
        RecoverPasswordActivity screen = openRecovery();
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.identifier_edit_text)).setText("no-such-member");
        Screens.tap(screen.findViewById(R.id.btnSend));
        Screens.await("the error dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && !dialogSays(app.getString(R.string.LOGIN_RECOVERPASS_EMAIL_SENT)));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void theRecoveryScreensBackArrowTakesHerBack() {
        RecoverPasswordActivity screen = openRecovery();
        ArrayList<View> back = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(back, app.getString(R.string.STRING_REUSABLE_BACK_BUTTON), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the title bar's back arrow", 1, back.size());
        Screens.tap(back.get(0));
        Screens.await("the screen closed", screen::isFinishing);
    }

    @Test
    public void memberChangesThePasswordAndSignsInWithTheNewOne() {
        View page = openChangePassword("1002", "lectura2");
        ((EditText) page.findViewById(R.id.edit_old_password)).setText("lectura2");
        ((EditText) page.findViewById(R.id.edit_new_password)).setText("Cambio2026");
        // A confirmation that differs: the form's error, and the server keeps the old password.
        EditText confirm = page.findViewById(R.id.edit_confirm_new_password);
        confirm.setText("Cambio2027");
        assertEquals(app.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH), String.valueOf(confirm.getError()));
        Screens.tap(page.findViewById(R.id.btnSaveData));
        assertEquals(200, signInStatus("1002", "lectura2"));
        confirm.setText("Cambio2026");
        assertNull(confirm.getError());
        Screens.tap(page.findViewById(R.id.btnSaveData));
        Screens.await("the change's confirmation", () -> dialogSays(app.getString(R.string.USER_DATA_SUCCESS_MESSAGE)));

        // The server now takes the new password, and no longer the old one.
        assertEquals(200, signInStatus("1002", "Cambio2026"));
        assertEquals(401, signInStatus("1002", "lectura2"));
        Screens.settled("the app to take the change");
    }

    @Test
    public void wrongCurrentPasswordShowsTheServersError() {
        View page = openChangePassword("1001", "lectura1");
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) page.findViewById(R.id.edit_old_password)).setText("not-the-password");
        ((EditText) page.findViewById(R.id.edit_new_password)).setText("Cambio2026");
        ((EditText) page.findViewById(R.id.edit_confirm_new_password)).setText("Cambio2026");
        Screens.tap(page.findViewById(R.id.btnSaveData));
        Screens.await("the error dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && !dialogSays(app.getString(R.string.USER_DATA_SUCCESS_MESSAGE)));
        Screens.settled("the main screen's first calls");
    }

    /**
     * 1005's password was set by the library: after signing in the main screen opens the
     * change-password form before its other introductory screens. Once the member has chosen a new
     * password, the main screen goes on with them: the library's introduction page, not seen yet.
     */
    @Test
    public void memberWhoseLibrarySetThePasswordChangesItRightAfterSigningIn() {
        View page = MoreMenu.shown(signIn("1005", "lectura5"), ChangePasswordFragment.class).getView();
        Screens.await("the change-password form", () -> Screens.shown(page.findViewById(R.id.btnSaveData)));
        ((EditText) page.findViewById(R.id.edit_old_password)).setText("lectura5");
        ((EditText) page.findViewById(R.id.edit_new_password)).setText("Nueva2026");
        ((EditText) page.findViewById(R.id.edit_confirm_new_password)).setText("Nueva2026");
        Screens.tap(page.findViewById(R.id.btnSaveData));
        Screens.await("the change's confirmation", () -> dialogSays(app.getString(R.string.USER_DATA_SUCCESS_MESSAGE)));
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_ACCEPT));

        assertEquals(IntroductionActivity.class.getName(), Screens.awaitIntroductory(app).getComponent().getClassName());
        assertEquals(200, signInStatus("1005", "Nueva2026"));
        assertEquals(401, signInStatus("1005", "lectura5"));
    }

    /** Presses "forgot password" on the sign-in screen and opens the screen the app asks for. */
    private RecoverPasswordActivity openRecovery() {
        form.pickLibrary("Biblioteca de Prueba");
        SignUpJobTest.press(form.activity, app.getString(R.string.LOGIN_RECOVERPASS_TITLE));
        Intent next = Screens.awaitStarted(app);
        assertEquals(RecoverPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Screens.open(RecoverPasswordActivity.class, next);
    }

    /**
     * Signs in, opens the main screen the app asks for, and takes the account's change-password
     * row there (from the More tab's account).
     */
    private View openChangePassword(String id, String password) {
        MainActivity screen = signIn(id, password);
        MoreMenu.open(screen, app.getString(R.string.ACCOUNT_TITLE));
        MoreMenu.tapInList(screen.getWindow().getDecorView(), app.getString(R.string.USER_CHANGE_PASSWORD));
        View page = MoreMenu.shown(screen, ChangePasswordFragment.class).getView();
        Screens.await("the change-password form", () -> Screens.shown(page.findViewById(R.id.btnSaveData)));
        return page;
    }

    /** Signs in through the form and opens the main screen the app asks for. */
    private MainActivity signIn(String id, String password) {
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type(id, password);
        form.acceptTerms();
        form.pressSignIn();
        Intent main = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Screens.open(MainActivity.class, main);
    }

    /** The status the library server answers a sign-in (POST /opac/api/v2/login) with. */
    private static int signInStatus(String id, String password) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(LibraryServer.BASE + "opac/api/v2/login").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(("userId=" + id + "&password=" + password).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null && text.contentEquals(message.getText())) return true;
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
