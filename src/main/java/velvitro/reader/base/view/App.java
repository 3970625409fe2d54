package velvitro.reader.base.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Process-wide state of the app: the application, the activity in front, whether the app runs
 * offline and whether the introduction pages were already asked for in this process.
 * init must be called from the Application's onCreate.
 */
public class App {

    private static Application instance;
    private static Activity currentActivity;
    private static boolean offlineMode;
    private static boolean introRequested;

    private App() {
        // Nothing
    }

    /**
     * Keeps the application and follows the activity in front from now on.
     */
    public static void init(Application application) {
        instance = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Nothing
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Nothing
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                // Nothing
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static boolean isOfflineMode() {
        return offlineMode;
    }

    public static void setOfflineMode(boolean offline) {
        offlineMode = offline;
    }

    /**
     * True once the introduction pages were asked for in this process, so they are not asked for
     * again until the next start.
     */
    public static boolean isIntroChecked() {
        return introRequested;
    }

    public static void setIntroRequested(boolean requested) {
        introRequested = requested;
    }
}
