/*
 * View intent for a URL that prefers a handler outside this app's own packages. The URL is
 * normalized when needed at construction; openInExternalBrowser picks the first matching activity
 * whose task affinity lacks the app's prefix, starts it only for a valid URL, and shows an error
 * dialog when no activity can handle it.
 */
package velvitro.reader.main.view.intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import di.ServiceLocator;

import app.photodialog.AlertDialogBuilder;

import es.velvitro.eleo.R;

import java.util.List;

import urls.UrlUtils;

public class OpenExternalBrowserIntent extends Intent {

    public OpenExternalBrowserIntent(String url) {
        super(Intent.ACTION_VIEW, parseUri(url));
        // Lets the intent start from a context that is not an activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static Uri parseUri(String url) {
        Uri uri = null;
        // about:blank, in any letter case, leaves the data null, so openInExternalBrowser never
        // starts the intent.
        if (!url.equalsIgnoreCase("about:blank")) {
            uri = Uri.parse(UrlUtils.shouldNormalize(url) ? UrlUtils.normalize(url) : url);
        }
        return uri;
    }

    private ActivityInfo findExternalBrowser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(this, 0);

        for (ResolveInfo resolveInfo : activities) {
            // Handlers whose task affinity starts with the app's own prefix are skipped; a null
            // result leaves the package unset so normal resolution applies.
            if (!resolveInfo.activityInfo.applicationInfo.taskAffinity.startsWith("es.velvitro")) {
                return resolveInfo.activityInfo;
            }
        }
        return null;
    }

    public void openInExternalBrowser() {
        Context context = ServiceLocator.inject(Context.class).getValue();
        try {

            if (findExternalBrowser(context) != null) {
                setPackage(findExternalBrowser(context).packageName);
            }

            if (getData() != null && UrlUtils.isValid(getData().toString())) {
                context.startActivity(this);
            }
        } catch (ActivityNotFoundException noBrowserAvailable) {
            new AlertDialogBuilder(context)
                    .setMessage(R.string.ERROR_NO_BROWSER_DETECTED)
                    .setTitle(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
