package records

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.UserListsItemBinding
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel

/**
 * The member's lists (own or followed) as cards, each with a carousel of its titles. A tap on a
 * card goes to onListClick with the list's id, a tap on one of its titles to onRecordClick with
 * the record's id.
 */
class RecordAdapter : RecyclerView.Adapter<RecordAdapter.UserListViewHolder>() {

    private val lists = ArrayList<UserListsUi>()

    var onListClick: ((listId: Int) -> Unit)? = null
    var onRecordClick: ((recordId: String) -> Unit)? = null

    fun getLists(): List<UserListsUi> = lists

    fun setLists(items: List<UserListsUi>) {
        lists.clear()
        lists.addAll(items)
        notifyDataSetChanged()
    }

    fun addLists(items: List<UserListsUi>) {
        val start = lists.size
        lists.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /** Puts the list in place of the one with its id, or first when it is not shown yet. */
    fun updateList(item: UserListsUi) {
        val position = lists.indexOfFirst { it.id == item.id }
        if (position >= 0) {
            lists[position] = item
            notifyItemChanged(position)
        } else {
            lists.add(0, item)
            notifyItemInserted(0)
        }
    }

    fun removeList(listId: Int) {
        val position = lists.indexOfFirst { it.id == listId }
        if (position >= 0) {
            lists.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun findList(listId: Int): UserListsUi? = lists.firstOrNull { it.id == listId }

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListViewHolder {
        val binding = UserListsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserListViewHolder, position: Int) {
        holder.bind(lists[position])
    }

    inner class UserListViewHolder(private val binding: UserListsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemUserListViewModel()

        fun bind(item: UserListsUi) {
            viewModel.bind(item)
            binding.viewModel = viewModel
            binding.listLayout.setOnClickListener { onListClick?.invoke(item.id) }
            binding.recordsView.setOnItemClickResource { onRecordClick?.invoke(it.recordId) }
            binding.executePendingBindings()
        }
    }
}
