/*
 * A calendar decorator that matches every day and colours its text with the default text colour,
 * read once from resources when it is built.
 */
package decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.eleo.R;

/**
 * The calendar pickers' first decorator: every day in the app's default text colour.
 */
public class DayDecorator implements DayViewDecorator {
    private final int color;

    public DayDecorator(Context context) {
        // The colour is resolved once here and kept as an int, so a different colour needs a new
        // decorator.
        color = ContextCompat.getColor(context, R.color.text_color_default);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
