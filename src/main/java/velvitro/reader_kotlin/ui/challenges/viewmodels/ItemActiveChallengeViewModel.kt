/*
 * Turns one ChallengeUi into the LiveData for a row in the challenge list: name, icon, creator
 * label, description, progress, start date, a days-remaining or outcome label with a status
 * circle, and the visibility of the remove control. bind is the only public method; it calls one
 * private setter per field group, and each setter writes only its own LiveData. The constructor's
 * isTablet and typeView change only the creator wording. The description resource is chosen by
 * frequency, then challenge type, then whether the target is exactly 1, and the helpers throw for
 * combinations they have no text for.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import android.text.format.DateUtils
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.databinding.BookUsageInfo
import app.prefs.formatDecimal

import challenges.list.ChallengeListAdapter.ViewMode

import domain.ChallengeStatus
import domain.ChallengeType
import domain.Frequency

import es.velvitro.eleo.R

import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

import java.text.DateFormat
import java.util.Locale

class ItemActiveChallengeViewModel(
    val isTablet: Boolean,
    val typeView: ViewMode
) : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String>
        get() = _name

    private val _createdBy = MutableLiveData<Int>()
    val createdBy: LiveData<Int>
        get() = _createdBy

    private val _description = MutableLiveData<BookUsageInfo>()
    val description: LiveData<BookUsageInfo>
        get() = _description

    private val _icon = MutableLiveData<Int>()
    val icon: LiveData<Int>
        get() = _icon

    /**
     * Plain var, not LiveData: it is 100 until setProgress replaces it with the challenge target,
     * without notifying observers.
     */
    var progressBarMax = 100
    private val _progressBarProgress = MutableLiveData<Int>()
    val progressBarProgress: LiveData<Int>
        get() = _progressBarProgress

    private val _startDate = MutableLiveData<String>()
    val startDate: LiveData<String>
        get() = _startDate

    private val _tintCircleState = MutableLiveData<Int>()
    val tintCircleState: LiveData<Int>
        get() = _tintCircleState

    private val _circleStateVisibility = MutableLiveData<Int>()
    val circleStateVisibility: LiveData<Int>
        get() = _circleStateVisibility

    private val _daysRemaining = MutableLiveData<BookUsageInfo>()
    val daysRemaining: LiveData<BookUsageInfo>
        get() = _daysRemaining

    private val _visibilityRemove = MutableLiveData<Int>()
    val visibilityRemove: LiveData<Int>
        get() = _visibilityRemove

    /**
     * Used for NO_TIME_UNIT. A quantity of exactly 1 picks the singular text; anything else, 0
     * included, picks the plural one.
     */
    private fun getResourceDescriptionByType(type: ChallengeType, quantity: Int) =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR
                else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS
            }
            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_BORROW_1_BOOK
                else R.string.CHALLENGES_DESCRIPTION_BORROW_X_BOOKS
            }
            ChallengeType.TITLES_READ_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK
                else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS
            }
            else -> throw IllegalStateException("Unexpected value: $type")
        }

    /**
     * Covers only reading time and titles read, so a CHECKOUT_TITLES_CHALLENGE with DAY frequency
     * throws IllegalStateException out of bind; the month and week helpers below behave the same
     * way.
     */
    private fun getResourceDescriptionDayByType(type: ChallengeType, quantity: Int) =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_DAY
                else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_DAY
            }
            ChallengeType.TITLES_READ_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_DAY
                else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_DAY
            }
            else -> throw IllegalStateException("Unexpected value: $type")
        }

    private fun getResourceDescriptionMonthByType(type: ChallengeType, quantity: Int) =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_MONTH
                else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_MONTH
            }
            ChallengeType.TITLES_READ_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_MONTH
                else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_MONTH
            }
            else -> throw IllegalStateException("Unexpected value: $type")
        }

    private fun getResourceDescriptionWeekByType(type: ChallengeType, quantity: Int) =
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_WEEK
                else R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_WEEK
            }
            ChallengeType.TITLES_READ_CHALLENGE -> {
                if (quantity == 1) R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_WEEK
                else R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_WEEK
            }
            else -> throw IllegalStateException("Unexpected value: $type")
        }

    /**
     * A tablet in ITEM_MODE_NORMAL gets the short labels, administrator or you; every other
     * combination gets the created-by wording.
     */
    private fun setCreatedBy(ui: ChallengeUi) {
        if (isTablet && typeView == ViewMode.ITEM_MODE_NORMAL) {
            if (ui.isCreatedByAdmin) _createdBy.value = R.string.REUSABLE_KEY_ADMINISTRATOR
            else _createdBy.value = R.string.REUSABLE_KEY_YOU
        } else {
            if (ui.isCreatedByAdmin) _createdBy.value = R.string.CHALLENGES_CREATED_BY_ADMIN
            else _createdBy.value = R.string.CHALLENGES_CREATED_BY_USER
        }
    }

    /**
     * A FINISHED challenge shows the circle, with tint and label chosen by isCompleted, and
     * ignores endDate. Any other status hides the circle and derives the label from the time left;
     * the tint is not set in that branch and keeps whatever value it already had.
     */
    private fun setDaysRemaining(status: ChallengeStatus, endDate: Long, isCompleted: Boolean) {
        if (status == ChallengeStatus.FINISHED) {
            if (isCompleted) {
                _tintCircleState.value = R.color.color_104
                _daysRemaining.value =
                    BookUsageInfo(R.string.REUSABLE_KEY_COMPLETED, true, "")
            } else {
                _tintCircleState.value = R.color.color_110
                _daysRemaining.value =
                    BookUsageInfo(R.string.REUSABLE_KEY_NOT_COMPLETED, true, "")
            }
            _circleStateVisibility.value = VISIBLE
        } else {
            _circleStateVisibility.value = GONE

            // Division truncates toward zero: 1 day 1 hour left gives days 1 and a positive
            // remainder, shown as 2; 23 hours left or 23 hours past the end both give 0, ends
            // today; 25 hours past the end gives -1, finished.
            val diff = endDate - System.currentTimeMillis()
            val remainder = diff % DateUtils.DAY_IN_MILLIS
            val days = (diff / DateUtils.DAY_IN_MILLIS).toInt()

            _daysRemaining.value = when {
                days == 0 ->
                    BookUsageInfo(R.string.REUSABLE_KEY_ENDS_TODAY, true, "")
                days < 0 ->
                    BookUsageInfo(R.string.CHALLENGES_STATUS_FINISHED, true, "")
                else -> {
                    // A started day counts as a whole remaining day
                    val daysValue = if (remainder > 0) days + 1 else days
                    BookUsageInfo(
                        R.string.REUSABLE_KEY_REMAINING_DAYS,
                        true,
                        " ${daysValue.toString().formatDecimal()}"
                    )
                }
            }
        }
    }

    private fun setDescription(ui: ChallengeUi) {
        val target = ui.target
        // The end date, formatted in the default locale's medium style, is the date argument of
        // every description text.
        val dateTarget = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            .format(ui.endDate)
        // Each frequency maps to its own helper; NO_TIME_UNIT uses the texts without a period.
        val resourceDescriptionDayByType = when (ui.frequency) {
            Frequency.DAY ->
                getResourceDescriptionDayByType(ui.type, target)
            Frequency.WEEK ->
                getResourceDescriptionWeekByType(ui.type, target)
            Frequency.MONTH ->
                getResourceDescriptionMonthByType(ui.type, target)
            Frequency.NO_TIME_UNIT ->
                getResourceDescriptionByType(ui.type, target)
        }

        // The singular texts take only the date, the plural ones the count and the date: a target
        // of 3 gives BookUsageInfo(res, false, 3, date).
        _description.value = if (target == 1) {
            BookUsageInfo(resourceDescriptionDayByType, false, dateTarget)
        } else {
            BookUsageInfo(resourceDescriptionDayByType, false, target, dateTarget)
        }
    }

    /**
     * A statement when without else: a type other than these three leaves the icon as it was.
     */
    private fun setIcon(type: ChallengeType) {
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE ->
                _icon.value = R.drawable.i_clock_24
            ChallengeType.CHECKOUT_TITLES_CHALLENGE ->
                _icon.value = R.drawable.i_loan_24
            ChallengeType.TITLES_READ_CHALLENGE ->
                _icon.value = R.drawable.i_book_24
        }
    }

    /**
     * progressBarMax is assigned before the progress is posted, so an observer reacting to the
     * progress already finds the new max.
     */
    private fun setProgress(progress: Int, progressBarMax: Int) {
        this.progressBarMax = progressBarMax
        _progressBarProgress.value = progress
    }

    private fun setStartDate(timestamp: Long) {
        val date = DateFormat.getDateInstance(
            DateFormat.MEDIUM,
            Locale.getDefault()
        ).format(timestamp)
        _startDate.value = date
    }

    private fun setVisibilityRemove(status: ChallengeStatus) {
        // The remove control is visible for every status except FINISHED.
        _visibilityRemove.value = if (status != ChallengeStatus.FINISHED) VISIBLE else GONE
    }

    /**
     * Every call rewrites name, icon, creator, description, progress, start date, days label,
     * circle visibility and remove visibility, so a reused instance shows the new item; only the
     * circle tint can carry over, for a non-finished item.
     */
    fun bind(item: ChallengeUi) {
        _name.value = item.name
        setIcon(item.type)
        setCreatedBy(item)
        setDescription(item)
        setProgress(item.progress, item.target)
        setStartDate(item.startDate)
        // The status is passed to setDaysRemaining and setVisibilityRemove; isCompleted selects
        // completed or not completed once the challenge is finished.
        setDaysRemaining(item.status, item.endDate, item.isCompleted)
        setVisibilityRemove(item.status)
    }
}
