/*
 * Manages WebView cookies and classifies the current network. Creating an instance enables cookies
 * in the shared CookieManager, stores a fixed cookie for the session's cookie domain and flushes
 * it to storage. storeCookie also records the expiry of an AWSALB cookie in SessionStore before
 * setting the cookie. The static helpers map the active network to 1 for Wi-Fi, 2 for mobile and 0
 * for anything else. ConnectivityMonitor uses that kind when it notifies listeners, while
 * hasInternetConnection checks transports directly through Koin's Context.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.CookieManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.library.repository.SessionStore;

public class CookieHelper {

    /**
     * Resolved from Koin when the object is built. It supplies the cookie domain and URL and
     * receives the AWSALB expiry.
     */
    private final SessionStore settings = org.koin.java.KoinJavaComponent.get(SessionStore.class);
    private final CookieManager cookieManager;

    public CookieHelper() {
        cookieManager = CookieManager.getInstance();
        // Cookies must be accepted before the fixed cookie is stored in the next call.
        cookieManager.setAcceptCookie(true);
        storeCookie(settings.getCookieDomain(), "cookiesPanelInfoClosed=true;");
        flushCookies();
    }

    /**
     * Static, so it works without an instance. It removes every cookie with no callback, then
     * flushes.
     */
    public static void clearCookies(){
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    // get connection type: 1 wifi, 2 mobile, 0 none
    private static int getNetworkType(Context ctx) {
        // reference cm
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // check if network info is available
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network gives 0, and so does any type other than Wi-Fi or mobile, such as
        // Ethernet.
        if(ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wifi connected
                return 1;
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile connected
                return 2;
            }
        }

        // No internet connection present
        return 0;
    }

    // get network kind
    static int getConnectionKind(Context ctx) {
        // Passes 1 and 2 through and collapses every other value to 0. It is package-private for
        // ConnectivityMonitor.
        int networkType = CookieHelper.getNetworkType(ctx);
        switch (networkType) {
            case 1:
                // wifi
                return 1;

            case 2:
                // mobile
                return 2;

            default:
                // offline
                return 0;
        }
    }

    // Check Internet Connection
    public static boolean hasInternetConnection() {
        // The Context comes from Koin, so callers pass nothing.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ((Context) org.koin.java.KoinJavaComponent.inject(Context.class).getValue()).getSystemService(Context.CONNECTIVITY_SERVICE);
        // On API 23 and above, the active network counts only if its capabilities include Wi-Fi,
        // cellular or VPN transport. Null capabilities fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true;
                    }
                    return false;
                }
            }
        } else {
            if (connectivityManager != null) {
                // Below API 23, any active network info counts, without checking isConnected.
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null;
            }
        }
        return false;
    }

    public static boolean isMobileNetwork(Context ctx) {
        // True only for TYPE_MOBILE, that is kind 2.
        return CookieHelper.getNetworkType(ctx) == 2;
    }

    public void storeCookie(String url, String cookies) {
        // remember the expiry of the AWSALB cookie
        if (cookies.contains("AWSALB")) {
            try {
                // The 8 skips the length of "Expires=". The date runs from there to the first ";
                // Path". A missing marker or an unparsable date throws, which is caught below.
                String datePart = cookies.substring(cookies.lastIndexOf("Expires=") + 8, cookies.indexOf("; Path"));

                // Locale.US lets English day and month names parse whatever the device locale is.
                DateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                Date expDate = formatter.parse(datePart);
                if (expDate != null) {
                    // Stored as epoch milliseconds.
                    settings.setAwsAlbExpiry(expDate.getTime());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cookie is set even when expiry parsing failed.
        cookieManager.setCookie(url, cookies);
    }

    public String getCookie(){
        String CookieValue = cookieManager.getCookie(settings.getCookieUrl());
        // A missing cookie becomes "", never null.
        return CookieValue == null ? "" : CookieValue;
    }

    public void flushCookies() {
        org.koin.java.KoinJavaComponent.inject(Context.class);
        // Writes in-memory cookies to persistent storage.
        cookieManager.flush();
    }
}
