package decorators;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Every day of the issue calendar starts disabled; the days with an issue are enabled again by the
 * marked-day decorator added after this one.
 */
public class DisabledDayDecorator implements DayViewDecorator {

    public DisabledDayDecorator(Context context) {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
