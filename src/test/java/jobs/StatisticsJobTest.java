package jobs;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.databinding2.FragmentStatisticsBinding;
import app.databinding2.StatisticsTotalBinding;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.tabs.TabLayout;
import es.velvitro.eleo.R;
import java.util.ArrayList;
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
import velvitro.reader_kotlin.ui.statistics.views.StatisticsFragment;
import velvitro.statistics.ui.LatestUseFragment;
import velvitro.statistics.ui.StatisticsTotalFragment;

import static org.junit.Assert.assertEquals;

/**
 * Job 25: member 1002, who has read two ebooks and listened to an audiobook (the reading sessions
 * the library server holds for them, stubs/server/library-data.json), opens the reading statistics
 * from the main screen's "more" tab: the latest-use page shows the title used last of each format;
 * the totals page shows the titles used in all, a row of totals for each format used, and its
 * chart of minutes by hour of the day shows, for audio alone, the 45 minutes listened from 18:00,
 * and for ebooks alone the 30 minutes read from 21:00.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatisticsJobTest {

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
    public void memberSeesLatestUseTotalsAndUseByHour() {
        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1002", "lectura2");
        StatisticsFragment statistics = MoreMenu.choose(main, R.string.STATISTICS, StatisticsFragment.class);

        // Latest use: the ebook read last (El faro del norte, on 10 December) and the audiobook.
        Screens.await("the audiobook used last", () -> shows(page(statistics, LatestUseFragment.class), "Cuentos para el camino"));
        // The ebook's row is the list's last: she scrolls down to it.
        assertEquals("the ebook read last", true, NotificationsJobTest.listed(page(statistics, LatestUseFragment.class), "El faro del norte"));
        assertEquals(false, shows(page(statistics, LatestUseFragment.class), "Jardines de invierno"));

        // Totals: three titles in all (two ebooks, one audiobook).
        FragmentStatisticsBinding screen = DataBindingUtil.getBinding(statistics.getView());
        TabLayout.Tab totals = screen.tabLayout.getTabAt(1);
        Screens.tap(totals.view);
        Screens.await("the totals page", () -> Screens.shown(page(statistics, StatisticsTotalFragment.class)));
        StatisticsTotalBinding total = DataBindingUtil.getBinding(page(statistics, StatisticsTotalFragment.class));
        Screens.await("three titles", () -> "3".contentEquals(total.labelPointsText.getText()));
        // The totals of each format: a row for the ebooks and one for the audiobook.
        Screens.await("the rows of each format", () -> shows(total.badgesList, "Ebook") && shows(total.badgesList, "Audio"));
        assertEquals(2, total.badgesList.getAdapter().getItemCount());
        assertEquals("no no-data notice", false, Screens.shown(screen.tabContainer.getRoot()));

        // By hour of the day, audio alone: 45 minutes in the 18:00 hour, nothing else.
        Screens.tap(total.tvOptionAudio);
        Screens.await("the audio chart", () -> minutesAt(total, 18) == 45f);
        assertEquals(0f, minutesAt(total, 9), 0f);

        // Ebooks alone: the 30 minutes read from 21:00, and nothing at 18:00.
        Screens.tap(total.tvOptionEBook);
        Screens.await("the ebook chart", () -> minutesAt(total, 21) == 30f);
        assertEquals(0f, minutesAt(total, 18), 0f);
    }

    /**
     * Member 1002 shares her totals: from the totals page the bar's share action brings the share
     * panel up from the bottom, she chooses Ebook, the app sends the share of her ebook titles
     * (a picture of the totals card with their number) through the chooser, and the panel folds.
     */
    @Test
    public void memberSharesHerTotalsFromTheTotalsPage() {
        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1002", "lectura2");
        StatisticsFragment statistics = MoreMenu.choose(main, R.string.STATISTICS, StatisticsFragment.class);
        FragmentStatisticsBinding screen = DataBindingUtil.getBinding(statistics.getView());
        Screens.await("the tabs", () -> screen.tabLayout.getTabAt(1) != null);
        Screens.tap(screen.tabLayout.getTabAt(1).view);
        Screens.await("the totals page", () -> Screens.shown(page(statistics, StatisticsTotalFragment.class)));
        StatisticsTotalBinding total = DataBindingUtil.getBinding(page(statistics, StatisticsTotalFragment.class));
        Screens.await("three titles", () -> "3".contentEquals(total.labelPointsText.getText()));
        assertEquals("the panel starts below the screen", false, onScreen(screen.pagerContainer.valueText));

        Screens.tap(main.findViewById(R.id.action_shared));
        TextView ebook = screen.pagerContainer.valueText;
        Screens.awaitDrawn(main, "the share panel up", () -> onScreen(ebook) && screen.motionLayout.getCurrentState() == R.id.ending_set);
        assertEquals(main.getString(R.string.REUSABLE_KEY_EBOOK), ebook.getText().toString());
        Screens.tap(ebook);

        Intent chooser = Screens.awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("her two ebooks", "2", share.getStringExtra(Intent.EXTRA_TEXT));
        Screens.awaitDrawn(main, "the panel folded", () -> !onScreen(ebook) && screen.motionLayout.getCurrentState() == R.id.starting_set);
    }

    /**
     * Member 1001 has used no title yet: the server answers each format with nothing used, the app
     * drops those, and the screen says there is no data.
     */
    @Test
    public void aMemberWhoUsedNoTitleSeesThatThereIsNoData() {
        MainActivity main = MoreMenu.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        StatisticsFragment statistics = MoreMenu.choose(main, R.string.STATISTICS, StatisticsFragment.class);
        FragmentStatisticsBinding screen = DataBindingUtil.getBinding(statistics.getView());
        Screens.await("the no-data notice", () -> Screens.shown(screen.tabContainer.getRoot())
                && shows(screen.tabContainer.getRoot(), main.getString(R.string.STATS_NO_DATA)));
    }

    /** Shown, and all of it inside the window (a panel below the screen is not). */
    private static boolean onScreen(View v) {
        Rect seen = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight() && v.getHeight() > 0;
    }

    private static float minutesAt(StatisticsTotalBinding total, int hour) {
        if (total.dataChart.getData() == null) return -1f;
        BarDataSet bars = (BarDataSet) total.dataChart.getData().getDataSetByIndex(0);
        return bars.getValues().size() == 24 ? bars.getValues().get(hour).getY() : -1f;
    }

    /** The view of the statistics screen's page of the given type. */
    private static View page(StatisticsFragment statistics, Class<? extends Fragment> type) {
        for (Fragment f : statistics.getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    private static boolean shows(View root, String text) {
        if (root == null) return false;
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }
}
