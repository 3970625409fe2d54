/*
 * Shows two checkboxes that together pick a challenge-history filter, reporting the choice as a
 * HistoryChallengesViewModel.TypeView. The constructor's TypeView sets the initial ticks through
 * syncCheckboxes. Confirming reads the boxes back, logs one analytics event per ticked box and
 * hands the matching TypeView to the listener. The caller has to register that listener with
 * setOnFilterSelectedListener before the user confirms, or the choice is dropped. Cancelling
 * dismisses without reporting anything.
 */
package challenges.banner

import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogMenuFilterChallengeBinding
import app.photodialog.AlertDialogBuilder
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.android.ext.android.inject
import app.reader.storage.AppUtils

/**
 * typeViewSelected only sets the initial checkbox state and is never updated by the dialog; it
 * defaults to All, which ticks both boxes.
 */
class HistoryChallengesFilterDialog(private val typeViewSelected: HistoryChallengesViewModel.TypeView = HistoryChallengesViewModel.TypeView.All): DialogFragment() {

    private lateinit var binding: DialogMenuFilterChallengeBinding
    /**
     * Stays null until setOnFilterSelectedListener is called; the safe calls in onFilterConfirmed
     * then skip the callback but still dismiss.
     */
    private var onFilterSelected: ((HistoryChallengesViewModel.TypeView) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // binding is lateinit, so it must be inflated here before syncCheckboxes reads it.
        initUi()
        syncCheckboxes()
        val alertDialog = AlertDialogBuilder(requireActivity())
            .setView(binding.root)
            .setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
            .setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON) { dialog, _ ->
                onFilterConfirmed(dialog)
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL) { dialog, _ ->
                onCancelClicked(dialog)
            }.create()

        // getButton only returns the buttons once the dialog is shown, so styling waits for the
        // show listener.
        alertDialog.setOnShowListener {
            styleButtons(alertDialog, it)
        }

        return alertDialog
    }

    private fun initUi() {
        binding = DialogMenuFilterChallengeBinding.inflate(requireActivity().layoutInflater)
    }

    private fun styleButtons(alertDialog: AlertDialog, dialog: DialogInterface) {
        var params: LinearLayout.LayoutParams =
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams
        // Heights and margins go through AppUtils.toScreenPixels; the positive button gets a left
        // margin and the negative button a top margin.
        params.height = AppUtils.toScreenPixels(36)
        params.setMargins(AppUtils.toScreenPixels(16), 0, 0, 0)
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).layoutParams = params
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(16,0,16, 0)

        params =
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).layoutParams as LinearLayout.LayoutParams
        params.height = AppUtils.toScreenPixels(36)
        params.setMargins(0, AppUtils.toScreenPixels(16), 0, 0)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).layoutParams = params
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(16,0,16, 0)
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * firstCheckBox stands for Admin and secondCheckBox for Own; both ticked means All and neither
     * means Empty, and onFilterConfirmed applies the same mapping in reverse.
     */
    private fun syncCheckboxes(){
        when(typeViewSelected){
            HistoryChallengesViewModel.TypeView.All -> {
                binding.secondCheckBox.isChecked = true
                binding.firstCheckBox.isChecked = true
            }
            HistoryChallengesViewModel.TypeView.Admin -> {
                binding.secondCheckBox.isChecked = false
                binding.firstCheckBox.isChecked = true
            }
            HistoryChallengesViewModel.TypeView.Own -> {
                binding.secondCheckBox.isChecked = true
                binding.firstCheckBox.isChecked = false
            }
            HistoryChallengesViewModel.TypeView.Empty -> {
                binding.secondCheckBox.isChecked = false
                binding.firstCheckBox.isChecked = false
            }
        }
    }

    private fun onFilterConfirmed(
        dialog: DialogInterface
    ) {
        // Resolved through Koin each time the filter is confirmed.
        val analyticsTracker: AnalyticsTracker by inject()
        // The two events are logged independently, so with both boxes ticked both events fire
        // before the All branch runs.
        if (binding.firstCheckBox.isChecked) analyticsTracker.logEvent("EVENT_FILTER_CHALLENGES_BY_ADMIN")
        if (binding.secondCheckBox.isChecked) analyticsTracker.logEvent("EVENT_FILTER_CHALLENGES_BY_USER")
        // The combined case is tested first; for example, first ticked and second unticked skips
        // this branch and yields Admin.
        if (binding.firstCheckBox.isChecked && binding.secondCheckBox.isChecked) {
            onFilterSelected?.invoke(HistoryChallengesViewModel.TypeView.All)
            dialog.dismiss()
            return
        } else if (binding.firstCheckBox.isChecked) {
            onFilterSelected?.invoke(HistoryChallengesViewModel.TypeView.Admin)
        } else if (binding.secondCheckBox.isChecked) {
            onFilterSelected?.invoke(HistoryChallengesViewModel.TypeView.Own)
        } else {
            onFilterSelected?.invoke(HistoryChallengesViewModel.TypeView.Empty)
        }
        dialog.dismiss()
    }

    /**
     * Passing null clears the listener.
     */
    fun setOnFilterSelectedListener(onFilterSelected: ((HistoryChallengesViewModel.TypeView) -> Unit)?) {
        this.onFilterSelected = onFilterSelected
    }
}
