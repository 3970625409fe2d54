/*
 * A text view for a reading time given in milliseconds. setTimeRead shows "--" for zero and the
 * formatDuration text otherwise, and it splits the time into hours, minutes and seconds. An
 * accessibility delegate rebuilds the content description from those parts each time accessibility
 * node info is initialized, so the spoken form follows the latest setTimeRead.
 */
package velvitro.reader.utils.widgets;

import es.velvitro.eleo.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.ButterKnife;

import androidx.core.view.AccessibilityDelegateCompat;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.reader.storage.AppUtils;

public class TimeTextView extends AppCompatTextView {
    @BindString(R.string.PLAYER_SECONDS)
    String strSeconds;
    @BindString(R.string.PLAYER_MINUTES)
    String strMinute;
    @BindString(R.string.PLAYER_HOUR)
    String strHour;
    @BindString(R.string.PLAYER_HOURS)
    String strHours;
    @BindString(R.string.FORMAT_HOUR)
    String timeFormat;

    /**
     * -1 marks that no time has been set yet.
     */
    private int hours = -1;
    private int minutes = -1;
    private int seconds = -1;

    public TimeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupAccessibility(context);
    }

    private void setupAccessibility(Context context) {
        // Binds the unit strings, which updateContentDescription joins into the spoken form.
        ButterKnife.bind(this);

        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                updateContentDescription();
            }
        });
    }

    private void updateContentDescription() {
        // Before any setTimeRead all parts are -1, so the display text is read as it is. After a
        // call all parts are at least 0, so the spoken form is built.
        if (getText().toString().equalsIgnoreCase("--") || hours >= 0 ||
                minutes >= 0 || seconds >= 0) {
            // Example: 3725000 ms gives hours 1, minutes 2 and seconds 5, read as "1" plus
            // strHours, "2" plus strMinute and "5" plus strSeconds, joined by spaces; hours 0
            // takes strHour.
            String contentDescription = String.valueOf(hours).concat(hours == 0 ? strHour : strHours)
                    .concat(" ")
                    .concat(String.valueOf(minutes))
                    .concat(strMinute)
                    .concat(" ")
                    .concat(String.valueOf(seconds))
                    .concat(strSeconds);
            setContentDescription(contentDescription);
        } else {
            setContentDescription(getText());
        }
    }

    public void setTimeRead(long timeRead) {
        if (timeRead == 0) {
            setText("--");
        } else {
            setText(AppUtils.formatDuration(timeRead, getContext()));
        }

        long totalSeconds = timeRead / 1000;
        hours = (int) (totalSeconds / 3600);
        minutes = (int) ((totalSeconds / 60) % 60);
        seconds = (int) (totalSeconds % 60);
    }
}
