/*
 * A calendar decorator that gives one chosen day the app colour as its selection background. The
 * day is set either directly or from an instant in milliseconds.
 */
package decorators;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

import es.velvitro.eleo.R;

/**
 * The calendar pickers' chosen day, shown on the app's colour.
 */
public class SelectionDecorator implements DayViewDecorator {
    private final ColorDrawable selection;
    private CalendarDay selectedDay;

    public SelectionDecorator(Context context) {
        selection = new ColorDrawable(ContextCompat.getColor(context, R.color.app_color));
    }

    public void setSelectedMillis(long millis) {
        // The instant passes through a Date, so the day depends on the time zone: for example,
        // 23:30 UTC falls on the next day in a zone ahead of UTC.
        selectedDay = CalendarDay.from(new Date(millis));
    }

    public void setSelectedDay(CalendarDay day) {
        selectedDay = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null selection decorates no day.
        return selectedDay != null && selectedDay.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selection);
    }
}
