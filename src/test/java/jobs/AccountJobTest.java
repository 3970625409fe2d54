package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import com.yalantis.ucrop.UCropActivity;
import es.velvitro.eleo.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import server.LibraryServer;
import velvitro.reader.picture.view.PictureAppCompatActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.userData.view.UserDataViewFragment;
import velvitro.reader_kotlin.ui.user.views.InvitationsFragment;
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment;
import velvitro.reader_kotlin.ui.usergroups.views.UserGroupsFragment;
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;
import vy.VirtualCardFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21, the account: from the main screen's "more" tab member 1001 opens the account, edits the
 * user data (once leaving a required field empty; the virtual card then shows the new name), invites
 * guests (one the library refuses) and sends an invitation again, shows the virtual card, and signs
 * out: the session is gone and the start opens the sign-in screen again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountJobTest {

    @BeforeClass
    public static void asOnAPhone() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
    }

    /** Each test on the server's starting data (the devices one fills the member's places). */
    @Before
    public void startServer() {
        LibraryServer.start();
    }

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
    }

    /** Opens the account screen of the signed-in member 1001. */
    static MainActivity account(Application app) {
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        MoreMenu.open(main, app.getString(R.string.ACCOUNT_TITLE));
        View screen = main.getWindow().getDecorView();
        Screens.await("the account's menu", () -> MoreMenu.shown(screen, RecyclerView.class) != null);
        return main;
    }

    @Test
    public void signOutClearsTheSessionAndTheStartSignsInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = account(app);
        View screen = main.getWindow().getDecorView();
        shadowOf(app).clearNextStartedActivities();
        String earlier = MoreMenu.serverToken("1001", "lectura1");

        MoreMenu.tapInList(screen, app.getString(R.string.LOGOUT_BUTTON));
        MoreMenu.pressInDialog(app.getString(R.string.LOGOUT_BUTTON));

        // The app starts again from the splash, and the main screen is gone.
        Intent restart = Screens.awaitStarted(app);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull("the server ended the member's sessions", MoreMenu.serverGet(earlier, "opac/api/v2/patrons/1001"));
        Screens.open(SplashActivity.class, restart);
        Intent next = Screens.awaitStarted(app);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        Screens.settled("the start's calls");
    }

    /** The account from the "more" tab offers the member's groups too. */
    @Test
    public void theAccountListsTheMembersGroups() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MoreMenu.signedIn(app, "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        Screens.tap(main.findViewById(R.id.bottom_navigation_more));
        Screens.settled("the member's groups");
        MoreMenu.tapWhenShown(screen, app.getString(R.string.ACCOUNT_TITLE));
        MoreMenu.tapInList(screen, app.getString(R.string.GROUPS_SECTION_TITLE));
        UserGroupsFragment groups = MoreMenu.shown(main, UserGroupsFragment.class);
        Screens.await("both groups", () -> MoreMenu.withText(groups.getView(), "Lectores de novela") != null
                && MoreMenu.withText(groups.getView(), "Club de poesía") != null);
    }

    /**
     * On a tablet the drawer's account button opens the account with the member's groups (as the
     * server keeps them); its groups entry lists them.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void theDrawersAccountListsTheMembersGroups() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Screens.settled("the drawer's data");
        Screens.tap(main.findViewById(R.id.accountButton));
        View screen = main.getWindow().getDecorView();
        MoreMenu.tapInList(screen, app.getString(R.string.GROUPS_SECTION_TITLE));
        UserGroupsFragment groups = MoreMenu.shown(main, UserGroupsFragment.class);
        Screens.await("both groups", () -> MoreMenu.withText(groups.getView(), "Lectores de novela") != null
                && MoreMenu.withText(groups.getView(), "Club de poesía") != null);
        // A row: the group's initials, its members and the filters it shares.
        View row = MoreMenu.withText(groups.getView(), "Lectores de novela");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertNotNull(MoreMenu.withText(row, "LD"));
        assertNotNull(MoreMenu.withText(row, "2"));
        View filters = row;
        Screens.await("the group's filter", () -> Screens.shown(MoreMenu.withText(filters, "Novela")));
    }

    /** The account's virtual card: the member's card number, name, and the number as a barcode. */
    @Test
    public void theVirtualCardShowsTheMembersNumberAsABarcode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = account(app);
        MoreMenu.tapInList(main.getWindow().getDecorView(), app.getString(R.string.STRING_MESSSAGE_LOG_OUT_CARNET));
        View card = MoreMenu.shown(main, VirtualCardFragment.class).getView();
        assertEquals("1001", ((TextView) card.findViewById(R.id.lb_user_id)).getText().toString());
        assertEquals("Ana García", ((TextView) card.findViewById(R.id.textview_0)).getText().toString());
        Bitmap barcode = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.bar_code_image_container)).getDrawable()).getBitmap();
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)));
        assertEquals("1001", new MultiFormatReader().decode(scanned).getText());
        Screens.settled("the main screen's first calls");
    }

    /** The field row (its input layout) that shows the text, once shown. */
    private static TextInputLayout row(View screen, String text) {
        Screens.await("the field '" + text + "'", () -> MoreMenu.withText(screen, text) != null);
        View v = MoreMenu.withText(screen, text);
        while (!(v instanceof TextInputLayout)) v = (View) v.getParent();
        return (TextInputLayout) v;
    }

    @Test
    public void theUserDataAreEditedAndARequiredFieldLeftEmptyIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = account(app);
        // Until the main screen has read the member's record, which it keeps for the virtual card.
        Screens.settled("the main screen's first reads");
        View screen = main.getWindow().getDecorView();
        MoreMenu.tapInList(screen, app.getString(R.string.USER_EDIT_DATA));
        MoreMenu.shown(main, UserDataViewFragment.class);

        // The member's data from the server fill the fields the library lets a member change.
        TextInputLayout name = row(screen, "Ana");
        TextInputLayout email = row(screen, "ana@example.org");
        View save = main.findViewById(R.id.btnSaveData);

        // The name left empty (a new address typed): the form says so and sends nothing.
        email.getEditText().setText("ana.garcia@example.org");
        name.getEditText().setText("");
        Screens.tap(save);
        Screens.await("the name's error", () -> name.getError() != null);
        assertEquals(app.getString(R.string.ERROR_MANDATORY_FIELD_NOT_FILLED), name.getError().toString());
        assertFalse(save.isEnabled());
        assertEquals("ana@example.org", serverPatron().get("email").getAsString());

        name.getEditText().setText("Ana María");
        Screens.tap(save);
        MoreMenu.shown(main, UserAccountFragment.class);
        assertEquals(app.getString(R.string.USER_DATA_SUCCESS_MESSAGE), ShadowToast.getTextOfLatestToast());
        JsonObject stored = serverPatron();
        assertEquals("Ana María", stored.get("firstName").getAsString());
        assertEquals("ana.garcia@example.org", stored.get("email").getAsString());

        // The virtual card shows the member's new name.
        MoreMenu.tapInList(screen, app.getString(R.string.STRING_MESSSAGE_LOG_OUT_CARNET));
        View card = MoreMenu.shown(main, VirtualCardFragment.class).getView();
        assertEquals("Ana María García", ((TextView) card.findViewById(R.id.textview_0)).getText().toString());
        Screens.settled("the main screen's first calls");
    }

    private static JsonObject serverPatron() {
        return MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/patrons/1001").getAsJsonObject();
    }

    /** The empty row of the invitations list (a new address), once shown. */
    private static EditText newAddress(View screen) {
        final EditText[] found = new EditText[1];
        Screens.await("a row for a new address", () -> (found[0] = emptyField(screen)) != null);
        return found[0];
    }

    private static EditText emptyField(View root) {
        if (root instanceof EditText && root.isShown() && ((EditText) root).length() == 0) return (EditText) root;
        if (!(root instanceof android.view.ViewGroup) || !root.isShown()) return null;
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            EditText e = emptyField(((android.view.ViewGroup) root).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void guestsAreInvitedAndAnInvitationIsSentAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = account(app);
        View screen = main.getWindow().getDecorView();
        MoreMenu.tapInList(screen, app.getString(R.string.GUESTS_SECTION_TITLE));
        MoreMenu.shown(main, InvitationsFragment.class);
        View send = main.findViewById(R.id.send_invitations);

        // A malformed address is marked and cannot be sent.
        EditText first = newAddress(screen);
        first.setText("invitada@");
        assertEquals(app.getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL), String.valueOf(first.getError()));
        assertFalse(send.isEnabled());

        // Two guests, one after the other: each sent one is listed, and a new row follows.
        first.setText("invitada@example.org");
        Screens.await("the send button", send::isEnabled);
        Screens.tap(send);
        EditText second = newAddress(screen);
        assertEquals(app.getString(R.string.GUEST_INVITATION_SENT_CONFIRMATION), ShadowToast.getTextOfLatestToast());
        second.setText("invitado@example.org");
        Screens.await("the send button", send::isEnabled);
        Screens.tap(send);
        Screens.await("both listed", () -> MoreMenu.withText(screen, "invitado@example.org") != null && emptyField(screen) != null);
        JsonArray stored = invitations();
        assertEquals(2, stored.size());
        assertEquals("invitada@example.org", stored.get(0).getAsJsonObject().get("email").getAsString());

        // The first one sent again: the server counts it.
        View row = MoreMenu.withText(screen, "invitada@example.org");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.forward_invitation));
        Screens.await("the resend", () -> app.getString(R.string.GUEST_INVITATION_RESENT_CONFIRMATION).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, invitations().get(0).getAsJsonObject().get("count").getAsInt());

        // An address the library refuses (the first guest's, written otherwise): the failure is said, the
        // row stays unsent and marked, and the server keeps two.
        EditText third = newAddress(screen);
        third.setText("Invitada@Example.org");
        Screens.await("the send button", send::isEnabled);
        Screens.tap(send);
        MoreMenu.dialogShowing(app.getString(R.string.GUESTS_ERROR_INVITATION_FAILURE));
        Screens.await("the row marked", () -> {
            android.widget.TextView refused = MoreMenu.withText(screen, "Invitada@Example.org");
            return refused != null && app.getString(R.string.GUESTS_ERROR_INVITATION_FAILURE).equals(String.valueOf(refused.getError()));
        });
        assertEquals(2, invitations().size());
        Screens.settled("the main screen's first calls");
    }

    /** Once a sent guest is listed again, neither the loading view nor the overlay stays over the list. */
    @Test
    public void theInvitationsOnceLoadedHaveNothingOverThem() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = account(app);
        View screen = main.getWindow().getDecorView();
        MoreMenu.tapInList(screen, app.getString(R.string.GUESTS_SECTION_TITLE));
        View page = MoreMenu.shown(main, InvitationsFragment.class).getView();
        View send = main.findViewById(R.id.send_invitations);
        newAddress(screen).setText("invitada@example.org");
        Screens.await("the send button", send::isEnabled);
        Screens.tap(send);
        newAddress(screen);
        Screens.await("nothing over the list", () -> !Screens.shown(page.findViewById(R.id.loading_view))
                && !Screens.shown(page.findViewById(R.id.view_disconnection)));
        Screens.settled("the main screen's first calls");
    }

    /**
     * Guests invited one at a time, as many as the library allows: the rows outrun the list, so the
     * member scrolls down to each new row. Each address typed is sent once, and the sending is
     * confirmed each time.
     */
    @Test
    public void eachGuestInvitedOnceTheRowsOutrunTheList() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = account(app);
        View screen = main.getWindow().getDecorView();
        MoreMenu.tapInList(screen, app.getString(R.string.GUESTS_SECTION_TITLE));
        View page = MoreMenu.shown(main, InvitationsFragment.class).getView();
        View send = main.findViewById(R.id.send_invitations);
        RecyclerView list = MoreMenu.shown(page, RecyclerView.class);
        String[] guests = {"uno@example.org", "dos@example.org", "tres@example.org", "cuatro@example.org", "cinco@example.org"};
        for (int i = 0; i < guests.length; i++) {
            int rows = i + 1;
            Screens.await("a row for a new address", () -> list.getAdapter().getItemCount() == rows);
            list.scrollToPosition(i);
            newAddress(screen).setText(guests[i]);
            Screens.await("the send button", send::isEnabled);
            ShadowToast.reset();
            Screens.tap(send);
            Screens.settled("the sending of " + guests[i]);
            assertEquals(guests[i], app.getString(R.string.GUEST_INVITATION_SENT_CONFIRMATION), ShadowToast.getTextOfLatestToast());
            assertEquals(rows, invitations().size());
        }
        assertEquals(guests[4], invitations().get(4).getAsJsonObject().get("email").getAsString());
    }

    private static JsonArray invitations() {
        return MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/invitations").getAsJsonArray();
    }

    /** The screen the activity asks Android to open for a result, by its action or class name (others passed by). */
    private static Intent askedFor(Activity activity, String actionOrClass) {
        final Intent[] found = new Intent[1];
        Screens.await(actionOrClass, () -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                String screen = r.intent.getComponent() == null ? "" : r.intent.getComponent().getClassName();
                if (actionOrClass.equals(r.intent.getAction()) || actionOrClass.equals(screen)) found[0] = r.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** On a tablet, from the drawer's account button; the drawer shows the new picture too. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void aPictureFromTheGalleryBecomesTheMembersPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Screens.tap(main.findViewById(R.id.accountButton));
        View accountPhoto = MoreMenu.shown(main, UserAccountFragment.class).getView().findViewById(R.id.user_photo);
        // The account shows the member's photo (none yet: the placeholder), and no spinner over it.
        assertTrue("the account shows the placeholder", accountPhoto.findViewById(R.id.imageView).getPaddingTop() > 0);
        assertFalse(Screens.shown(accountPhoto.findViewById(R.id.progress_circle)));
        Screens.tap(accountPhoto);
        MoreMenu.pickInDialog(app.getString(R.string.USER_DATA_PHOTO_GALLERY));
        View drawerPhoto = main.findViewById(R.id.circleUserPhoto).findViewById(R.id.imageView);
        assertTrue("the drawer shows the placeholder", drawerPhoto.getPaddingTop() > 0);

        // The picture screen asks the gallery for a picture, then the cropper to crop it.
        Intent asked = askedFor(main, PictureAppCompatActivity.class.getName());
        PictureAppCompatActivity picture = Screens.open(PictureAppCompatActivity.class, asked);
        Intent gallery = askedFor(picture, Intent.ACTION_GET_CONTENT);
        File chosen = File.createTempFile("chosen", ".png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", chosen);
        shadowOf(picture).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // The cropper opens from what the app asked for, and its result goes back to the app.
        UCropActivity cropper = Screens.open(UCropActivity.class, askedFor(picture, UCropActivity.class.getName()));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(picture).receiveResult(cropper.getIntent(), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The picture is uploaded and the screen closes with its result.
        Screens.await("the picture saved", picture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());
        JsonObject stored = MoreMenu.serverGet("1001", "lectura1", "opac/api/v2/picture?userId=1001").getAsJsonObject();
        assertTrue(stored.get("pictureUrl").getAsString().endsWith("pictures/501"));
        // The library holds the picture as cropped: square.
        BufferedImage uploaded = ImageIO.read(new URL(stored.get("pictureUrl").getAsString()));
        assertEquals("200x200", uploaded.getWidth() + "x" + uploaded.getHeight());

        // The account takes the picture screen's result; it and the drawer load the member's picture.
        shadowOf(main).receiveResult(asked, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
        Screens.await("the drawer's photo", () -> drawerPhoto.getPaddingTop() == 0);
        Screens.await("the account's photo", () -> accountPhoto.findViewById(R.id.imageView).getPaddingTop() == 0);
        assertFalse(Screens.shown(accountPhoto.findViewById(R.id.progress_circle)));
        Screens.settled("the main screen's first calls");
    }
}
