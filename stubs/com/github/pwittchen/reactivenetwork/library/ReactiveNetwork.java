/*
 * Stand-in for the ReactiveNetwork library (com.github.pwittchen:reactivenetwork), which no registry here
 * serves: only what app.network.ConnectivityMonitor calls. Emits the current network state, then a new one
 * on each connectivity broadcast, until unsubscribed.
 */
package com.github.pwittchen.reactivenetwork.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public final class ReactiveNetwork {

    private ReactiveNetwork() {
    }

    @SuppressWarnings("deprecation")
    public static Observable<Connectivity> observeNetworkConnectivity(final Context context) {
        return Observable.create(subscriber -> {
            final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(Connectivity.create(app));
                    }
                }
            };
            app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            subscriber.add(Subscriptions.create(() -> app.unregisterReceiver(receiver)));
            subscriber.onNext(Connectivity.create(app));
        });
    }
}
