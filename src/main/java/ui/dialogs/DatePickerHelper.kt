/*
 * Adapts an OnDateSelectedListener to the picker fragment's lambda callback. The fragment is
 * created lazily on the first show, and later calls reuse that same instance.
 */
package ui.dialogs

import androidx.fragment.app.FragmentManager
import java.util.Calendar

class DatePickerHelper(
    selectedDate: Calendar,
    private val listener: OnDateSelectedListener
) {
    interface OnDateSelectedListener {
        fun onDateSelected(calendar: Calendar)
    }

    private val dialog: Lazy<DatePickerDialogFragment> = lazy {
        DatePickerDialogFragment.newInstance(selectedDate) { listener.onDateSelected(it) }
    }

    fun show(fragmentManager: FragmentManager) {
        dialog.value.show(fragmentManager, "DatePickerDialogFragment")
    }
}
