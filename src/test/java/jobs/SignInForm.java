package jobs;

import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Spinner;
import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import es.velvitro.eleo.R;
import org.robolectric.Robolectric;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;
import velvitro.reader_kotlin.ui.authentication.login.BasicLoginFormFragment;

/**
 * What a member does on the sign-in screen (AuthenticationActivity and its form,
 * BasicLoginFormFragment): pick the library, type the id and the password, tick the terms, press
 * the sign-in button. Each step only touches the views the screen shows.
 */
final class SignInForm {

    /** The library configuration's login options (stubs/server/library-data.json). */
    static final String MEMBERS = "Carn\u00e9 de biblioteca";
    static final String GUESTS = "Invitados";

    final AuthenticationActivity activity;

    private SignInForm(AuthenticationActivity activity) {
        this.activity = activity;
    }

    /** The sign-in screen, opened with the intent the app itself asked for. */
    static SignInForm open(android.content.Intent intent) {
        return new SignInForm(Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get());
    }

    /** The form in front: the member's, or the guest's once that screen is open. */
    View form() {
        Fragment found = lastForm(activity.getSupportFragmentManager());
        return found == null ? null : found.getView();
    }

    private static Fragment lastForm(FragmentManager manager) {
        Fragment found = null;
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded() || f.isRemoving()) continue;
            if (f instanceof BasicLoginFormFragment && f.getView() != null) found = f;
            Fragment inner = lastForm(f.getChildFragmentManager());
            if (inner != null) found = inner;
        }
        return found;
    }

    <T extends View> T view(int id) {
        View form = form();
        return form == null ? null : form.findViewById(id);
    }

    /** Picks the library by the name the spinner shows, once the server's list is there. */
    void pickLibrary(String name) {
        Screens.await("the library list", () -> position(view(R.id.languageSpinner), name) > 0);
        Spinner libraries = view(R.id.languageSpinner);
        libraries.setSelection(position(libraries, name));
    }

    /** Picks a library and the way its members sign in (the configuration's login option). */
    void chooseLibrary(String name, String loginOption) {
        pickLibrary(name);
        chooseLoginOption(loginOption);
        awaitFields();
    }

    void chooseLoginOption(String name) {
        Screens.await("the sign-in options", () -> position(view(R.id.domainSpinner), name) > 0);
        Spinner options = view(R.id.domainSpinner);
        options.setSelection(position(options, name));
    }

    void awaitFields() {
        Screens.await("the sign-in fields", () -> Screens.shown(view(R.id.usernameInput))
                && Screens.shown(view(R.id.loginButton)));
    }

    /** Presses the sign-in screen's guest access button (the one showing GUESTS_LOGIN). */
    void pressGuestAccess() {
        String label = activity.getString(R.string.GUESTS_LOGIN);
        final View[] found = new View[1];
        Screens.await("the guest access button", () -> {
            ArrayList<View> views = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
            for (View v : views) if (Screens.shown(v)) found[0] = v;
            return found[0] != null;
        });
        Screens.tap(found[0]);
    }

    private static int position(Spinner spinner, String name) {
        if (spinner == null || !spinner.isShown()) return -1;
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            if (name.equals(String.valueOf(adapter.getItem(i)))) return i;
        return -1;
    }

    void type(String id, String password) {
        this.<EditText>view(R.id.usernameInput).setText(id);
        this.<EditText>view(R.id.passwordInput).setText(password);
    }

    void acceptTerms() {
        this.<CheckBoxTermsAndConditions>view(R.id.termsCheckBox).setChecked(true);
    }

    void pressSignIn() {
        View button = view(R.id.loginButton);
        if (!button.isShown()) throw new AssertionError("the sign-in button is not shown");
        Screens.tap(button);
    }
}
