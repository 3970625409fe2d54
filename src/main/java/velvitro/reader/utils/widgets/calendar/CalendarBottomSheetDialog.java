/*
 * A bottom-sheet date picker. Once its view exists, it decorates a month calendar, preselects
 * either the given instant or today, and from then on keeps selectedDay and selectedMillis in step
 * with each tap. Select hands selectedMillis to the listener, if there is one, and closes the
 * sheet; Cancel only closes it. The listener is held only in a field, so a sheet built through the
 * no-argument constructor has none. The sheet is forced fully open each time it is shown.
 */
package velvitro.reader.utils.widgets.calendar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;

import app.prefs.AppExtensionsKt;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ButtonView;

import decorators.DayDecorator;
import decorators.SelectionDecorator;
import decorators.SelectionStateHelper;

public class CalendarBottomSheetDialog extends BottomSheetDialogFragment implements OnDateSelectedListener {
    public interface CalendarBottomSheetDialogListener {
        void onDateSelected(long selectedMillis);
    }

    private static final String ARG_INITIAL_MILLIS = "initialMillis";

    /**
     * Null when the sheet is built through the no-argument constructor; Select then only closes
     * the sheet.
     */
    private final CalendarBottomSheetDialogListener listener;
    /**
     * -1 or less means there is no preset instant, and setupCalendar then starts from today.
     */
    private long initialMillis;
    private SelectionDecorator selectionDecorator;
    private CalendarDay selectedDay;
    /**
     * Noon local time of the chosen day, except that a preset instant is kept exactly as given
     * until the first tap.
     */
    private long selectedMillis;

    @BindView(R.id.btnCancel)
    ButtonView btCancel;
    @BindView(R.id.btnSelect)
    ButtonView btSelect;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    DayDecorator dayDecorator;

    public CalendarBottomSheetDialog() {
        this(null, -1);
    }

    /**
     * initialMillis is kept in the arguments, so a recreated sheet preselects it too.
     */
    public CalendarBottomSheetDialog(CalendarBottomSheetDialogListener listener, long initialMillis) {
        this.initialMillis = initialMillis;
        this.listener = listener;
        Bundle args = new Bundle();
        args.putLong(ARG_INITIAL_MILLIS, initialMillis);
        setArguments(args);
    }

    private void setupCalendar() {
        // The helper turns a preset instant into a CalendarDay, and it is also added to the
        // calendar as a decorator.
        SelectionStateHelper stateHelper = new SelectionStateHelper(requireContext());

        calendarView.setVisibility(View.VISIBLE);
        dayDecorator = new DayDecorator(requireActivity());
        selectionDecorator = new SelectionDecorator(getActivity());
        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorators(dayDecorator, stateHelper, selectionDecorator);

        CalendarDay currentDay = CalendarDay.today();
        // Today is marked first in either branch. The branch below then selects the start day and
        // moves the visible month to it.
        calendarView.setDateSelected(currentDay, true);

        if (initialMillis > -1) {
            selectedMillis = initialMillis;
            stateHelper.setSelectedMillis(initialMillis);
            selectionDecorator.setSelectedMillis(initialMillis);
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

        // Day numbers are shown through formatDecimal, and invalidateDecorators redraws the
        // calendar with the selection set above.
        calendarView.setDayFormatter(CalendarBottomSheetDialog::formatDay);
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
        dismiss();
    }

    private void onSelectClick(View ignore) {
        if (listener != null) {
            listener.onDateSelected(selectedMillis);
        }
        dismiss();
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        // design_bottom_sheet is the Material container inside a BottomSheetDialog. Expanding it
        // opens the sheet at full height instead of its collapsed peek height.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(
                (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet)
        );

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private long dateToMillis(int day, int month, int year) {
        Calendar cal = Calendar.getInstance();
        // CalendarDay months count from 1 and Calendar months from 0, hence month - 1, and the
        // hour is fixed at noon. set leaves seconds and milliseconds alone, so they keep the
        // values of the current clock.
        cal.set(year, month - 1, day, 12, 0);
        return cal.getTime().getTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start instant is read back from the arguments, so it is still there when the
        // fragment is recreated.
        initialMillis = requireArguments().getLong(ARG_INITIAL_MILLIS);
        setStyle(0, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(0, R.style.BottomSheetDialogTheme);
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
        // and then selected again just below.
        if (selectedDay != null && selectedDay != date) {
            calendarView.setDateSelected(selectedDay, false);
        }

        calendarView.setDateSelected(date, true);
        selectionDecorator.setSelectedDay(date);
        calendarView.invalidateDecorators();

        // selectedMillis follows every callback, but selectedDay changes only when the callback
        // reports a selection.
        if (selected) {
            selectedDay = date;
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The cast on the line above relies on BottomSheetDialogFragment building a
        // BottomSheetDialog. The show listener expands the sheet each time the dialog appears.
        dialog.setOnShowListener(CalendarBottomSheetDialog::expandBottomSheet);
        return dialog;
    }
}
