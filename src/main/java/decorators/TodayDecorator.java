package decorators;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * The issue calendar's first decorator: today's day in bold, so the member sees where the latest
 * issues stand against the current date.
 */
public class TodayDecorator implements DayViewDecorator {

    private final CalendarDay today = CalendarDay.today();

    public TodayDecorator(Context context) {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return today.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
