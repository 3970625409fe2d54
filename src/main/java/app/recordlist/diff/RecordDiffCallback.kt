/*
 * Lets DiffUtil match records by recordId and then redraw only those whose whole model changed.
 */
package app.recordlist.diff

import androidx.recyclerview.widget.DiffUtil
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

internal object RecordDiffCallback : DiffUtil.ItemCallback<RecordAdapterModel>() {
    override fun areItemsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) =
        oldItem.recordId == newItem.recordId

    /**
     * This relies on the model's equals, so it compares all of its fields if the model is a data
     * class.
     */
    override fun areContentsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) =
        oldItem == newItem
}
