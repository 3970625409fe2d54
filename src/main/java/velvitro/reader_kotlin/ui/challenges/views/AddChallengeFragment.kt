/*
 * Provides the screen for creating a reading challenge, and binds its layout to an
 * AddChallengeViewModel that is scoped to the activity. onCreateView inflates the binding.
 * onViewCreated then collects the view model's view state into updateUI, wires the frequency
 * spinner and the text watchers, and observes the one-shot LiveData events. Those events open the
 * end-date picker, info dialogs and error messages. The picker's result goes back to the view
 * model through setEndDateValue. Navigation is a back-stack pop on phones only, so on tablets
 * leaving this screen is left to whatever hosts it.
 */
package velvitro.reader_kotlin.ui.challenges.views

import adapters.TextSpinnerAdapter
import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseFragment
import app.databinding2.FragmentAddChallengeBinding
import domain.Frequency
import es.velvitro.eleo.R
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.reader.storage.AppUtils
import validation.ChallengeFieldError
import java.util.Calendar

class AddChallengeFragment : BaseFragment() {

    /**
     * Obtained with activityViewModel, so the same instance is shared with the activity and
     * survives this fragment's view being recreated.
     */
    private val viewModel: AddChallengeViewModel by activityViewModel()
    private lateinit var binding: FragmentAddChallengeBinding
    private var onExitCallback: (() -> Unit)? = null
    private lateinit var frequencyAdapter: TextSpinnerAdapter
    /**
     * Set only in the tablet branch of showEndDatePicker and cleared by either tablet dialog
     * callback, so it stops a second tablet calendar from opening while one is up.
     */
    private var isCalendarShowing = false

    /**
     * Returns the picker's initial date as now plus one period of the selected frequency, or plain
     * now for any other frequency. For example, MONTH on 31 January gives the last day of February
     * at the same time of day, because Calendar clamps the day.
     */
    private fun computeEndDateMillis(): Long {
        val calendar = Calendar.getInstance()
        when (viewModel.getFrequencySelected()) {
            Frequency.DAY -> calendar.add(Calendar.DAY_OF_YEAR, 1)
            Frequency.WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
            Frequency.MONTH -> calendar.add(Calendar.MONTH, 1)
            else -> return Calendar.getInstance().timeInMillis
        }
        return calendar.timeInMillis
    }

