/*
 * Shows a date picker as a plain dialog on tablets and as a bottom sheet elsewhere. The view
 * binding exists only between onCreateView and onDestroyView. Both buttons dismiss the dialog.
 * Confirming first builds a Calendar from the picker's year, month and day and hands it to the
 * listener. The picker can't go past today and opens on 1 January 2000.
 */
package ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.DatePickerDialogBinding
import app.prefs.isTablet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar

class DatePickerDialogFragment(
    private val selectedDate: Calendar? = null,
    /** None once the system has recreated the picker (a rotation, a restored process). */
    private val listener: ((Calendar) -> Unit)? = null
) : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(selectedDate: Calendar, listener: (Calendar) -> Unit) =
            DatePickerDialogFragment(selectedDate, listener)
    }

    private var binding: DatePickerDialogBinding? = null
    /**
     * Throws if read outside the view's lifetime, while binding is null.
     */
    private val safeBinding get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (requireContext().isTablet()) {
            Dialog(requireContext(), theme)
        } else {
            BottomSheetDialog(requireContext(), theme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DatePickerDialogBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(safeBinding) {
            firstButton.setOnClickListener(::onCancelClick)
            secondButton.setOnClickListener(::onConfirmClick)

            datePicker.apply {
                // Dates after the current moment can't be selected.
                maxDate = Calendar.getInstance().timeInMillis
                // Months are zero-based, so (2000, 0, 1) is 1 January 2000.
                updateDate(2000, 0, 1)
            }
        }
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The Calendar starts from now, so its time of day is kept and only the year, month and
        // day are replaced.
        Calendar.getInstance().apply {
            set(safeBinding.datePicker.year, safeBinding.datePicker.month, safeBinding.datePicker.dayOfMonth)
            listener?.invoke(this)
        }
        dismiss()
    }
}
