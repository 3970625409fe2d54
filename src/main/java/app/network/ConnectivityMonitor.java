/*
 * Watches network connectivity and broadcasts it to registered listeners. init builds one
 * instance, which subscribes to ReactiveNetwork events on the io scheduler and handles them on the
 * main thread. Each event re-reads the active network from ConnectivityManager into the static
 * connected flag, then calls every listener with either the network kind from CookieHelper or a
 * disconnect. The listener list and the flag are static and shared. Listeners added before init
 * also receive the initial state that init pushes.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import com.github.pwittchen.reactivenetwork.library.Connectivity;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import ht.CrashlyticsLogger;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectivityMonitor {

    // holds list of connectivity listeners
    private static final List<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();

    private final Context context;
    /**
     * Set only by the first call to init.
     */
    private static ConnectivityMonitor instance;

    /** holds current state of connection */
    private static boolean connected = false;

    // constructor
    @SuppressLint("CheckResult")
    public ConnectivityMonitor(Context ctx) {
        // set context reference
        context = ctx;

        // use observer to detect connectivity changes
        ReactiveNetwork.observeNetworkConnectivity(ctx)
                // schedulers
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivityEvent -> onConnectivityChanged(ctx, connectivityEvent),
                        throwable -> onConnectivityError(throwable));
    }

    // add listener
    public static void addListener(final ConnectivityListener listener){

        // add listener if not present
        if (!listeners.contains(listener)) {
            // The contains check keeps a listener from being notified twice per change.
            listeners.add(listener);
        }

    }

    /**
     * Only the first call creates the monitor and pushes the state. Later calls do nothing and
     * ignore their context.
     */
    public static void init(Context context){

        // build singleton instance
        if (instance == null) {
            // build connectivity monitor-instance
            instance = new ConnectivityMonitor(context);
            // Reports the current state at once, so listeners need not wait for the first
            // connectivity event.
            refreshConnectionState(context);
        }
    }

    // remove listener
    public static void removeListener(final ConnectivityListener listener){
        if (listeners != null) {
            // Removal uses equals. A listener that is not registered leaves the list unchanged.
            listeners.remove(listener);
        }
    }

    // on state changed
    private static void refreshConnectionState(Context ctx) {
        // get connectivity manager
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // set internal connectivity
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // This is true only when an active network exists and reports itself connected. A
            // missing ConnectivityManager counts as disconnected.
            connected = (activeNetwork != null && activeNetwork.isConnected());
        } else {
            connected = false;
        }

        // report connectivity state
        notifyListeners(ctx);
    }

    /**
     * The event's content is only logged. The actual state is re-read from ConnectivityManager on
     * every event.
     */
    private void onConnectivityChanged(Context ctx, Connectivity event) {
        CrashlyticsLogger.logError(getClass().getName(), "Connectivity --> " + event.toString());
        refreshConnectionState(ctx);
    }

    /**
     * Errors are only logged, and listeners keep their last reported state.
     */
    private void onConnectivityError(Throwable throwable) {
        CrashlyticsLogger.logError(getClass().getName(), "Throwable --> " + throwable.getMessage());
    }

    // notify listeners state has changed
    private static void notifyListeners(Context ctx){
        // get network kind
        int networkKind = CookieHelper.getConnectionKind(ctx);

        // update state
        if (connected && networkKind != 0) {
            // Both checks must pass. A connected network that is neither Wi-Fi nor mobile gives
            // kind 0 and is reported as disconnected.
            notifyConnected(networkKind);
        } else {
            notifyDisconnected();
        }
    }

    private static void notifyConnected(int networkType ){
        // Listeners must not call addListener or removeListener from inside these callbacks,
        // because the for-each iterator over the ArrayList would throw
        // ConcurrentModificationException.
        for (ConnectivityListener listener : listeners) {
            listener.onConnected(networkType);
        }
    }

    private static void notifyDisconnected(){
        for (ConnectivityListener listener : listeners) {
            listener.onDisconnected();
        }
    }

}
