package decorators;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * Holds the calendar pickers' chosen day (set as a day or as an instant); the chosen day stays
 * selectable whatever other decorators say.
 */
public class SelectionStateHelper implements DayViewDecorator {
    private CalendarDay selectedDay;

    public SelectionStateHelper(Context context) {
    }

    public void setSelectedMillis(long millis) {
        selectedDay = CalendarDay.from(new Date(millis));
    }

    public void setSelectedDay(CalendarDay day) {
        selectedDay = day;
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return selectedDay != null && selectedDay.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(false);
    }
}
