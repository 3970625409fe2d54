/*
 * Shows a list of devices in a RecyclerView, with a deactivate button on each row that reports the
 * clicked device through onItemClick. Positions below items.size are device rows, and any position
 * beyond is an empty-state row with no bound data. Each holder owns its own item view model and
 * rebinds it to the device at its position. removeDevice drops one device by id and switches to
 * the empty state once the list is empty.
 */
package ui.devices

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DeviceListEmptyItemBinding
import app.databinding2.DeviceListItemBinding
import app.devices.DeviceUi
import velvitro.reader_kotlin.ui.welretor.viewmodel.ItemDeactivateDeviceViewModel
import kotlin.math.max

class DevicesAdapter : RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder>() {

    inner class DeviceViewHolder(
        private val viewDataBinding: ViewDataBinding
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        private val viewModel = ItemDeactivateDeviceViewModel()

        init {
            // Only device rows get a click listener; empty-state rows have no button binding.
            if (viewDataBinding is DeviceListItemBinding) {
                viewDataBinding.deactivateButton.setOnClickListener { it2 ->
                    onItemClicked(it2)
                }
            }
        }

        /**
         * Uses the holder's current position, so a click after an earlier removal still maps to
         * the right device; a click while the holder has none is dropped.
         */
        private fun onItemClicked(view: View) = items.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }

        fun bind(device: DeviceUi) {
            if (viewDataBinding is DeviceListItemBinding) {
                viewDataBinding.viewModel = viewModel
            }
            viewModel.bind(device)
        }
    }

    var onItemClick: ((DeviceUi) -> Unit)? = null

    private val placeholderCount = 6

    private val items = mutableListOf<DeviceUi>()

    private var showEmptyState = false

    fun setDevices(devicesList: List<DeviceUi>) {
        // Notifies over the larger of the old and new sizes so rows that appeared or disappeared
        // are redrawn, e.g. going from 5 devices to 3 refreshes positions 0 to 4.
        val oldSize = max(devicesList.size, items.size)
        items.clear()
        items.addAll(devicesList)
        notifyItemRangeChanged(0, oldSize)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeDevice(deviceUi: DeviceUi) {
        // Matches by id rather than by equality, so a copy of a device with the same id removes
        // the held one; an unknown id changes nothing.
        val device: DeviceUi? = items.find { it.id == deviceUi.id }
        device?.let {
            val index = items.indexOf(it)
            items.remove(it)
            // The last removal needs a full refresh because the rows switch from device rows to
            // the empty state.
            if (items.isNotEmpty()) {
                notifyItemRemoved(index)
            } else {
                showEmptyState = true
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Empty-state positions have nothing to bind.
        if (position < items.size) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        when (viewType) {
            VIEW_TYPE_LIST -> DeviceViewHolder(
                DeviceListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> DeviceViewHolder(
                DeviceListEmptyItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    override fun getItemCount(): Int = when (items.size > 0 || showEmptyState) {
        true -> placeholderCount
        false -> items.size
    }

    override fun getItemViewType(position: Int): Int =
        if (position < items.size) VIEW_TYPE_LIST
        else VIEW_TYPE_EMPTY

    companion object {
        private const val VIEW_TYPE_LIST = 0
        private const val VIEW_TYPE_EMPTY = 1
    }
}
