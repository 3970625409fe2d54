/*
 * A dialog-style date picker that works like the bottom-sheet one and reuses its layout. The
 * selection helper is created on attach, the start instant is read from the arguments in onCreate,
 * and the calendar and buttons are set up once the view exists. Taps keep selectedDay and
 * selectedMillis in step. Select reports selectedMillis and Cancel reports onCancel to the
 * listener when there is one, and both then close the dialog.
 */
package velvitro.reader.utils.widgets.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;

import app.prefs.AppExtensionsKt;

import velvitro.reader.utils.widgets.ButtonView;

import es.velvitro.eleo.R;

import decorators.DayDecorator;
import decorators.SelectionDecorator;
import decorators.SelectionStateHelper;

public class CalendarTabletDialog extends DialogFragment implements OnDateSelectedListener {
    public interface CalendarTabletDialogListener {
        void onDateSelected(long selectedMillis);

        void onCancel();
    }

    private static final String ARG_INITIAL_MILLIS = "initialMillis";

    /**
     * Created in onAttach, so it already exists when setupCalendar runs from onViewCreated.
     */
    private SelectionStateHelper stateHelper;
    /** None once the system has recreated the dialog (a rotation, a restored process). */
    private CalendarTabletDialogListener listener;
    private long initialMillis;
    private SelectionDecorator selectionDecorator;
    private CalendarDay selectedDay;
    /**
     * Noon local time of the tapped day, or the preset instant exactly as given until the first
     * tap.
     */
    private long selectedMillis;

    @BindView(R.id.btnCancel)
    ButtonView btCancel;
    @BindView(R.id.btnSelect)
    ButtonView btSelect;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    DayDecorator dayDecorator;

    public CalendarTabletDialog() {
        this(null, -1);
    }

    /**
     * initialMillis above -1 preselects that instant; otherwise today is used. It is kept in the
     * arguments, so a recreated dialog preselects it too.
     */
    public CalendarTabletDialog(CalendarTabletDialogListener listener, long initialMillis) {
        this.listener = listener;
        this.initialMillis = initialMillis;
        Bundle args = new Bundle();
        args.putLong(ARG_INITIAL_MILLIS, initialMillis);
        setArguments(args);
    }

    private void setupCalendar() {
        calendarView.setVisibility(View.VISIBLE);
        dayDecorator = new DayDecorator(requireActivity());
        selectionDecorator = new SelectionDecorator(getActivity());
        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorators(dayDecorator, stateHelper, selectionDecorator);
        // Day numbers are shown through formatDecimal.
        calendarView.setDayFormatter(CalendarTabletDialog::formatDay);

        CalendarDay currentDay = CalendarDay.today();
        // Today is marked first. The branch below then selects the start day and scrolls the
        // calendar to its month.
        calendarView.setDateSelected(currentDay, true);

        if (initialMillis > -1) {
            selectedMillis = initialMillis;
            stateHelper.setSelectedMillis(initialMillis);
            selectionDecorator.setSelectedMillis(initialMillis);
            // The helper turns the preset instant into the CalendarDay that is then selected and
            // shown.
            selectedDay = stateHelper.getSelectedDay();

            calendarView.setDateSelected(stateHelper.getSelectedDay(), true);
            calendarView.setCurrentDate(stateHelper.getSelectedDay());
        } else {
            // Today's value goes through dateToMillis, so it falls at noon.
            selectedMillis = dateToMillis(currentDay.getDay(), currentDay.getMonth(), currentDay.getYear());
            stateHelper.setSelectedDay(currentDay);
            selectionDecorator.setSelectedDay(currentDay);
            selectedDay = currentDay;

            calendarView.setDateSelected(currentDay, true);
            calendarView.setCurrentDate(currentDay);
        }

        // Redraws the decorators so the selection set above becomes visible.
        calendarView.invalidateDecorators();
    }


    private void setupButtons() {
        btCancel.setOnClickListener(this::onCancelClick);
        btSelect.setOnClickListener(this::onSelectClick);
    }

    private static String formatDay(CalendarDay calendarDay) {
        return AppExtensionsKt.formatDecimal(String.valueOf(calendarDay.getDay()));
    }

    private void onCancelClick(View ignore) {
        // The listener, if the dialog has one, hears about cancel before the dialog closes.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onSelectClick(View ignore) {
        if (listener != null) {
            listener.onDateSelected(selectedMillis);
        }
        dismiss();
    }

    private long dateToMillis(int day, int month, int year) {
        Calendar cal = Calendar.getInstance();
        // month - 1 maps CalendarDay's 1-based month to Calendar's 0-based one, and noon is fixed.
        // Seconds and milliseconds keep the values of the current clock because set leaves them
        // alone.
        cal.set(year, month - 1, day, 12, 0);
        return cal.getTime().getTime();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        stateHelper = new SelectionStateHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialMillis = requireArguments().getLong(ARG_INITIAL_MILLIS);

        // Style 0 is the normal dialog style, here with the BaseAlertDialog theme.
        setStyle(0, R.style.BaseAlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bottom-sheet layout is reused, so the same view ids bind here.
        View v = inflater.inflate(R.layout.dialog_calendar_bottom, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupCalendar();
        setupButtons();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedMillis = dateToMillis(date.getDay(), date.getMonth(), date.getYear());

        // The comparison is by reference, so an equal but distinct CalendarDay is cleared first
        // and then selected again on the next step.
        if (selectedDay != null && selectedDay != date) {
            calendarView.setDateSelected(selectedDay, false);
        }

        calendarView.setDateSelected(date, true);
        selectionDecorator.setSelectedDay(date);
        calendarView.invalidateDecorators();

        // selectedMillis follows every callback, while selectedDay changes only for callbacks that
        // report a selection.
        if (selected) {
            selectedDay = date;
        }
    }
}
