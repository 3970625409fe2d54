package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of an adapters.SelectableAdapter: told when a selection starts and ends, and shown
 * checked (hideCheckbox) or unchecked (showCheckbox) as the member toggles it.
 */
abstract class SelectableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** A selection started; returns whether this row is selected already. */
    abstract fun onSelectionStart(): Boolean

    abstract fun onBindSelection(itemSpacing: Int)

    abstract fun onSelectionEnd()

    /** The row is not selected: its empty check mark shows. */
    abstract fun showCheckbox()

    /** The row is selected: its check mark is filled. */
    abstract fun hideCheckbox()

    abstract fun resetSelection()

    /** Marks the row as the one selected when it stands at [selectedIndex]. */
    fun applySelection(selectedIndex: Int) {
        itemView.isSelected = bindingAdapterPosition == selectedIndex
    }
}
