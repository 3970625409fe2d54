package urls;

import android.util.Patterns;

import java.util.Locale;

/**
 * Checks and completes web addresses before they are handed to a browser.
 */
public final class UrlUtils {

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    private UrlUtils() {
    }

    /** An address written without its scheme (e.g. "www.example.org") needs one added. */
    public static boolean shouldNormalize(String url) {
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return !lower.isEmpty() && !lower.contains("://") && !lower.startsWith("mailto:")
                && !lower.startsWith("tel:");
    }

    /** Adds the http scheme to an address written without one. */
    public static String normalize(String url) {
        return HTTP + url.trim();
    }

    /** A web address a browser can open: http or https followed by a well-formed address. */
    public static boolean isValid(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return (lower.startsWith(HTTP) || lower.startsWith(HTTPS)) && Patterns.WEB_URL.matcher(url).matches();
    }
}
