package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.eleo.R;

/**
 * Asks the member, once, to rate the app in its store after it has been opened a few times. The
 * main screen counts each launch and asks when the count is reached; "rate" opens the app's store
 * page.
 */
public final class RatingHelper {

    private static final String PREFERENCES = "rating_helper";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_ASKED = "asked";
    /** Launches before the member is asked. */
    private static final int LAUNCHES_BEFORE_ASKING = 5;

    private RatingHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Counts one more launch of the main screen. */
    public static void showRatingAfterLaunch(Activity activity) {
        SharedPreferences preferences = preferences(activity);
        preferences.edit().putInt(KEY_LAUNCHES, preferences.getInt(KEY_LAUNCHES, 0) + 1).apply();
    }

    /** Asks for a rating when enough launches were counted and the member was not asked before. */
    public static void showRatingIfEligible(Activity activity) {
        SharedPreferences preferences = preferences(activity);
        if (preferences.getBoolean(KEY_ASKED, false)
                || preferences.getInt(KEY_LAUNCHES, 0) < LAUNCHES_BEFORE_ASKING
                || activity.isFinishing()) {
            return;
        }
        preferences.edit().putBoolean(KEY_ASKED, true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.RATINGS_ASK_FOR_RATING_TITLE)
                .setMessage(R.string.RATINGS_ASK_FOR_RATING)
                .setPositiveButton(R.string.REUSABLE_KEY_RATE, (dialog, which) -> openStorePage(activity))
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on the device: nothing to open.
        }
    }
}
