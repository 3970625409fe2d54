/*
 * setList swaps in the whole list and redraws every row. Each bind builds a new item view model
 * for its row and applies it at once, so a recycled row does not keep showing its previous option.
 */
package bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CustomBottomSheetItemBinding
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel

/**
 * The options of a bottom sheet, one row each with its icon and title. A click on a row goes to
 * callbackClickItem with the row's option.
 */
class BottomSheetAdapter : RecyclerView.Adapter<BottomSheetAdapter.ViewHolder>() {

    private val items = ArrayList<Option>()

    var callbackClickItem: ((Option) -> Unit)? = null

    /**
     * items is a private copy, so later changes to the caller's list show only after another
     * setList.
     */
    fun setList(list: List<Option>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CustomBottomSheetItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: CustomBottomSheetItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Option) {
            val itemViewModel = ItemCustomBottomSheetDialogViewModel()
            itemViewModel.bind(item)
            binding.viewModel = itemViewModel
            // The callback is read at click time, so one set after binding still gets the click;
            // while it is null, clicks do nothing.
            binding.root.setOnClickListener { callbackClickItem?.invoke(item) }
            binding.executePendingBindings()
        }
    }
}
