/*
 * Turns one ChallengeUi into LiveData for a banner about an active challenge: the title, the
 * progress bar value, a progress text built from progress and target, and a days-remaining label.
 * bind must run first, because it sets the lateinit challenge that onClickInfo reads; calling
 * onClickInfo before bind throws UninitializedPropertyAccessException. onClickInfo posts true,
 * wrapped in Whitelabel, to whichever of the three info streams matches the challenge type. The
 * days label is worked out against the clock only when bind runs.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.databinding.BookUsageInfo
import events.Event as Whitelabel
import app.prefs.formatDecimal

import domain.ChallengeType

import es.velvitro.eleo.R

import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class BannerChallengeActiveViewModel : BaseViewModel() {

    private lateinit var challenge: ChallengeUi

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    /**
     * Plain var, not LiveData: it starts at 100 and bind overwrites it with the challenge target
     * without notifying observers.
     */
    var target = 100
    private val _progressBarProgress = MutableLiveData<Int>()
    val progressBarProgress: LiveData<Int>
        get() = _progressBarProgress

    private val _progressDescription = MutableLiveData<BookUsageInfo>()
    val progressDescription: LiveData<BookUsageInfo>
        get() = _progressDescription

    private val _daysRemaining = MutableLiveData<BookUsageInfo>()
    val daysRemaining: LiveData<BookUsageInfo>
        get() = _daysRemaining

    private val _showInfoCheckoutTitlesChallenge = MutableLiveData<Whitelabel<Boolean>>()
    val showInfoCheckoutTitlesChallenge: LiveData<Whitelabel<Boolean>>
        get() = _showInfoCheckoutTitlesChallenge

    private val _showInfoReadingTimeChallenge = MutableLiveData<Whitelabel<Boolean>>()
    val showInfoReadingTimeChallenge: LiveData<Whitelabel<Boolean>>
        get() = _showInfoReadingTimeChallenge

    private val _showInfoTitlesReadChallenge = MutableLiveData<Whitelabel<Boolean>>()
    val showInfoTitlesReadChallenge: LiveData<Whitelabel<Boolean>>
        get() = _showInfoTitlesReadChallenge

    fun bind(challenge: ChallengeUi) {
        this.challenge = challenge
        _title.value = challenge.name
        _progressBarProgress.value = challenge.progress
        target = challenge.target
        _progressDescription.value = BookUsageInfo(
            R.string.REUSABLE_CHALLENGE_PROGRESS,
            false,
            challenge.progress,
            challenge.target
        )

        setDaysRemaining(challenge.endDate)
    }

    fun onClickInfo() {
        // Only the three listed types post an event; any other type throws
        // IllegalArgumentException.
        when (challenge.type) {
            ChallengeType.READING_TIME_CHALLENGE -> _showInfoReadingTimeChallenge.value =
                Whitelabel(true)

            ChallengeType.TITLES_READ_CHALLENGE -> _showInfoTitlesReadChallenge.value =
                Whitelabel(true)

            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> _showInfoCheckoutTitlesChallenge.value =
                Whitelabel(true)

            else -> throw IllegalArgumentException("Unknown challenge type")
        }
    }

    /**
     * Example: with 2.5 days left, days is 2 and the remainder is positive, so 3 is shown; exactly
     * 3 days left gives 3; 1.5 days past the end gives -1, so the finished label.
     */
    private fun setDaysRemaining(endTime: Long) {
        val diff = endTime - System.currentTimeMillis()
        // The integer division truncates toward zero, so anything under 24 hours left, before or
        // after the end, gives 0 days.
        val days = (diff / DateUtils.DAY_IN_MILLIS).toInt()
        val remainder = diff % DateUtils.DAY_IN_MILLIS

        when {
            days == 0 -> _daysRemaining.value =
                BookUsageInfo(R.string.REUSABLE_KEY_ENDS_TODAY, true, "")
            days < 0 -> _daysRemaining.value =
                BookUsageInfo(R.string.CHALLENGES_STATUS_FINISHED, true, "")
            else -> {
                // A started day counts as a whole remaining day
                val daysValue = if (remainder > 0) days + 1 else days
                // Unlike the other branches, this passes resource id 0 together with the formatted
                // day count.
                _daysRemaining.value =
                    BookUsageInfo(0, true, daysValue.toString().formatDecimal())
            }
        }
    }

}
