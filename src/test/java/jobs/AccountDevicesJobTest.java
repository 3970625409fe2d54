package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.google.gson.JsonElement;
import es.velvitro.eleo.R;
import java.util.HashMap;
import java.util.Map;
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
import velvitro.reader.deactivateDevice.view.DeactivateActivity;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;

/**
 * Job 21, devices: with the account active on as many devices as the library allows, the sign-in
 * opens the devices screen, where one is deactivated (on the server too), and the sign-in goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountDevicesJobTest {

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

    /** The member's devices as the server keeps them: deviceId -> active. */
    private static Map<String, Boolean> devices() {
        Map<String, Boolean> out = new HashMap<>();
        for (JsonElement d : MoreMenu.serverGet("1001", "lectura1", "activations?userId=1001").getAsJsonArray()) {
            out.put(d.getAsJsonObject().get("deviceId").getAsString(), d.getAsJsonObject().get("active").getAsBoolean());
        }
        return out;
    }

    @Test
    public void withTooManyDevicesOneIsDeactivatedAndTheSignInGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The member's account is active on three other devices, the library's most.
        for (String name : new String[]{"Tableta", "Portatil", "Movil"}) {
            MoreMenu.serverPost("activations", "{\"userId\":\"501\",\"clientCode\":\"velvitro-demo\",\"deviceId\":\"" + name
                    + "-id\",\"deviceName\":\"" + name + "\",\"deviceModel\":\"" + name + "\",\"active\":true}");
        }
        SignInForm form = SignInForm.open(Screens.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        MoreMenu.pressInDialog(app.getString(R.string.REUSABLE_KEY_ACCEPT));

        // The devices screen lists them; a tap deactivates one, on the server too.
        Intent devicesIntent = Screens.awaitStarted(app);
        assertEquals(DeactivateActivity.class.getName(), devicesIntent.getComponent().getClassName());
        DeactivateActivity devices = Screens.open(DeactivateActivity.class, devicesIntent);
        Screens.await("the member's devices", () -> MoreMenu.withText(devices.getWindow().getDecorView(), "Portatil") != null);
        Screens.tap(((View) MoreMenu.withText(devices.getWindow().getDecorView(), "Portatil").getParent()).findViewById(R.id.btnDeactivate));
        MoreMenu.dialogShowing(app.getString(R.string.DEVICES_MANAGEMENT_CONFIRMATION));
        assertEquals(Boolean.FALSE, devices().get("Portatil-id"));
        assertEquals(Boolean.TRUE, devices().get("Tableta-id"));

        // Back on the sign-in screen, the member now gets in.
        devices.getOnBackPressedDispatcher().onBackPressed();
        form.pressSignIn();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted(app).getComponent().getClassName());
    }

}
