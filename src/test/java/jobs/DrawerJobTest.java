package jobs;

import android.app.Application;
import android.view.View;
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
import velvitro.reader_kotlin.ui.notification.views.NotificationFragment;
import velvitro.reader_kotlin.ui.holds.views.HoldsFragment;
import velvitro.reader_kotlin.ui.help.views.HelpFragment;
import velvitro.reader.settings.view.SettingsInformationFragment;
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment;

/**
 * Job 30, the side drawer: on a wide screen (a tablet) the main screen shows the drawer beside it,
 * with the library's sections; an entry opens its screen in the main screen (holds, notifications,
 * the help web page, settings, about).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp")
public class DrawerJobTest {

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
    public void drawerEntriesOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        View drawer = main.findViewById(R.id.drawer_fragment);

        // The holds entry opens the member's holds in the main screen.
        MoreMenu.tapWhenShown(drawer, main.getString(R.string.HOLDS));
        Screens.await("the holds screen", () -> {
            HoldsFragment holds = HelpJobTest.find(main, HoldsFragment.class);
            return holds != null && Screens.shown(holds.getView());
        });

        // The notifications entry opens the member's notifications, as the library's server keeps them.
        MoreMenu.tapWhenShown(drawer, main.getString(R.string.NOTIFICATION_SECTION_NAME));
        Screens.await("the notifications screen", () -> {
            NotificationFragment notifications = HelpJobTest.find(main, NotificationFragment.class);
            return notifications != null && MoreMenu.withText(notifications.getView(), "Bienvenida") != null;
        });

        // The help entry (the library's configuration turns it on) opens the library's help page.
        Screens.await("the help entry", () -> Screens.shown(MoreMenu.withText(drawer, main.getString(R.string.HELP))));
        MoreMenu.tap(MoreMenu.withText(drawer, main.getString(R.string.HELP)));
        Screens.await("the help page", () -> {
            HelpFragment help = HelpJobTest.find(main, HelpFragment.class);
            if (help == null || !Screens.shown(help.getView())) return false;
            android.webkit.WebView page = help.getView().findViewById(R.id.webview);
            return page != null && "http://127.0.0.1:8089/help".equals(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        });

        // The settings and the about entries open their screens.
        shownFrom(main, drawer, R.string.SETTINGS, SettingsFragment.class);
        shownFrom(main, drawer, R.string.ABOUT_SECTION_TITLE, SettingsInformationFragment.class);
        Screens.settled("the screens' reads");
    }

    /** The drawer's entry with the title, tapped once shown; its screen then shows in the main screen. */
    private static void shownFrom(MainActivity main, View drawer, int title, Class<? extends androidx.fragment.app.Fragment> screen) {
        Screens.await("the entry " + main.getString(title), () -> Screens.shown(MoreMenu.withText(drawer, main.getString(title))));
        MoreMenu.tap(MoreMenu.withText(drawer, main.getString(title)));
        Screens.await("the screen of " + main.getString(title), () -> {
            androidx.fragment.app.Fragment shown = HelpJobTest.find(main, screen);
            return shown != null && Screens.shown(shown.getView());
        });
    }
}
