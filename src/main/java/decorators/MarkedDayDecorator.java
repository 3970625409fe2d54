/*
 * A calendar decorator for days added one at a time: each added day is enabled and gets a dot in
 * the app colour.
 */
package decorators;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.HashSet;
import java.util.Set;

import es.velvitro.eleo.R;

/**
 * The days that have an issue: they can be chosen, and a dot in the app's colour marks them.
 */
public class MarkedDayDecorator implements DayViewDecorator {
    /**
     * A HashSet, so adding the same day twice keeps one entry; lookups depend on CalendarDay
     * equality.
     */
    private final Set<CalendarDay> dates = new HashSet<>();
    private final int color;

    public MarkedDayDecorator(Context context) {
        color = ContextCompat.getColor(context, R.color.app_color);
    }

    public void addDate(CalendarDay day) {
        dates.add(day);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Sets the day enabled even where another decorator has disabled it.
        view.setDaysDisabled(false);
        view.addSpan(new DotSpan(DotSpan.DEFAULT_RADIUS, color));
    }
}
