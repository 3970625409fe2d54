package jobs;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.databinding2.BookshelfItemBinding;
import app.databinding2.MediaPlayerBinding3;
import app.mediaplayer.strategy.ExoPlayerStrategy;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import mediaplayer.audio.AddBookmarkBottomSheet;
import mediaplayer.audio.AudioPlayerFragment;
import mediaplayer.audio.ChaptersBottomSheet;
import mediaplayer.audio.OptionsDialog;
import mediaplayer.audio.SleepTimerAdapter;
import mediaplayer.audio.SpeedAdapter;
import mediaplayer.audio.SpeedBottomSheet;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import server.LibraryServer;
import usecases.CheckLastUsedUseCase;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment;
import velvitro.reader_kotlin.ui.mediaplayer.service.MediaPlayerService;
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 18: member 1001 borrows record 107 (an audiobook of three tales), opens it from the bookshelf
 * and the app's player plays it tale after tale with its media notification, stopping at the end;
 * the server keeps the position reached, which the player reads back; the seek bar, the previous/next chapter buttons and
 * play work the player, and so do the speed sheet and pause. A
 * protected audiobook (108) does not play: the licence server refuses it and the player shows its
 * error, whose button closes it. The sleep timer and an audio bookmark have tests of their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudiobookJobTest {

    /** The player opened, closed after each test (its view model leaves the sleep timer then). */
    private static MediaPlayerActivity opened;

    /** The player's session service; its binder holds it only weakly. */
    private static MediaPlayerService playerService;

    @BeforeClass
    public static void phone() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
    }

    /** Each test begins with the server's own data: the member holds no loan. */
    @Before
    public void startServer() {
        LibraryServer.start();
    }

    @After
    public void stopKoin() {
        if (opened != null) opened.getViewModelStore().clear();
        opened = null;
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
    }

    @Test
    public void memberPlaysABorrowedAudiobook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Loans.borrow(main, "107");
        MediaPlayerActivity player = openFromBookshelf(app, main, "Cuentos para el camino");
        MediaPlayerBinding3 screen = playerScreen(player);

        // The book plays, tale after tale, under its title (the stand-in's tales last seconds), and
        // the player's media notification names it; at the end the player stops on the last tale.
        Screens.await("a tale playing", () -> screen.titleText.getText().toString().startsWith("Cuento"));
        assertEquals("Cuentos para el camino", screen.bookTitleText.getText().toString());
        ExoPlayerStrategy strategy = KoinJavaComponent.get(ExoPlayerStrategy.class);
        Player controller = strategy.getMediaController();
        assertEquals(3, controller.getMediaItemCount());
        Screens.await("the media notification", () -> notified(app, "Cuentos para el camino"));
        Screens.await("the last tale, stopped", () -> !controller.getPlayWhenReady() && "Cuento 3".contentEquals(screen.titleText.getText()));

        // The server keeps the position reached (seconds, in the third tale).
        JsonObject[] saved = new JsonObject[1];
        Screens.await("the position kept by the server", () -> (saved[0] = position("1001", "lectura1", "107")) != null
                && saved[0].get("position").getAsInt() > 0);
        assertEquals("2", saved[0].get("chapter").getAsString());
        assertTrue(saved[0].get("position").getAsInt() > 0);
        // The player reads it back for the media (to move a player opened there before the save to it).
        Long resumeAt = first(KoinJavaComponent.<CheckLastUsedUseCase>get(CheckLastUsedUseCase.class)
                .execute(saved[0].get("mediaId").getAsString(), 0L, 2, 0L));
        assertTrue("the server's position read back: " + resumeAt, resumeAt != null && resumeAt > 0);

        // The seek bar moves in the tale (the bar counts seconds).
        screen.seekBar.setProgress(2);
        Shadows.shadowOf(screen.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBar);
        Screens.await("the position moved", () -> Math.abs(controller.getCurrentPosition() - 2000) < 100);

        // The previous-chapter button goes back to the second tale, the next-chapter one on to the third.
        Screens.tap(screen.extra.imageViewShuffle);
        Screens.await("the second tale", () -> "Cuento 2".contentEquals(screen.titleText.getText()));
        assertEquals(1, controller.getCurrentMediaItemIndex());
        Screens.tap(screen.extra.imageViewPlayPause);
        Screens.await("the third tale", () -> "Cuento 3".contentEquals(screen.titleText.getText()));
        assertEquals(2, controller.getCurrentMediaItemIndex());

        // Play: the last tale plays on to the end, where the player stops again.
        Screens.tap(screen.extra.imageViewRepeat);
        assertTrue("asked to play", controller.getPlayWhenReady());
        Screens.await("stopped at the end", () -> !controller.getPlayWhenReady());

        // Speed: the speed sheet's 1.5x, which the player takes and its button shows.
        Screens.tap(screen.menuOptions.speedButton);
        pick(player, SpeedBottomSheet.Companion.getTag(), SpeedAdapter.PlaybackSpeed.SPEED_150.ordinal());
        Screens.await("the speed 1.5x", () -> controller.getPlaybackParameters().speed == 1.5f
                && "1.5x".contentEquals(screen.menuOptions.speedButton.getText()));

        // Pause: back in the second tale (the previous-chapter button first goes back to the start of
        // the tale that ended, as in any player), the member plays, and pauses it.
        Screens.tap(screen.extra.imageViewShuffle);
        Screens.await("the third tale from its start", () -> controller.getCurrentPosition() < 1000);
        Screens.tap(screen.extra.imageViewShuffle);
        Screens.await("the second tale", () -> "Cuento 2".contentEquals(screen.titleText.getText()));
        Screens.tap(screen.extra.imageViewRepeat);
        Screens.await("playing", controller::isPlaying);
        Screens.tap(screen.extra.imageViewRepeat);
        assertTrue("asked to pause", !controller.getPlayWhenReady());
        Screens.await("paused", () -> !controller.isPlaying());

        // The media notification's buttons work the player (the system hands a button's intent to the
        // player's service): next goes on to the third tale, still paused; play plays it to its end.
        press(R.drawable.exo_controls_skip_next);
        Screens.await("the third tale from the notification", () -> "Cuento 3".contentEquals(screen.titleText.getText()));
        assertEquals(2, controller.getCurrentMediaItemIndex());
        press(R.drawable.i_play_24);
        Screens.await("played to the end from the notification", () -> !controller.getPlayWhenReady() && controller.getCurrentPosition() > 1000);

        // Chapters: the chapters sheet lists the tales; the first one picked plays. The sheet stays
        // open, the tales listed, while the player goes on, tale after tale, to the end.
        Screens.tap(screen.menuOptions.editButton);
        pick(player, ChaptersBottomSheet.class.getSimpleName(), 0);
        assertEquals("the first tale from the chapters", 0, controller.getCurrentMediaItemIndex());
        assertTrue("asked to play", controller.getPlayWhenReady());
        Screens.await("played on to the end", () -> !controller.getPlayWhenReady() && "Cuento 3".contentEquals(screen.titleText.getText()));
        DialogFragment chapters = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(ChaptersBottomSheet.class.getSimpleName());
        assertTrue("the chapters sheet still open", chapters != null && chapters.getDialog() != null && chapters.getDialog().isShowing());
        assertEquals("the three tales in the sheet", 3, find(chapters.getDialog().getWindow().getDecorView(), RecyclerView.class).getChildCount());
        // Stopped, the player sends the position reached and the listening statistics to the library.
        Screens.settled("the position and the statistics sent");
    }

    /**
     * Turning the phone while a tale plays (member 1001, whose audiobook has played to its end, back in
     * the second tale): the player screen turns and the book plays on to its end; the player is not
     * let go.
     */
    @Test
    public void turningThePhoneKeepsTheBookPlaying() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Loans.borrow(main, "107");
        Intent intent = openLoan(app, main, "Cuentos para el camino");
        org.robolectric.android.controller.ActivityController<MediaPlayerActivity> turned =
                Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        opened = turned.get();
        MediaPlayerBinding3 before = playerScreen(turned.get());
        Player controller = KoinJavaComponent.<ExoPlayerStrategy>get(ExoPlayerStrategy.class).getMediaController();
        Screens.await("the last tale, stopped", () -> !controller.getPlayWhenReady() && "Cuento 3".contentEquals(before.titleText.getText()));
        backToTheSecondTale(before, controller);
        Screens.tap(before.extra.imageViewRepeat);
        assertTrue("asked to play", controller.getPlayWhenReady());

        android.content.res.Configuration landscape = new android.content.res.Configuration(app.getResources().getConfiguration());
        landscape.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers("+land");
        turned.configurationChange(landscape);
        opened = turned.get();
        MediaPlayerBinding3 screen = playerScreen(turned.get());
        assertEquals("the three tales still in the player", 3, controller.getMediaItemCount());
        Screens.await("played on to the end", () -> !controller.getPlayWhenReady() && "Cuento 3".contentEquals(screen.titleText.getText()));
        assertEquals(Player.STATE_ENDED, controller.getPlaybackState());
        // Stopped, the player sends the position reached and the listening statistics to the library.
        Screens.settled("the position and the statistics sent");
    }

    @SuppressWarnings("unchecked")
    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> FlowKt.first(flow, (Continuation<T>) done));
    }

    /** Presses the button with the icon on the player's media notification, once it shows it. */
    private static void press(int icon) {
        android.app.Notification.Action[] button = new android.app.Notification.Action[1];
        Screens.await("the notification's button", () -> (button[0] = notificationButton(icon)) != null);
        Intent sent = Shadows.shadowOf(button[0].actionIntent).getSavedIntent();
        playerService.onStartCommand(sent, 0, 1);
    }

    /** The button with the icon on the player's media notification as last posted (or as it went foreground). */
    private static android.app.Notification.Action notificationButton(int icon) {
        ArrayList<android.app.Notification> shown = new ArrayList<>(Shadows.shadowOf((android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications());
        if (shown.isEmpty() && Shadows.shadowOf(playerService).getLastForegroundNotification() != null)
            shown.add(Shadows.shadowOf(playerService).getLastForegroundNotification());
        for (android.app.Notification n : shown)
            for (int i = 0; n.actions != null && i < n.actions.length; i++)
                if (n.actions[i].getIcon() != null && n.actions[i].getIcon().getResId() == icon) return n.actions[i];
        return null;
    }

    /** Picks the row at the position in the player's sheet with the tag (its list of choices). */
    private static void pick(MediaPlayerActivity player, String tag, int position) {
        RecyclerView[] list = new RecyclerView[1];
        Screens.await("the sheet's choices", () -> {
            DialogFragment sheet = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(tag);
            list[0] = sheet == null || sheet.getDialog() == null || !sheet.getDialog().isShowing() ? null
                    : find(sheet.getDialog().getWindow().getDecorView(), RecyclerView.class);
            return list[0] != null && list[0].findViewHolderForAdapterPosition(position) != null;
        });
        Screens.tap(list[0].findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aProtectedAudiobookIsRefusedByItsLicenceServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1002", "lectura2");
        Loans.borrow(main, "108");
        MediaPlayerActivity player = openFromBookshelf(app, main, "Birds at Dawn");

        // The player's error: the app's own dialog, whose only button closes the player.
        String title = app.getString(R.string.ALERT_TITLE_ERROR);
        Screens.await("the player's error", () -> shownText(ShadowDialog.getLatestDialog(), title) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        Screens.tap(error.findViewById(R.id.positiveButton));
        Screens.await("the player closed", player::isFinishing);
    }

    /** On Wi-Fi the licence server's refusal is not told as Wi-Fi lost: the player's generic error. */
    @Test
    public void onWifiTheRefusalIsNotToldAsWifiLost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = Screens.signedIn(app, "1002", "lectura2");
        Loans.borrow(main, "108");
        openFromBookshelf(app, main, "Birds at Dawn");

        String title = app.getString(R.string.ALERT_TITLE_ERROR);
        Screens.await("the player's error", () -> shownText(ShadowDialog.getLatestDialog(), title) != null);
        assertNotNull(shownText(ShadowDialog.getLatestDialog(), app.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)));
    }

    /** Whether a notification (the player service's own, or one posted) has the title. */
    private static boolean notified(Application app, String title) {
        ArrayList<android.app.Notification> all = new ArrayList<>(Shadows.shadowOf(
                (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications());
        if (Shadows.shadowOf(playerService).getLastForegroundNotification() != null)
            all.add(Shadows.shadowOf(playerService).getLastForegroundNotification());
        for (android.app.Notification n : all)
            if (title.contentEquals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) return true;
        return false;
    }

    /** On the bookshelf the member opens the loan; the app's player opens. */
    private static MediaPlayerActivity openFromBookshelf(Application app, MainActivity main, String title) {
        Intent opened = openLoan(app, main, title);
        assertEquals(MediaPlayerActivity.class.getName(), opened.getComponent().getClassName());
        return AudiobookJobTest.opened = Screens.open(MediaPlayerActivity.class, opened);
    }

    /**
     * On the bookshelf the member opens the loan; returns the screen the app asks to open. Robolectric
     * binds no service by itself: the player's session service is created and handed to its controller.
     */
    static Intent openLoan(Application app, MainActivity main, String title) {
        ComponentName service = new ComponentName(app, MediaPlayerService.class);
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(service);
        playerService = Robolectric.buildService(MediaPlayerService.class, bind).create().get();
        IBinder binder = playerService.onBind(bind);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, binder);

        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.bottom_navigation_bookshelf);
        Screens.await("the loan on the bookshelf", () -> loanRow(main, title) != null);
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) { } // screens opened before
        Screens.tap(DataBindingUtil.<BookshelfItemBinding>getBinding(loanRow(main, title)).returnButton);
        return Screens.awaitStarted(app);
    }

    private static View loanRow(MainActivity main, String title) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof BookshelfFragment) || !f.isVisible()) continue;
            RecyclerView list = find(f.getView(), RecyclerView.class);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The audio player's screen, once its fragment shows. */
    private static MediaPlayerBinding3 playerScreen(MediaPlayerActivity player) {
        Fragment[] audio = new Fragment[1];
        Screens.await("the audio player", () -> {
            audio[0] = player.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return audio[0] instanceof AudioPlayerFragment && audio[0].getView() != null;
        });
        return DataBindingUtil.getBinding(audio[0].getView());
    }

    static View shownText(Dialog dialog, String text) {
        if (dialog == null || !dialog.isShowing()) return null;
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The position the server keeps for the member in the record's media (its address), or null. */
    private static JsonObject position(String member, String password, String recordId) {
        JsonElement kept = kept(member, password, recordId, "position");
        return kept == null ? null : kept.getAsJsonObject();
    }

    /** What the server keeps for the member in the record's media (its address): "position" or "cue". */
    private static JsonElement kept(String member, String password, String recordId, String what) {
        try {
            return keptFor(member, password, recordId, what);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonElement keptFor(String member, String password, String recordId, String what) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("userId=" + member + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        String token;
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            token = JsonParser.parseReader(in).getAsJsonObject().get("accessToken").getAsString();
        }
        // The media's address names the member's loan of it.
        String loan = null;
        for (com.google.gson.JsonElement l : JsonParser.parseReader(new InputStreamReader(new URL(LibraryServer.BASE
                + "opac/api/v2/patrons/" + member + "/checkouts?access_token=" + token).openStream(), StandardCharsets.UTF_8)).getAsJsonArray())
            if (recordId.equals(l.getAsJsonObject().get("recordId").getAsString())) loan = l.getAsJsonObject().get("id").getAsString();
        // The app keeps the bookmarks (cues) under the record, the position under the media's address.
        String media = what.equals("cue") ? recordId : URLEncoder.encode(LibraryServer.BASE + "content/" + recordId + ".wav?loan=" + loan, "UTF-8");
        HttpURLConnection get = (HttpURLConnection) new URL(LibraryServer.BASE + "media/" + media
                + "/" + what + "?userId=" + member + "&access_token=" + token).openConnection();
        if (get.getResponseCode() != 200) return null;
        try (InputStreamReader in = new InputStreamReader(get.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    /**
     * The sleep timer (member 1001, whose audiobook has played to its end). Until the tale ends: back
     * in the second tale the member picks it (its label shows) and plays, and the player pauses in the
     * third tale, not at its end; the timer goes. Five minutes picked after the end-of-chapter timer
     * take its place: back in the second tale, the player plays on through the third to the end, and
     * the minutes go on counting.
     */
    @Test
    public void theSleepTimerPausesWhereTheTaleEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Loans.borrow(main, "107");
        MediaPlayerActivity player = openFromBookshelf(app, main, "Cuentos para el camino");
        MediaPlayerBinding3 screen = playerScreen(player);
        Player controller = KoinJavaComponent.<ExoPlayerStrategy>get(ExoPlayerStrategy.class).getMediaController();
        Screens.await("the last tale, stopped", () -> !controller.getPlayWhenReady() && "Cuento 3".contentEquals(screen.titleText.getText()));

        backToTheSecondTale(screen, controller);
        pickTimer(player, screen, SleepTimerAdapter.SleepTimer.END_CHAPTER);
        Screens.tap(screen.extra.imageViewRepeat);
        Screens.await("the timer gone", () -> !Screens.shown(screen.menuOptions.sleepTimerLabel));
        Screens.await("paused", () -> !controller.getPlayWhenReady());
        assertEquals("paused in the third tale", 2, controller.getCurrentMediaItemIndex());
        assertTrue("paused by the timer, not at the end", controller.getPlaybackState() != Player.STATE_ENDED);

        backToTheSecondTale(screen, controller);
        pickTimer(player, screen, SleepTimerAdapter.SleepTimer.END_CHAPTER);
        pickTimer(player, screen, SleepTimerAdapter.SleepTimer.MINUTES_05);
        Screens.tap(screen.extra.imageViewRepeat);
        Screens.await("the third tale", () -> "Cuento 3".contentEquals(screen.titleText.getText()));
        Screens.await("stopped", () -> !controller.getPlayWhenReady());
        assertEquals("played to the end", Player.STATE_ENDED, controller.getPlaybackState());
        assertTrue("the minutes counting", Screens.shown(screen.menuOptions.sleepTimerLabel));
        // Stopped, the player sends the position reached and the listening statistics to the library.
        Screens.settled("the position and the statistics sent");
    }

    /**
     * An audio bookmark (member 1001, whose audiobook has played to its end): a second into the second
     * tale the member opens the bookmark sheet; saved with no name, nothing is kept and the sheet
     * stays; named, the sheet closes and the seek bar marks the place. When the member leaves the app,
     * the bookmark goes to the library's server, with its chapter.
     */
    @Test
    public void memberBookmarksAPlaceInTheTale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As Android starts the app's providers: androidx.startup's, which follows the app's process.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Loans.borrow(main, "107");
        MediaPlayerActivity player = openFromBookshelf(app, main, "Cuentos para el camino");
        MediaPlayerBinding3 screen = playerScreen(player);
        Player controller = KoinJavaComponent.<ExoPlayerStrategy>get(ExoPlayerStrategy.class).getMediaController();
        Screens.await("the last tale, stopped", () -> !controller.getPlayWhenReady() && "Cuento 3".contentEquals(screen.titleText.getText()));
        backToTheSecondTale(screen, controller);
        screen.seekBar.setProgress(1);
        Shadows.shadowOf(screen.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBar);
        Screens.await("a second in", () -> Math.abs(controller.getCurrentPosition() - 1000) < 100);
        assertEquals("no mark yet", 0, marks(screen.seekBar));

        Screens.tap(screen.menuOptions.bookmarksButton);
        Dialog[] sheet = new Dialog[1];
        Screens.await("the bookmark sheet", () -> {
            DialogFragment shown = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(AddBookmarkBottomSheet.Companion.getTag());
            sheet[0] = shown == null ? null : shown.getDialog();
            return sheet[0] != null && sheet[0].isShowing();
        });
        Screens.tap(sheet[0].findViewById(R.id.save_button));
        Screens.settled("the unnamed bookmark");
        assertTrue("the sheet stays", sheet[0].isShowing());
        assertEquals("nothing kept", 0, marks(screen.seekBar));
        ((TextView) sheet[0].findViewById(R.id.input)).setText("Mi parte favorita");
        Screens.tap(sheet[0].findViewById(R.id.save_button));
        Screens.await("the sheet closed", () -> !sheet[0].isShowing());
        Screens.await("the place marked on the seek bar", () -> marks(screen.seekBar) == 1);
        assertEquals("not sent yet", 0, kept("1001", "lectura1", "107", "cue").getAsJsonArray().size());

        // The app goes to the background (the system stops its screens).
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        JsonArray[] cues = new JsonArray[1];
        Screens.await("the bookmark kept by the server", () -> (cues[0] = kept("1001", "lectura1", "107", "cue").getAsJsonArray()).size() > 0);
        // (Here the apps of the tests before, in this one process, hear it too and may send it again.)
        for (JsonElement cue : cues[0]) {
            assertEquals("Mi parte favorita", cue.getAsJsonObject().get("title").getAsString());
            assertEquals(1, cue.getAsJsonObject().get("position").getAsInt());
            assertEquals("in the second tale", 1, cue.getAsJsonObject().get("chapter").getAsInt());
        }
        // The app takes the server's answer (the bookmark sent) before the test ends.
        Screens.settled("the bookmark's answer taken");
    }

    /** The marks (dots) the seek bar draws on its track. */
    private static int marks(View bar) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, bar.getWidth()), Math.max(1, bar.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        return org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowCanvas>extract(canvas).getCirclePaintHistoryCount();
    }

    /**
     * The previous-chapter button, pressed until the second tale plays (where it first goes back to
     * the start of the tale), and the ten-seconds-back one: the second tale from its start, its times
     * shown.
     */
    private static void backToTheSecondTale(MediaPlayerBinding3 screen, Player controller) {
        Screens.await("the second tale", () -> {
            if (controller.getCurrentMediaItemIndex() != 1) Screens.tap(screen.extra.imageViewShuffle);
            return controller.getCurrentMediaItemIndex() == 1 && "Cuento 2".contentEquals(screen.titleText.getText());
        });
        Screens.tap(screen.extra.imageViewCover);
        Screens.await("its times", () -> screen.seekBar.getMax() > 0);
    }

    /** The member picks the sleep timer's option from its sheet; the timer's label shows. */
    private static void pickTimer(MediaPlayerActivity player, MediaPlayerBinding3 screen, SleepTimerAdapter.SleepTimer option) {
        Screens.tap(screen.menuOptions.sleepTimerButton);
        pick(player, OptionsDialog.Companion.getTag(), option.ordinal());
        Screens.await("the sheet closed", () -> player.getSupportFragmentManager().findFragmentByTag(OptionsDialog.Companion.getTag()) == null);
        Screens.await("the timer shown", () -> Screens.shown(screen.menuOptions.sleepTimerLabel));
    }
}
