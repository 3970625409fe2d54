/*
 * Wraps Firebase Analytics as a lazily created singleton. On construction it asks Firebase
 * Messaging for the push token, which is stored in the session store if the request succeeds.
 * setUserProperties tags the analytics user with device and account details, and it relies on
 * getInstance having set the shared analytics object first.
 */
package ht;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

import q10.ServiceLocator;

import app.library.repository.SessionStore;

import app.reader.storage.AppUtils;
import app.reader.storage.RootDetector;

public class AnalyticsManager {

    private static FirebaseAnalytics firebaseAnalytics;
    private static AnalyticsManager instance;

    public AnalyticsManager(){
        registerPushToken();
    }

    /**
     * The first call builds the instance, which starts the token request; the analytics object is
     * created only once, from the context given on that call.
     */
    public static AnalyticsManager getInstance(Context ctx){
        if (instance == null){
            instance = new AnalyticsManager();
        }
        if (firebaseAnalytics == null){
            firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        }
        return instance;
    }

    /**
     * Failed token requests are dropped without retrying, so the session store keeps whatever
     * token it held before.
     */
    private static void sendPushToken(Task<String> task) {
        if(!task.isSuccessful()) {
            return;
        }

        final String registrationValue = task.getResult();

        ServiceLocator.lazy(SessionStore.class).getValue().setFirebaseToken(registrationValue);
    }

    private void registerPushToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(AnalyticsManager::sendPushToken);
    }

    /**
     * Device type is "TABLET" or "MOBILE" as reported by AppUtils; the user id comes from the
     * session store.
     */
    public void setUserProperties(){
        firebaseAnalytics.setUserProperty("param_device_name", AppUtils.getDeviceName());
        firebaseAnalytics.setUserProperty("param_device_type",
                AppUtils.isTablet()? "TABLET" : "MOBILE");
        firebaseAnalytics.setUserProperty("param_user_account",
                ServiceLocator.lazy(SessionStore.class).getValue().getUserName());
        firebaseAnalytics.setUserProperty("param_user_is_root", RootDetector.getRootStatus());
        firebaseAnalytics.setUserId(ServiceLocator.lazy(SessionStore.class).getValue().getUserId());
    }
}
