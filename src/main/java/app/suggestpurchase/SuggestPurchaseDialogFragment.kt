/*
 * Builds an alert dialog around three checkbox rows, one for each PurchaseStatus. Each box starts
 * from isStatusChecked; on accept the boxes are read back into a map that goes to
 * onFiltersChanged, and cancel changes nothing. The listener has to be set before the dialog is
 * created, or the boxes can't take their states from it.
 */
package app.suggestpurchase

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogFilterSuggestPurchaseBinding
import es.velvitro.eleo.R
import model.PurchaseStatus

/**
 * The filter of the purchase suggestions: one check a state (waiting, bought, refused). The checks
 * start as the listener says they stand; accepting hands the listener the state of each.
 */
class SuggestPurchaseDialogFragment : DialogFragment() {

    interface FilterListener {
        fun onFiltersChanged(suggestFilterStatus: HashMap<PurchaseStatus, Boolean>)
        fun isStatusChecked(statusSuggest: PurchaseStatus): Boolean
    }

    /**
     * A plain field, so a fragment the system recreates has no listener until setListener is
     * called again: its boxes start checked and accepting reports to no one.
     */
    private var listener: FilterListener? = null

    fun setListener(listener: FilterListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogFilterSuggestPurchaseBinding.inflate(layoutInflater, null, false)
        val rows = listOf(
            Triple(PurchaseStatus.WAITING, binding.checkBoxFirst, binding.statusFirst),
            Triple(PurchaseStatus.BOUGHT, binding.checkBoxSecond, binding.statusSecond),
            Triple(PurchaseStatus.REFUSED, binding.checkBoxThird, binding.statusThird),
        )
        rows.forEach { (status, checkBox, label) ->
            label.setStatus(status.name)
            // With no listener every box starts checked.
            checkBox.isChecked = listener?.isStatusChecked(status) ?: true
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT) { _, _ ->
                val filters = HashMap<PurchaseStatus, Boolean>()
                // The map always holds all three statuses, false for an unchecked box.
                rows.forEach { (status, checkBox, _) -> filters[status] = checkBox.isChecked }
                listener?.onFiltersChanged(filters)
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .create()
    }
}
