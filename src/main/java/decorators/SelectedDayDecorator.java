/*
 * A calendar decorator that gives the one day set through setDate the app colour as its selection
 * background.
 */
package decorators;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.eleo.R;

/**
 * The chosen issue day, shown on the app's colour.
 */
public class SelectedDayDecorator implements DayViewDecorator {
    private final ColorDrawable selection;
    /**
     * Null until setDate is called, and it can be set back to null; while null, no day is
     * decorated.
     */
    private CalendarDay date;

    public SelectedDayDecorator(Context context) {
        selection = new ColorDrawable(ContextCompat.getColor(context, R.color.app_color));
    }

    public void setDate(CalendarDay date) {
        this.date = date;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // CalendarDay compares by date, so any instance for the same day matches, not only the one
        // passed in.
        return date != null && date.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selection);
    }
}
