/*
 * Counts app launches and reader events in the private ShareThisApp preferences. recordLaunch
 * stores the first-install date once, increments the launch counter and copies the stored values
 * into static fields. recordEvent writes to the same preferences, so its changes reach those
 * fields only on the next recordLaunch.
 */
package app.reader.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.Date;

public class ShareTracker {

    public static enum ShareEvent { DOWNLOAD_EVENT, READING_EVENT, RATED_EVENT }

    private static Tally tally = new Tally();
    private static WeakReference<androidx.appcompat.app.AppCompatActivity> activityRef = null;

    private static int launchTimes;
    private static boolean optedOut;

    private static boolean readingThresholdMet;
    private static long askLaterDate;

    private static SharedPreferences prefs;
    private static SharedPreferences getPrefs(Context c) { return c.getSharedPreferences("ShareThisApp", Context.MODE_PRIVATE); }

    // Logging is disabled
    private static void log(String msg) { }

    public static void recordLaunch(final Context context) {
        prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Set first install date for use of counting days from that point
        if (prefs.getLong("share_install_date", 0) == 0L)
            storeInstallDate(context, editor);

        // Read, increment, write: a stored 4 becomes 5, and a missing value becomes 1.
        int launch_times = prefs.getInt("share_launch_times", 0);
        launch_times++;
        editor.putInt("share_launch_times", launch_times);
        log("Launch times; " + launch_times);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new values, so the reads below see them.
        editor.apply();

        Date dateFirstInstalled = new Date(prefs.getLong("share_install_date", 0));
        launchTimes = prefs.getInt("share_launch_times", 0);
        optedOut = prefs.getBoolean("share_opt_out", false);
        prefs.getBoolean("share_event_rated", false);
        // With no saved ask-later date, this defaults to the current time rather than zero.
        askLaterDate = prefs.getLong("share_ask_later_date", System.currentTimeMillis());
        // Three or more recorded reading events meet the threshold; two do not.
        readingThresholdMet = prefs.getInt("share_event_reading", 0) >= 3;
    }

    public static void recordEvent(final Context context, ShareEvent event) {
        SharedPreferences p = context.getSharedPreferences("ShareThisApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        if (event == ShareEvent.READING_EVENT) {
            int i = p.getInt("share_event_reading", 0);
            // commit writes synchronously, unlike the apply used in recordLaunch.
            editor.putInt("share_event_reading", ++i).commit();
        } else if (event == ShareEvent.RATED_EVENT) {
            editor.putBoolean("share_event_rated", true).commit();
        }
    }

    private static void storeInstallDate(final Context context, final SharedPreferences.Editor editor) {
        Date installDate = new Date();
        PackageManager packManager = context.getPackageManager();
		PackageInfo packInfo;
		// If the package lookup fails, the install date stays at the current time.
		try {
            packInfo = packManager.getPackageInfo(context.getPackageName(),0);
            installDate = new Date(packInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException ignored) { }

        editor.putLong("share_install_date", installDate.getTime());
        log("First install: " + installDate);
    }

    public static class Tally {
        private int firstCount = 0;
        private int secondCount = 0;
        private int thirdCount = 0;
        private int fourthCount = 0;
        private final int capacity;
        public Tally() { this(10); }
        public Tally(int capacity) { this.capacity = capacity; }
    }

}
