/*
 * Shows user groups in a RecyclerView, each row inflated from a data-binding item layout.
 * updateGroups replaces the whole list and redraws every row. Each bind builds a new row view
 * model from the group and the app colour.
 */
package groups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemUserGroupBinding
import app.usergroup.UserGroup
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.usergroups.viewmodels.ItemUserGroupViewModel

/** The user groups of one page of the groups screen. */
class GroupListAdapter : RecyclerView.Adapter<GroupListAdapter.GroupViewHolder>() {
    /**
     * updateGroups copies the caller's items into this list, so later changes to the caller's list
     * do not show until the next update.
     */
    private val groups = arrayListOf<UserGroup>()

    class GroupViewHolder(val binding: ItemUserGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(group: UserGroup) {
            binding.viewModel = ItemUserGroupViewModel(group, ContextCompat.getColor(binding.root.context, R.color.app_color))
            // Applies the binding at once, so the row shows the new group before it is drawn.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(ItemUserGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun getItemCount(): Int = groups.size

    fun updateGroups(data: List<UserGroup>) {
        groups.clear()
        groups.addAll(data)
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
