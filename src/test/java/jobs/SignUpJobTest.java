package jobs;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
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
import velvitro.reader.signUp.view.SignUpActivity;
import velvitro.reader.signUp.view.ValidateRUTDialogFragment;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: on the sign-in screen the app opens at the start, choose the library and press sign-up.
 * The sign-up screen (SignUpActivity and its presenter) loads the library's sign-up options from
 * the library server; the library signs members up with a code (configuration customSignUp), so a
 * refused code is asked for again and an accepted one opens the form; a RUT look-up fills in what
 * the library knows of the RUT; the filled form registers a new member, who then signs in, and an
 * e-mail already registered is refused. Codes and RUTs: stubs/server/library-data.json (signUpCodes,
 * ruts); the server takes each code once, so only the registration that succeeds uses ALTA2026.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignUpJobTest {

    private Application app;
    private SignInForm form;
    private SignUpActivity screen;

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
    public void openSignUp() {
        app = RuntimeEnvironment.getApplication();
        form = SignInForm.open(Screens.start(app));
        form.pickLibrary("Biblioteca de Prueba");
        press(form.activity, app.getString(R.string.SIGNUP_BUTTON));
        Intent next = Screens.awaitStarted(app);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        screen = Screens.open(SignUpActivity.class, next);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void refusedCodeAsksAgainAndAcceptedCodeOpensTheForm() {
        Dialog before = ShadowDialog.getLatestDialog();
        sendCode("NO-SUCH-CODE");
        Screens.await("the wrong-code error", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        assertFalse("the form stays closed", Screens.shown(screen.findViewById(R.id.register_button)) && rows().getChildCount() > 0);

        ShadowDialog.getLatestDialog().dismiss();
        sendCode("LECTOR42");
        awaitForm();
        assertFalse("the code step closes", Screens.shown(screen.findViewById(R.id.container_validate_code)));
    }

    /**
     * In Chile (es-rCL, where config.xml's registerSpecial is true) the first library of the list
     * asks for the member's RUT when chosen; the look-up fills the fields and locks them.
     */
    @Test
    @Config(qualifiers = "es-rCL")
    public void rutLookUpFillsTheForm() {
        sendCode("LECTOR42");
        pickOption("Alta con RUT");
        Screens.await("the RUT dialog", () -> rutDialog() != null && rutDialog().getView() != null);
        ValidateRUTDialogFragment dialog = rutDialog();
        // A RUT whose check digit is wrong: the app's own check refuses it, and it cannot be sent.
        EditText rut = dialog.getView().findViewById(R.id.editText_rut);
        rut.setText("12.345.678-9");
        assertEquals(app.getString(R.string.LOGIN_RUT_FORMAT), String.valueOf(rut.getError()));
        assertFalse(dialog.getView().findViewById(R.id.btn_valid).isEnabled());
        rut.setText("12.345.678-5");
        assertTrue(dialog.getView().findViewById(R.id.btn_valid).isEnabled());
        Screens.tap(dialog.getView().findViewById(R.id.btn_valid));
        Screens.await("the fields the library knows of the RUT", () -> Screens.shown(screen.findViewById(R.id.register_button))
                && rows().getChildCount() == 4 && "Rut de Prueba".equals(valueOf("NAME")) && "rut@example.org".equals(valueOf("EMAIL")));
        assertFalse("what the library knows stays as it is", row("NAME").findViewById(R.id.edit_input).isEnabled());
    }

    @Test
    public void filledFormRegistersANewMember() {
        sendCode("ALTA2026");
        awaitForm();
        fill("NAME", "Nuevo Socio");
        fill("EMAIL", "nuevo.socio@example.org");
        fill("PASSWORD", "Nueva1234");
        ((CheckBoxTermsAndConditions) screen.findViewById(R.id.accept_terms_and_conditions)).setChecked(true);
        Screens.tap(screen.findViewById(R.id.register_button));
        Screens.await("the account's confirmation", () -> dialogSays(app.getString(R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED)));

        // Accepted, the sign-up screen closes on the sign-in screen, where the new member signs in.
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_ACCEPT));
        Screens.await("the sign-up screen to close", screen::isFinishing);
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("nuevo.socio@example.org", "Nueva1234");
        form.acceptTerms();
        form.pressSignIn();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(app).getComponent().getClassName());
    }

    @Test
    public void registeredEmailIsRefused() {
        sendCode("LECTOR42");
        awaitForm();
        fill("NAME", "Ana");
        fill("EMAIL", "ana@example.org");
        fill("PASSWORD", "Otra1234");
        ((CheckBoxTermsAndConditions) screen.findViewById(R.id.accept_terms_and_conditions)).setChecked(true);
        Screens.tap(screen.findViewById(R.id.register_button));
        Screens.await("the e-mail's error", () -> dialogSays(app.getString(R.string.SIGNUP_ERROR_EMAIL_EXISTS)));
        assertFalse(screen.isFinishing());
    }

    /** Presses the shown view with this text (the sign-in screen's buttons have no id), once it shows. */
    static void press(android.app.Activity activity, String label) {
        final View[] found = new View[1];
        Screens.await("the button " + label, () -> {
            java.util.ArrayList<View> views = new java.util.ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
            for (View v : views) if (Screens.shown(v)) found[0] = v;
            return found[0] != null;
        });
        Screens.tap(found[0]);
    }

    /** Types the code into the code step (ValidateCodeFragment) and presses its button. */
    private void sendCode(String code) {
        Screens.await("the code step", () -> Screens.shown(screen.findViewById(R.id.editPromoCode)));
        EditText input = screen.findViewById(R.id.editPromoCode);
        input.setText(code);
        Button send = firstButton(screen.findViewById(R.id.container_validate_code));
        assertTrue(send != null && send.isShown());
        Screens.tap(send);
    }

    private static Button firstButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void awaitForm() {
        pickOption("Alta de socio");
        Screens.await("the sign-up form", () -> Screens.shown(screen.findViewById(R.id.register_button))
                && rows().getChildCount() == 4);
    }

    /** Chooses the sign-up option (the library's list; its first entry is an empty prompt). */
    private void pickOption(String name) {
        SpinnerWithTitle options = screen.findViewById(R.id.register_library_list);
        Screens.await("the library list", () -> Screens.shown(options) && position(options, name) > 0);
        // Robolectric's spinner tells the listener at once and again after layout; a device tells it once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        options.setSelection(position(options, name));
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static int position(SpinnerWithTitle options, String name) {
        for (int i = 0; options.getAdapter() != null && i < options.getCount(); i++) {
            if (name.equals(options.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    private ValidateRUTDialogFragment rutDialog() {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ValidateRUTDialogFragment) return (ValidateRUTDialogFragment) f;
        }
        return null;
    }

    private RecyclerView rows() {
        return screen.findViewById(R.id.register_fields_list);
    }

    /** The row whose label (its hint, " *" added when required) is the field's id. */
    private View row(String fieldId) {
        RecyclerView rows = rows();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextInputLayout label = rows.getChildAt(i).findViewById(R.id.text_input);
            if (label.getHint() != null && label.getHint().toString().replace(" *", "").equals(fieldId)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + fieldId);
    }

    private String valueOf(String fieldId) {
        return ((EditText) row(fieldId).findViewById(R.id.edit_input)).getText().toString();
    }

    private void fill(String fieldId, String value) {
        ((EditText) row(fieldId).findViewById(R.id.edit_input)).setText(value);
    }

    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null && text.contentEquals(message.getText())) return true;
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
