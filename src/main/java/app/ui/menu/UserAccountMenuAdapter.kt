/*
 * Shows the account menu options as a simple list. Each row binds one option into its own view
 * model and forwards taps to onItemClickListener. The list is replaced as a whole through
 * updateOptions, which redraws every row.
 */
package app.ui.menu

import account.UserAccountMenuOption
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AccountMenuOptionItemBinding
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel

class UserAccountMenuAdapter : RecyclerView.Adapter<UserAccountMenuAdapter.MenuOptionViewHolder>() {
    /**
     * Rows read from this list by position, so it is only ever replaced whole, never edited item
     * by item.
     */
    private val options = arrayListOf<UserAccountMenuOption>()

    var onItemClickListener: ((UserAccountMenuOption) -> Unit)? = null

    inner class MenuOptionViewHolder(private val binding: AccountMenuOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, rebound to a new option each time the holder is reused.
         */
        private val viewModel = UserAccountMenuOptionViewModel()

        init {
            binding.root.setOnClickListener(::onItemSelected)
        }

        private fun onItemSelected(view: View) {
            // The option is looked up by the holder's current position at the time of the tap, not
            // the position it had when bound.
            onItemClickListener?.invoke(options[adapterPosition])
        }

        fun bind(option: UserAccountMenuOption) {
            binding.viewModel = viewModel
            viewModel.bind(option)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuOptionViewHolder {
        val binding =
            AccountMenuOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuOptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount(): Int = options.size

    /** Replaces the current list of options */
    fun updateOptions(data: List<UserAccountMenuOption>) {
        val until = data.size.coerceAtMost(options.size)
        options.clear()
        options.addAll(data)
        // Every row is redrawn whatever the old and new sizes are, so no per-row change animations
        // run.
        notifyDataSetChanged()
    }
}
