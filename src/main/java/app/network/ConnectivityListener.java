/*
 * Callbacks from ConnectivityMonitor. onConnected receives kind 1 for Wi-Fi or 2 for mobile.
 */
package app.network;

public interface ConnectivityListener {
    void onDisconnected();

    void onConnected(int networkType);
}
