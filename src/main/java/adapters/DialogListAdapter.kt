package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomListsDialogBinding
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel

/**
 * The user's lists in the "add to list" sheet, each row with its name and a check mark when the
 * record is in it. A click on a row goes to callbackClickItem; the sheet's view model then checks
 * or unchecks the row through notifyCheckedItem / notifyUnCheckedItem.
 */
class DialogListAdapter : RecyclerView.Adapter<DialogListAdapter.ViewHolder>() {

    private val items = ArrayList<UserListsDialogUi>()

    var callbackClickItem: ((UserListsDialogUi) -> Unit)? = null

    fun setList(list: List<UserListsDialogUi>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun notifyCheckedItem(item: UserListsDialogUi) {
        setChecked(item, true)
    }

    fun notifyUnCheckedItem(item: UserListsDialogUi) {
        setChecked(item, false)
    }

    private fun setChecked(item: UserListsDialogUi, checked: Boolean) {
        val position = items.indexOfFirst { it.listId == item.listId }
        if (position >= 0) {
            items[position].isChecked = checked
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCustomBottomListsDialogBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: ItemCustomBottomListsDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UserListsDialogUi) {
            val itemViewModel = ItemCustomBottomListsDialogViewModel()
            itemViewModel.bind(item)
            binding.viewModel = itemViewModel
            binding.root.setOnClickListener { callbackClickItem?.invoke(item) }
            binding.executePendingBindings()
        }
    }
}