    private fun navigateBack() {
        // On tablets nothing is popped.
        if (!AppUtils.isTablet()) {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    /**
     * Must run after onCreateView, because it reads binding and requireContext. The adapter's
     * items come from the spinner_frequency string array.
     */
    private fun setupFrequencySpinner() {
        // Set the spinner (picker) adapters
        frequencyAdapter = TextSpinnerAdapter(requireContext(), R.layout.spinner_view_text_item, resources.getStringArray(R.array.spinner_frequency))
        frequencyAdapter.setDropDownViewResource(R.layout.spinner_drop_view_text_item)
        binding.periodSpinner.adapter = frequencyAdapter
    }

    private fun setupTextWatchers() {
        // Typing in the name field puts back the active background, which clears the error border
        // that updateUI sets for ChallengeFieldError.Name.
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.nameEditText.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Does the same for the goal field and ChallengeFieldError.Goal. The nameLabel highlight
        // has no such watcher.
        binding.goalLabel.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.goalLabel.setBackgroundResource(R.drawable.text_box_rectangle_active)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun observeViewModel() {
        // Resolved once from Koin and captured by all the observers below.
        val analyticsManager = this.get<AnalyticsTracker>()

        viewModel.run {
            // Each observer acts only when getContentIfNotHandled returns true; false or null is
            // ignored.
            showCalendar.observe(viewLifecycleOwner, { if (it.getContentIfNotHandled() == true) showEndDatePicker() })
            // All three info observers log the same analytics event name and differ only in the
            // message string shown.
            showInfoCheckoutTitlesChallenge.observe(viewLifecycleOwner, {
                if (it.getContentIfNotHandled() == true) {
                    analyticsManager.trackEvent("EVENT_CHALLENGES_INFO")
                    showAlertDialog(R.string.CHALLENGES_JOIN, R.string.CHALLENGES_INFO_TYPE_CHECKOUTS, R.string.REUSABLE_KEY_ACCEPT) { }
                }
            })
            showInfoReadingTimeChallenge.observe(viewLifecycleOwner, {
                if (it.getContentIfNotHandled() == true) {
                    analyticsManager.trackEvent("EVENT_CHALLENGES_INFO")
                    showAlertDialog(R.string.CHALLENGES_JOIN, R.string.CHALLENGES_INFO_TYPE_HOURS, R.string.REUSABLE_KEY_ACCEPT) {}

                }
            })
            showInfoTitlesReadChallenge.observe(viewLifecycleOwner, {
                if (it.getContentIfNotHandled() == true) {
                    analyticsManager.trackEvent("EVENT_CHALLENGES_INFO")
                    showAlertDialog(R.string.CHALLENGES_JOIN, R.string.CHALLENGES_INFO_TYPE_TITLES, R.string.REUSABLE_KEY_ACCEPT) {}
                }
            })
            // Cancelling logs its event before leaving, so the event is sent on tablets too, even
            // though navigateBack pops nothing there.
            cancelPressed.observe(viewLifecycleOwner, {
                if (it.getContentIfNotHandled() == true) {
                    analyticsManager.trackEvent("EVENT_CANCEL_CHALLENGE_CREATION")
                    navigateBack()
                }
            })
            showGenericError.observe(viewLifecycleOwner, { if (it.getContentIfNotHandled() == true) showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR) })
        }
    }

    private fun showEndDatePicker() {
        // Skips the picker when the fragment is detached or the activity is finishing, because
        // both dialogs need the activity's supportFragmentManager.
        if (activity != null && !requireActivity().isFinishing && !isCalendarShowing) {
            val endDate = computeEndDateMillis()
            if (AppUtils.isTablet()) {
                isCalendarShowing = true
                val calendarTabletDialog = CalendarTabletDialog(object : CalendarTabletDialog.CalendarTabletDialogListener {
                    override fun onDateSelected(startTime: Long) {
                        isCalendarShowing = false
                        viewModel.setEndDateValue(startTime)
                    }

                    override fun onCancel() {
                        isCalendarShowing = false
                    }
                }, endDate)
                // Both dialogs are made non-cancelable, so on tablets the listener's onCancel is
                // the only path other than a selection that clears isCalendarShowing.
                calendarTabletDialog.isCancelable = false
                calendarTabletDialog.show(requireActivity().supportFragmentManager, "Dialog")
            } else {
                // Phones do not set isCalendarShowing, so only the activity checks guard this
                // branch.
                val calendarBottomSheetDialog = CalendarBottomSheetDialog({ viewModel.setEndDateValue(it)}, endDate)
                calendarBottomSheetDialog.isCancelable = false
                calendarBottomSheetDialog.show(requireActivity().supportFragmentManager, "Dialog")
            }
        }
    }

    /**
     * Called for every state collected in onViewCreated.
     */
    fun updateUI(viewState: AddChallengeViewModel.ViewState) {
        when (viewState) {
            is AddChallengeViewModel.ViewState.ViewStateCreated -> {
                // Runs the exit callback, if set, before navigating back. After that,
                // onExitAddChallenge lets the view model react to the exit.
                onExitCallback?.invoke()
                navigateBack()
                viewModel.onExitAddChallenge()
            }
            is AddChallengeViewModel.ViewState.SpecificError -> {
                showErrorRes(R.string.CHALLENGES_CREATION_ERROR)
                // Shows the generic creation error, then focuses and outlines the one field that
                // the error names. Label maps to nameLabel, not nameEditText.
                when (viewState.error.field) {
                    ChallengeFieldError.Name -> {
                        binding.nameEditText.requestFocus()
                        binding.nameEditText.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                    ChallengeFieldError.Goal -> {
                        binding.goalLabel.requestFocus()
                        binding.goalLabel.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                    ChallengeFieldError.Label -> {
                        binding.nameLabel.requestFocus()
                        binding.nameLabel.setBackgroundResource(R.drawable.text_box_rectangle_error)
                    }
                }
            }
            is AddChallengeViewModel.ViewState.GenericError -> showErrorRes(R.string.CHALLENGES_CREATION_ERROR)
            AddChallengeViewModel.ViewState.ViewStateIdle -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment system adds the returned root view to the
        // container itself.
        this.binding = FragmentAddChallengeBinding.inflate(inflater, container, false)
        // Giving the layout the view model lets its data-binding expressions read and call it
        // directly.
        this.binding.viewModel = viewModel
        // Gives LiveData used in the layout expressions an owner, so bound views update.
        this.binding.lifecycleOwner = this
        return this.binding.root
    }

    override fun onDestroyView() {
        // Guards against onDestroyView running when onCreateView never assigned the binding.
        if (::binding.isInitialized) {
            this.binding.unbind()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe changes of the screen state
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collects only while the fragment is started or resumed
            viewModel.viewState.collect { updateUI(it) }
        }
        // The toolbar is installed only on phones. The second argument to setTitleWithBack is
        // therefore always true here.
        if (!AppUtils.isTablet()) {
            val activity = requireActivity() as AppCompatActivity
            activity.setSupportActionBar(binding.toolbarLayout.toolbar)
            // Sets the action bar title to the challenges section title.
            setTitleWithBack(getString(R.string.CHALLENGES_SECTION_TITLE), !AppUtils.isTablet())
        }
        // Spinner, watchers and observers are set up after the toolbar, and only once the binding
        // from onCreateView exists.
        setupFrequencySpinner()
        setupTextWatchers()
        observeViewModel()
    }

    companion object
}
