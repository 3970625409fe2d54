package jobs;

import android.app.Application;
import android.content.Intent;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import ip.RecordDetailPresenter;
import mp.PhysicalCopyPresenter;
import mp.RecordNavigator;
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
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.utils.widgets.ButtonView;

import static org.junit.Assert.assertEquals;

/**
 * Job 8 (a record's detail): signed in as member 1001, the record screen's presenter loads record
 * 101 from the library's server (its title, availability and loan button), and pressing the loan
 * button borrows it. The screen's view and host are recorded, not drawn: what they are told is the
 * presenter's own doing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecordLoanButtonTest {

    /** Every call the presenter makes on the record view and the record host, in order. */
    private final List<Object[]> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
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

    @SuppressWarnings("unchecked")
    private <T> T recorded(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(new Object[]{method.getName(), args});
            return defaultOf(method);
        });
    }

    private static Object defaultOf(Method method) {
        Class<?> r = method.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        return null;
    }

    private Object[] call(String name) {
        for (Object[] c : calls) if (c[0].equals(name)) return c;
        return null;
    }

    private boolean called(String name, Object firstArg) {
        for (Object[] c : calls) {
            if (c[0].equals(name) && c[1] != null && firstArg.equals(c[1][0])) return true;
        }
        return false;
    }

    @Test
    public void recordLoadsAndTheLoanButtonBorrowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = StartJobTest.start(app);
        SignInForm form = SignInForm.open(next);
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(app).getComponent().getClassName());

        RecordDetailPresenter presenter = new RecordDetailPresenter(
                recorded(PhysicalCopyPresenter.class), recorded(RecordNavigator.class), app);
        presenter.repeatHold("101", "CATALOG");

        Screens.await("the record shown", () -> call("onRecordReady") != null);
        Record record = (Record) call("onRecordReady")[1][0];
        assertEquals("El faro del norte", record.getTitle());
        Screens.await("the loan button", () -> called("setButtonType", ButtonView.ButtonType.LOAN.getNumVal()));

        presenter.loadRelatedReviews(null);
        Screens.await("the loan done", () -> call("onCheckoutCompleted") != null);
        assertEquals(true, called("setLoanButtonType", ButtonView.ButtonType.ON_LOAN.getNumVal()));
    }
}
