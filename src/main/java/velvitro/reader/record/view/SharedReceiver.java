package velvitro.reader.record.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import locator.ServiceLocator;

import analytics.AnalyticsTracker;

/**
 * Clase encargada de recibir el intent generado al compartir un link rebuscador por otras apps.
 */
public class SharedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is null when no component was chosen, in which case nothing is tracked.
        ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

        if (componentName != null) {
            final AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
            analyticsTracker.trackEvent("EVENT_SHARE_TITLE_CONFIRM");
        }

        // Stops an ordered broadcast from going on to lower-priority receivers.
        abortBroadcast();
    }
}
