package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import ip.RecordDetailPresenter;

import app.datasource.BookEntity;

import ip.StreamingCallback;

import streaming.StreamingDialogHelper;

import app.prefs.AppExtensionsKt;

import app.reader.storage.AppUtils;

import es.velvitro.eleo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import mp.FallbackView;
import mp.RecordNavigator;

import decorators.DisabledDayDecorator;
import decorators.TodayDecorator;
import decorators.MarkedDayDecorator;
import decorators.SelectedDayDecorator;

import androidx.recyclerview.widget.LinearLayoutManager;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.ButtonView.ButtonType;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import analytics.AnalyticsTracker;

import di.ServiceLocator;

import adapter.TextCallback;

/**
 * Lets the user pick an issue of a serial record: magazines get a horizontal list of issues, other
 * formats get a calendar with issue days marked. Issue dates are strings in yyyyMMdd form.
 */
public class IssueDateFragment extends BaseFragment implements OnDateSelectedListener, FallbackView, TextCallback {

    private boolean firstScroll = true;

    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.copies_recycle_view)
    RecyclerView mAvailabilityRecyclerView;
    @BindView(R.id.dateSelected)
    AppCompatTextView dateSelected;
    @BindView(R.id.btnPreview)
    ButtonView btnPreview;
    @BindView(R.id.btnLoan)
    ButtonView btnLoan;
    @BindView(R.id.recycleMagazine)
    RecyclerView mMagazineRecyclerView;
    @BindView(R.id.progressBar)
    NotTouchableLoadingView progressBar;

    CalendarDay selectedDay;
    SelectedDayDecorator selectedDecorator;
    DisabledDayDecorator disabledDecorator;
    private RecordDetailPresenter presenter;
    private RecordNavigator recordHost;
    private List<String> dates;
    private Record selectedRecord;
    private String selectedDate;
    private final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
    private StreamingDialogHelper streamingDialog;
    private AppCompatTextView titleView;

    public static IssueDateFragment newInstance() {
        Bundle args = new Bundle();

        IssueDateFragment fragment = new IssueDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The record may already be known at attach time; bindRecord runs again in onCreateView if
        // arguments carry one, and the argument record then wins.
        if (getParentFragment() instanceof RecordNavigator) {
            recordHost = (RecordNavigator) getParentFragment();
            Record currentRecord = recordHost.getCurrentRecord();
            if (currentRecord != null) {
                bindRecord(currentRecord);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_issue_date, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        if (AppUtils.isTablet()) {
            // Only tablets have this title view; before onCreateView it is null, so bindRecord
            // from onAttach skips the tablet title.
            titleView = (AppCompatTextView) rootView.findViewById(R.id.title);
        }

        if (getArguments() != null && getArguments().containsKey("bundle_record")) {
            Record record = getArguments().getParcelable("bundle_record");
            bindRecord(record);
        }

        // The presenter needs recordHost, so it is built after onAttach has had its chance to set
        // it; recordHost stays null if the parent fragment is not a RecordNavigator.
        presenter = new RecordDetailPresenter(this, recordHost, getContext());

        mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAvailabilityRecyclerView.setAdapter(presenter.getAvailabilityAdapter());
        mAvailabilityRecyclerView.setNestedScrollingEnabled(false);

        if (selectedRecord != null && selectedRecord.getFormat() != null && selectedRecord.getFormat().isMagazine()) {

            mMagazineRecyclerView.setVisibility(View.VISIBLE);
            mMagazineRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
            mMagazineRecyclerView.setAdapter(presenter.getMagazineAdapter(this));
            mMagazineRecyclerView.setNestedScrollingEnabled(false);

        } else setupCalendar();

        // dates is sorted newest first, so the first entry is the latest issue and is loaded by
        // default.
        if (dates != null && dates.size() > 0) {
            presenter.loadRecord(selectedRecord, dates.get(0));
            postProgressVisible(true);
            dateSelected.setText(AppUtils.formatRelativeDate(dates.get(0)));
        }

        return rootView;
    }


    private void bindRecord(Record record) {
        selectedRecord = record;
        // A record without issue dates gets an empty list, so later code can check size instead of
        // null.
        dates = selectedRecord.getIssues() != null ? selectedRecord.getIssues() : new ArrayList<>();
        setTitleAndShow(record.getTitle());

        if (AppUtils.isTablet() && titleView != null) {
            titleView.setText(record.getTitle());
        }

        // Reverse string order equals reverse date order only because every date is fixed-width
        // yyyyMMdd; e.g. "20240301" sorts before "20240215".
        Collections.sort(dates, Collections.reverseOrder());
    }

    private void setupCalendar() {

        calendarView.setVisibility(View.VISIBLE);
        selectedDecorator = new SelectedDayDecorator(baseActivity);
        disabledDecorator = new DisabledDayDecorator(baseActivity);
        MarkedDayDecorator markedDecorator = new MarkedDayDecorator(requireContext());

        calendarView.setOnDateChangedListener(this);

        // The disabled decorator is added before the selected one so the selected styling is
        // applied on top.
        calendarView.addDecorators(new TodayDecorator(baseActivity), disabledDecorator, selectedDecorator, markedDecorator);

        calendarView.setDayFormatter(IssueDateFragment::formatDayLabel);

        if (dates != null && dates.size() > 0) {

            for (String date : dates) markedDecorator.addDate(parseDay(date));

            // If the latest issue is not today it is selected and remembered in selectedDay;
            // otherwise it is only highlighted and selectedDay stays null.
            if (!parseDay(dates.get(0)).getDate().toString().equals(CalendarDay.today().getDate().toString())) {
                calendarView.setDateSelected(parseDay(dates.get(0)), true);
                selectedDecorator.setDate(parseDay(dates.get(0)));
                selectedDay = parseDay(dates.get(0));
            } else
                selectedDecorator.setDate(parseDay(dates.get(0)));

            // isToday compares only year and month, so any issue in the current month selects
            // today's date.
            if (isToday(dates.get(0))) {
                calendarView.setDateSelected(CalendarDay.today(), true);
            }

            scrollCalendarTo(dates.get(0));
            // Bounds are computed from a newest-first list: the latest issue gives the end of its
            // month and the oldest gives the 1st of its month. For dates 20240215 and 20231103 the
            // range is 2023-11-01 to 2024-02-29.
            String lastDatestr = dates.get(dates.size() - 1);
            CalendarDay minDay = parseMonthStart(lastDatestr);
            CalendarDay maxDay = parseMonthEnd(dates.get(0));
            calendarView.state().edit().setMinimumDate(minDay).setMaximumDate(maxDay).commit();

        }

    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

        selectedDate = formatDay(date);

        // Reference comparison, not equals: a different CalendarDay instance for the same day
        // still clears the old selection before reselecting.
        if (selectedDay != null && selectedDay != date) {
            calendarView.setDateSelected(selectedDay, false);
        }

        dateSelected.setText(AppUtils.formatRelativeDate(selectedDate));
        presenter.loadRecord(selectedRecord, selectedDate);
        postProgressVisible(true);

        calendarView.setDateSelected(date, true);
        selectedDecorator.setDate(date);
        widget.invalidateDecorators();

        // Only a real selection replaces selectedDay, so a deselect event keeps the previous day
        // for the next change.
        if (selected)
            selectedDay = date;

    }

    @Override
    public void hideLoading() {
        postProgressVisible(false);
    }

    @Override
    public void notifyChanged() {
        throw null;
    }

    @Override
    public void onCopiesUpdated() {
        hideLoading();

        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.post(this::refreshAvailability);
        }

        if (mMagazineRecyclerView != null && mMagazineRecyclerView.getVisibility() == View.VISIBLE) {

            // On the first load the list is refreshed and then scrolled to its last item after a
            // short delay so the adapter has laid out its items; later loads only refresh and
            // update the date label.
            if (firstScroll) {
                mMagazineRecyclerView.post(this::refreshMagazine);
                mMagazineRecyclerView.postDelayed(this::scrollMagazineToEnd, 200);
                firstScroll = false;
            } else {
                dateSelected.setText(AppUtils.formatRelativeDate(selectedDate));
                presenter.getMagazineAdapter(this).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void onText(String date) {
        selectedDate = date;
        presenter.loadRecord(selectedRecord, date);
        postProgressVisible(true);
    }

    public void startStreaming(final String resourceKey, Boolean prevent_multiple_intent) {

        if (streamingDialog == null) {
            streamingDialog = new StreamingDialogHelper((AppCompatActivity) requireActivity(), tracker);
        }

        presenter.openResource(resourceKey, prevent_multiple_intent, new StreamingCallback() {

            @Override
            public void onError(String message) {
                hideLoading();
                showMessage(message);
            }

            @Override
            public void onCancelled() {
                hideLoading();
            }

            public void onStreamingReady(String resourceKey) {
                recordHost.openResource(resourceKey);
            }

            @Override
            public void onSuccess(BookEntity loan) {
                hideLoading();
                streamingDialog.openLoan(loan, false);
            }

            public void onMobileDataWarning() {
                showTwoButtonDialog(
                        R.string.ALERT_TITLE_ATTENTION,
                        R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                        R.string.BUTTON_ACCESS,
                        () -> retryStreaming(resourceKey),
                        R.string.REUSABLE_KEY_CANCEL,
                        () -> doNothing()
                );
            }

            private static void doNothing() {
            }

            private void retryStreaming(String resourceKey) {
                startStreaming(resourceKey, Boolean.FALSE);
            }
        });
    }

    @OnClick(R.id.btnPreview)
    public void onClickPreview(View v) {
        presenter.loadRecordContent();
    }

    @OnClick(R.id.btnLoan)
    public void onClickLoan(View v) {

        // The button's current type decides the action; each branch compares against the numeric
        // value of a ButtonType.
        if (btnLoan.getTypeButton() == ButtonType.LOAN.getNumVal()) {
            showLoading();
            presenter.borrow(selectedDate);
        } else if (btnLoan.getTypeButton() == ButtonType.HOLD.getNumVal()) {
            showLoading();
            presenter.placeHold(selectedDate);
        } else if (btnLoan.getTypeButton() == ButtonType.ON_LOAN.getNumVal()) {
            showLoading();

            // Streaming key: record id and issue date
            String resourceKeyWithSelectedDate = selectedDate == null ?
                    selectedRecord.getRecordId() + "_" + dates.get(0) :
                    selectedRecord.getRecordId() + "_" + selectedDate;

            // TRUE is passed here, while the retry after the mobile-data warning passes FALSE.
            startStreaming(resourceKeyWithSelectedDate, Boolean.TRUE);

        } else if (recordHost != null && btnLoan.getTypeButton() == ButtonType.ALREADY_HOLD.getNumVal()) {
            recordHost.openHolds();
        } else if (btnLoan.getTypeButton() == ButtonType.DOWNLOAD_EPUB.getNumVal()) {
            presenter.onReadPressed();
        } else if (btnLoan.getTypeButton() == ButtonType.DOWNLOAD_PDF.getNumVal()) {
            presenter.onReadPressed();
        }

    }

    public void showLoading() {
        postProgressVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void refreshAvailability() {
        mAvailabilityRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void refreshMagazine() {
        mMagazineRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void scrollMagazineToEnd() {
        mMagazineRecyclerView.smoothScrollToPosition(mMagazineRecyclerView.getAdapter().getItemCount() - 1);
    }

    private static String formatDayLabel(CalendarDay day) {
        return AppExtensionsKt.formatDecimal(String.valueOf(day.getDay()));
    }

    private String formatDay(CalendarDay day) {
        String year = String.valueOf(day.getYear());
        String month = String.valueOf(day.getMonth());
        String dayOfMonth = String.valueOf(day.getDay());

        // Zero-pads month and day so the result matches yyyyMMdd, e.g. 2024, 3, 7 becomes
        // "20240307".
        String formattedMonth = month.length() == 1 ? "0" + month : month;
        String formattedDayOfMonth = dayOfMonth.length() == 1 ? "0" + dayOfMonth : dayOfMonth;

        return year + formattedMonth + formattedDayOfMonth;
    }

    private CalendarDay parseDay(String date) {// yyyyMMdd
        // The regex strips leading zeros but keeps a lone "0"; Integer.valueOf would parse "03"
        // anyway. A string shorter than 8 characters throws StringIndexOutOfBoundsException.
        return CalendarDay.from(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(4, 6).replaceFirst("^0+(?!$)", "")), Integer.valueOf(date.substring(6, 8).replaceFirst("^0+(?!$)", "")));
    }

    private CalendarDay parseMonthStart(String date) {// yyyyMMdd
        return CalendarDay.from(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(4, 6).replaceFirst("^0+(?!$)", "")), 1);
    }

    private CalendarDay parseMonthEnd(String date) {// yyyyMMdd
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            calendar.setTime(format.parse(date));
            // Calendar.MONTH is zero-based, hence +1; getActualMaximum gives 28–31 depending on
            // month and leap year.
            return CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date falls back to today rather than failing the calendar setup.
            return CalendarDay.today();
        }
    }


    private void showLoanButton() {
        btnLoan.setVisibility(View.VISIBLE);
    }

    private void setLoanButtonType(int type) {
        btnLoan.setTypeButton(type);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonState(int typeButton) {
        // Both updates are posted so they run on the UI thread in order, showing the button before
        // setting its type.
        btnLoan.post(this::showLoanButton);
        btnLoan.post(() -> setLoanButtonType(typeButton));
    }

    private boolean isToday(String fechaIssue) { // yyyyMMdd
        CalendarDay today = CalendarDay.today();

        int year = Integer.valueOf(fechaIssue.substring(0, 4));
        int month = Integer.valueOf(fechaIssue.substring(4, 6).replaceFirst("^0+(?!$)", ""));

        return today.getYear() == year && today.getMonth() == month;

    }

    private void scrollCalendarTo(String selected) { // yyyyMMdd
        Calendar dateSelected = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            dateSelected.setTime(format.parse(selected));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        // Signed month distance from now to the target; e.g. now 2024-05 and target 2023-11 gives
        // 12 + 4 - 10 = 6 steps. If parsing fails, dateSelected stays at now and no step is taken.
        int months = (calendar.get(Calendar.YEAR) - dateSelected.get(Calendar.YEAR)) * 12 + calendar.get(Calendar.MONTH) - dateSelected.get(Calendar.MONTH);

        for (int i = 0; i < Math.abs(months); i++) {
            if (months < 0)
                calendarView.goToNext();
            else if (months > 0)
                calendarView.goToPrevious();
        }

        calendarView.requestLayout();
    }


    /**
     * Posted through the view so callers from background callbacks still change visibility on the
     * UI thread.
     */
    private void postProgressVisible(boolean visible) {
        progressBar.post(() -> setProgressVisible(visible));
    }
}
