/*
 * Backs a form for creating a challenge. The view writes the title, end date, amount and frequency
 * into public LiveData, and two click handlers switch the challenge type while publishing tag
 * styling and a prompt string. Other clicks post one-shot Whitelabel events for the calendar, info
 * dialogs and cancel. Submitting collects the use case flow in the view model's scope, where
 * failures become SpecificError or GenericError in viewState. Each successful emission logs an
 * analytics event, resets the form and sets ViewStateCreated, and every reset selects the
 * reading-time type again.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event as Whitelabel
import app.prefs.formatDecimal
import domain.ChallengeType
import domain.Frequency
import es.velvitro.eleo.R
import java.text.DateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecase.AddChallengeUseCase
import analytics.AnalyticsTracker

/**
 * The use case comes in through the constructor, while the analytics tracker is resolved with Koin
 * inject only when a creation succeeds.
 */
class AddChallengeViewModel(uiDispatcher: CoroutineDispatcher, private val addChallenge: AddChallengeUseCase) : ScopedViewModel(uiDispatcher) {

    val title           = MutableLiveData<String>()

    // End date in milliseconds
    val endDate         = MutableLiveData<Long>()

    /**
     * This is a plain var rather than LiveData, so the view is not told when it changes; the
     * selection is shown only through the tag drawables and colours set with it.
     */
    var type            : ChallengeType = ChallengeType.READING_TIME_CHALLENGE

    /**
     * The view writes this field, and this class reads it only through getFrequencySelected.
     */
    val frequency       = MutableLiveData<Int>()
    /**
     * This holds the end date as display text, while endDate holds the millis sent to the use
     * case; setEndDateValue writes both.
     */
    private val _mutableEndDate = MutableLiveData<String>()
    val mutableEndDate : LiveData<String> get() = _mutableEndDate

    /**
     * This and the next three pairs hold resource IDs, a drawable for a tag's background or a
     * colour resource for its text, not resolved values.
     */
    private val _mutableBkgTypeHours = MutableLiveData<Int>()
    val mutableBkgTypeHours : LiveData<Int> get() = _mutableBkgTypeHours

    private val _mutableTextTypeHours = MutableLiveData<Int>()
    val mutableTextTypeHours : LiveData<Int> get() = _mutableTextTypeHours

    private val _mutableBkgTypeTitle = MutableLiveData<Int>()
    val mutableBkgTypeTitle : LiveData<Int> get() = _mutableBkgTypeTitle

    private val _mutableTextTypeTitle = MutableLiveData<Int>()
    val mutableTextTypeTitle : LiveData<Int> get() = _mutableTextTypeTitle

    /**
     * This is the string resource ID of the prompt over the amount field, and it changes with the
     * type.
     */
    private val _mutablePromptTarget = MutableLiveData<Int>()
    val mutablePromptTarget : LiveData<Int> get() = _mutablePromptTarget

    /**
     * The amount is kept as text passed through formatDecimal and read back with toIntOrNull,
     * falling back to 0 when it does not parse.
     */
    val mutableAmount           = MutableLiveData<String>()


    /**
     * Each post wraps true in a new Whitelabel, so observers get a fresh object even when the
     * content repeats.
     */
    private val _showCalendar                       = MutableLiveData<Whitelabel<Boolean>>()
    val showCalendar                                : LiveData<Whitelabel<Boolean>> get() = _showCalendar

    private val _showInfoCheckoutTitlesChallenge    = MutableLiveData<Whitelabel<Boolean>>()
    val showInfoCheckoutTitlesChallenge             : LiveData<Whitelabel<Boolean>> get() = _showInfoCheckoutTitlesChallenge

    private val _showInfoReadingTimeChallenge       = MutableLiveData<Whitelabel<Boolean>>()
    val showInfoReadingTimeChallenge                : LiveData<Whitelabel<Boolean>> get() = _showInfoReadingTimeChallenge

    private val _showInfoTitlesReadChallenge        = MutableLiveData<Whitelabel<Boolean>>()
    val showInfoTitlesReadChallenge                 : LiveData<Whitelabel<Boolean>> get() = _showInfoTitlesReadChallenge

    private val _cancelPressed                      = MutableLiveData<Whitelabel<Boolean>>()
    val cancelPressed                               : LiveData<Whitelabel<Boolean>> get() = _cancelPressed

    private val _showSpecificError                  = MutableLiveData<Whitelabel<ChallengeException>>()
    val showSpecificError                           : LiveData<Whitelabel<ChallengeException>> get() = _showSpecificError

    private val _showGenericError                   = MutableLiveData<Whitelabel<Boolean>>()
    val showGenericError                            : LiveData<Whitelabel<Boolean>> get() = _showGenericError

    /**
     * ViewStateCreated is a single object and StateFlow skips equal values, so a second success
     * reaches collectors only if drawerClosed or onExitAddChallenge set the state back to idle in
     * between.
     */
    private val _viewState  = MutableStateFlow<ViewState>(ViewState.ViewStateIdle)
    val viewState   : StateFlow<ViewState> = _viewState.asStateFlow()

    sealed class ViewState {
        object ViewStateIdle                                    : ViewState()

        data class SpecificError(val error : ChallengeException)    : ViewState()

        // The error is private, so observers can tell this case apart but cannot read the
        // throwable.
        data class GenericError(private val error : Throwable) : ViewState()

        object ViewStateCreated                                 : ViewState()

    }

    /**
     * initScope runs before clearValues, which fills every field, the tag styling and the prompt,
     * so the view sees defaults on its first observe.
     */
    init {
        initScope()
        clearValues()
    }

