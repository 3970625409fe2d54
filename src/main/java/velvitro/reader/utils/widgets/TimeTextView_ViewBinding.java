/*
 * Loads TimeTextView's five strings from the resources of the given context into its fields. The
 * deprecated constructor that takes a View only passes on that view's context.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

public class TimeTextView_ViewBinding implements Unbinder {
    @Deprecated
    public TimeTextView_ViewBinding(TimeTextView target, View source) {
        this(target, source.getContext());
    }

    public TimeTextView_ViewBinding(TimeTextView target, Context context) {
        Resources res = context.getResources();
        // Each string is read once here, so the field keeps the value from the configuration in
        // effect at binding time.
        target.strSeconds = res.getString(R.string.PLAYER_SECONDS);
        target.strMinute = res.getString(R.string.PLAYER_MINUTES);
        target.strHour = res.getString(R.string.PLAYER_HOUR);
        target.strHours = res.getString(R.string.PLAYER_HOURS);
        target.timeFormat = res.getString(R.string.FORMAT_HOUR);
    }

  @Override
  public void unbind() {
    // Only resources were bound: there are no views or listeners to release.
  }
}
