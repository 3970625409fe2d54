/*
 * Stand-in for the ReactiveNetwork library (com.github.pwittchen:reactivenetwork), which no registry here
 * serves: only what app.network.ConnectivityMonitor calls. A snapshot of the active network's state.
 */
package com.github.pwittchen.reactivenetwork.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity {

    private final NetworkInfo.State state;
    private final int type;
    private final String typeName;

    private Connectivity(NetworkInfo.State state, int type, String typeName) {
        this.state = state;
        this.type = type;
        this.typeName = typeName;
    }

    /** Reads the active network of the context's connectivity service. */
    static Connectivity create(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return new Connectivity(NetworkInfo.State.DISCONNECTED, -1, "NONE");
        }
        return new Connectivity(info.getState(), info.getType(), info.getTypeName());
    }

    @Override
    public String toString() {
        return "Connectivity{state=" + state + ", type=" + type + ", typeName='" + typeName + "'}";
    }
}
