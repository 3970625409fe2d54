package jobs;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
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
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.help.views.HelpFragment;
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity;
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity;
import zendesk.support.Request;
import zendesk.support.Support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 30: the help page from the main screen's More tab, the about screen from sign-in, a
 * record's "report an issue" form, which refuses to send until a problem is ticked and then files
 * the report with the support service, and a web record's page in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HelpJobTest {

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
    public void helpOpensTheLibrarysHelpPage() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        MoreMenu.open(main, main.getString(R.string.HELP));
        // The help screen asks its web view for the help address of the library's configuration.
        Screens.await("the help page", () -> {
            HelpFragment help = find(main, HelpFragment.class);
            if (help == null || !Screens.shown(help.getView())) return false;
            WebView page = help.getView().findViewById(R.id.webview);
            return page != null && "http://127.0.0.1:8089/help".equals(shadowOf(page).getLastLoadedUrl());
        });
        Screens.settled("the main screen's first reads");
    }

    @Test
    public void aboutShowsTheAppsVersionFromSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        SignInForm form = SignInForm.open(Screens.start(app));
        // The sign-in screen's "about" entry.
        String about = app.getString(R.string.ABOUT_SECTION_TITLE);
        View screen = form.activity.getWindow().getDecorView();
        MoreMenu.tapWhenShown(screen, about);
        String version = app.getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION, "5.1.11");
        Screens.await("the about screen", () -> MoreMenu.withText(form.activity.getWindow().getDecorView(), version) != null);
    }

    @Test
    public void reportAnIssueChecksTheFormAndSendsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        // A record's detail, opened the way the catalogue does; its menu offers to report an issue.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("bundle_record_id", "101");
        host.getNavController().navigate(R.id.record_nav_graph, args);
        // The record screen's own tool bar; its overflow menu offers to report an issue.
        final androidx.appcompat.widget.Toolbar[] bar = new androidx.appcompat.widget.Toolbar[1];
        Screens.await("the record's menu", () -> {
            velvitro.reader.record.view.RecordFragment record = find(main, velvitro.reader.record.view.RecordFragment.class);
            bar[0] = record == null || record.getView() == null ? null : record.getView().findViewById(R.id.toolbar);
            android.view.MenuItem report = bar[0] == null ? null : bar[0].getMenu().findItem(R.id.action_report);
            // the record screen ignores its menu while its loading view shows
            View loading = record == null || record.getView() == null ? null : record.getView().findViewById(R.id.loading_view);
            return Screens.shown(bar[0]) && report != null && report.isVisible() && loading != null && loading.getVisibility() != View.VISIBLE;
        });
        androidx.appcompat.widget.Toolbar toolbar = bar[0];
        toolbar.getMenu().performIdentifierAction(R.id.action_report, 0);
        Intent next = Screens.awaitStarted(app);
        assertEquals(ReportIssueActivity.class.getName(), next.getComponent().getClassName());
        ReportIssueActivity report = Screens.open(ReportIssueActivity.class, next);
        int before = Support.INSTANCE.provider() == null ? 0 : Support.INSTANCE.provider().requestProvider().getRequests().size();

        // Details without a problem ticked: the form does not let it be sent.
        ButtonView send = report.findViewById(R.id.btnSend);
        android.widget.EditText details = report.findViewById(R.id.inputDetails);
        details.setText("La portada no carga");
        Screens.await("the form to settle", () -> !send.isEnabled());
        assertFalse(report.isFinishing());
        assertEquals(before, Support.INSTANCE.provider().requestProvider().getRequests().size());

        // With a problem ticked it is sent, and the form closes.
        Screens.tap(report.findViewById(R.id.cbOptions2));
        assertTrue(send.isEnabled());
        Screens.tap(send);
        Screens.await("the report to be sent", report::isFinishing);
        java.util.List<Request> filed = Support.INSTANCE.provider().requestProvider().getRequests();
        assertEquals(before + 1, filed.size());
        Request sent = filed.get(filed.size() - 1);
        assertEquals(app.getString(R.string.ZENDESK_REPORT_PROBLEM), sent.getSubject());
        assertTrue(sent.getDescription(), sent.getDescription().contains("101"));
        assertTrue(sent.getDescription(), sent.getDescription().contains("La portada no carga"));
        Screens.settled("the record's reads");
    }

    /**
     * A web resource of the catalogue (record 114, a link): its record's "view" button opens the
     * library's page for it in the app's own web view (ExternalLinkActivity), under the record's title.
     */
    @Test
    public void aWebRecordOpensInTheAppsWebView() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Loans.openRecord(main, "114");
        Loans.awaitButton(main, ButtonView.ButtonType.VISUALIZE);
        Screens.tap(main.findViewById(R.id.btnLoan));
        Intent next = Screens.awaitStarted(app);
        assertEquals(ExternalLinkActivity.class.getName(), next.getComponent().getClassName());
        ExternalLinkActivity page = Screens.open(ExternalLinkActivity.class, next);
        assertEquals("Museo del puerto en la red", String.valueOf(page.getSupportActionBar().getTitle()));
        WebView web = PdfJobTest.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(LibraryServer.BASE + "content/114.html", shadowOf(web).getLastLoadedUrl());
        Screens.settled("the record's reads");
    }

    static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
