package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a BaseListAdapter list: it shows whether it can be chosen (setSelectionVisibility),
 * whether it is chosen, and opens (expandItem) or closes (collapseItem, resetItem) as it is chosen
 * or let go.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun setSelectionVisibility(visibility: Int)

    abstract fun isSelected(): Boolean

    abstract fun expandItem()

    abstract fun collapseItem()

    abstract fun resetItem()

    abstract fun collapseItemOnRecycle()
}
