/*
 * Decides whether the device looks rooted by checking for a Superuser APK file and then by trying
 * to start su. Whichever check succeeds first writes its label into a shared static status, which
 * getRootStatus returns.
 */
package app.reader.storage;

import java.io.File;

public class RootDetector {

    private static String rootStatus = "";

    /**
     * Starting the su process is the whole test; it is destroyed at once in finally and never
     * used.
     */
    private static boolean trySuCommand() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            rootStatus = "Can_Execute_Command_SU_Rooted";
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            if (process != null) {
				try { process.destroy(); } catch (Exception ignore) {}
            }
        }
    }

    public static String getRootStatus() {
        // isRooted runs first, so rootStatus holds the label of the check that just succeeded.
        return isRooted() ? rootStatus : "Not Rooted";
    }

    public static boolean isRooted() {
        // Short-circuit order means su is only tried when the Superuser APK file is absent.
        return hasSuperuserApp() || trySuCommand();
    }

    private static boolean hasSuperuserApp() {
        if ((new File("/system/app/Superuser.apk")).exists()) {
            rootStatus = "SuperUser_App_Rooted";
            return true;
        }
        return false;
    }

}