    private fun typeHoursSelected() {
        _mutableBkgTypeHours.value      = R.drawable.background_onboarding_tag_selected
        _mutableTextTypeHours.value     = R.color.color_04
    }

    private fun typeHoursUnSelected() {
        _mutableBkgTypeHours.value      = R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeHours.value     = R.color.text_color_default
    }

    private fun typeTitleSelected() {
        _mutableBkgTypeTitle.value      = R.drawable.background_onboarding_tag_selected
        _mutableTextTypeTitle.value     = R.color.color_04
    }

    private fun typeTitleUnSelected() {
        _mutableBkgTypeTitle.value      = R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeTitle.value     = R.color.text_color_default
    }

    /**
     * Text that does not parse counts as 0, so one press on an empty field gives -1 here and 1 in
     * increaseDuration.
     */
    fun decreaseDuration() {
        var amount = mutableAmount.value?.toIntOrNull() ?: 0
        mutableAmount.value = "${--amount}".formatDecimal()
    }

    fun drawerClosed() {
        _viewState.value = ViewState.ViewStateIdle
    }

    /**
     * Index 0, 1 and 2 map to DAY, WEEK and MONTH, and any other index, including null, maps to
     * DAY.
     */
    fun getFrequencySelected(): Frequency {
        return when (frequency.value) {
            0 -> Frequency.DAY
            1 -> Frequency.WEEK
            2 -> Frequency.MONTH
            else -> Frequency.DAY
        }
    }

    fun increaseDuration() {
        var amount = mutableAmount.value?.toIntOrNull() ?: 0
        mutableAmount.value = "${++amount}".formatDecimal()
    }

    /**
     * This tears down the scope that init set up before the base class clears.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * A missing title is sent as "", a missing end date as 0 and an unparsable amount as 0. catch
     * handles only errors from the upstream flow, so an exception thrown inside collect does not
     * become an error state.
     */
    fun onClickAddChallenge() {
        launch(coroutineContext) {
            addChallenge.execute(title.value.orEmpty(),type,endDate.value ?: 0,(mutableAmount.value?.toIntOrNull() ?: 0),getFrequencySelected())
                .onStart {

                }
                .catch { e ->
                    when(e) {
                        is ChallengeException -> _viewState.emit(ViewState.SpecificError(e))
                        else -> _viewState.emit(ViewState.GenericError(e))
                    }
                }
                .collect{
                    // Read `type` before resetting the form: clearValues calls
                    // onClickTypeNumberHours, which sets `type` back to READING_TIME_CHALLENGE.
                    val analyticsTracker: AnalyticsTracker by inject()
                    // CHECKOUT_TITLES_CHALLENGE falls to the else branch and logs no event.
                    when (type) {
                        ChallengeType.TITLES_READ_CHALLENGE -> analyticsTracker.trackEvent("EVENT_CREATE_TITLES_READ_CHALLENGE")
                        ChallengeType.READING_TIME_CHALLENGE -> analyticsTracker.trackEvent("EVENT_CREATE_READING_TIME_CHALLENGE")
                        else -> {}
                    }
                    clearValues()

                    // Created is emitted after the reset, so the form is already at its defaults
                    // when the view reacts.
                    _viewState.emit(ViewState.ViewStateCreated)
                }
        }
    }

    fun onClickCalendar() {
        _showCalendar.value = Whitelabel(true)
    }

    /**
     * The cancel event is posted before the reset, and the reset also switches the type back to
     * reading time.
     */
    fun onClickCancel() {
        _cancelPressed.value    = Whitelabel(true)
        clearValues()
    }

    /**
     * This reads the current type, so right after any reset it shows the reading-time info.
     */
    fun onClickInfo() {
        when(type) {
            ChallengeType.TITLES_READ_CHALLENGE      -> _showInfoTitlesReadChallenge.value = Whitelabel(true)
            ChallengeType.CHECKOUT_TITLES_CHALLENGE  -> _showInfoCheckoutTitlesChallenge.value = Whitelabel(true)
            ChallengeType.READING_TIME_CHALLENGE     -> _showInfoReadingTimeChallenge.value = Whitelabel(true)
        }
    }

    /**
     * clearValues calls this, so every reset selects reading time. The type is set first, then the
     * title tag is unstyled before the hours tag is styled.
     */
    fun onClickTypeNumberHours() {
        type        = ChallengeType.READING_TIME_CHALLENGE

        typeTitleUnSelected()
        typeHoursSelected()

        _mutablePromptTarget.value = R.string.CHALLENGES_CREATION_NUMHOURS
    }

    /**
     * This mirrors onClickTypeNumberHours, selecting titles read and the titles prompt.
     */
    fun onClickTypeTitleSelected() {
        type        = ChallengeType.TITLES_READ_CHALLENGE

        typeHoursUnSelected()
        typeTitleSelected()

        _mutablePromptTarget.value = R.string.CHALLENGES_CREATION_NUMTITLES
    }



    fun onExitAddChallenge() {
        _viewState.value = ViewState.ViewStateIdle
    }

    /**
     * endDate and its display text are cleared together so they stay in step. The amount goes
     * through formatDecimal just as the stepper values do.
     */
    private fun clearValues() {
        title.value                     = ""
        endDate.value                   = 0L
        mutableAmount.value             = "0".formatDecimal()
        frequency.value                 = 0

        _mutableEndDate.value           = ""

        onClickTypeNumberHours()
    }

    /**
     * Both fields are written together. The display text uses the device locale's medium date
     * style, while the raw millis are what onClickAddChallenge sends.
     */
    fun setEndDateValue(timeInMillis: Long) {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        _mutableEndDate.value   = format.format(timeInMillis)
        endDate.value           = timeInMillis
    }
}
