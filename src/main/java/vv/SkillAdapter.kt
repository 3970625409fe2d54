/*
 * Lists skill item view models, binding each into its row as the data-binding viewModel. A tap
 * reports the skill's position in the current list to onSkillClick rather than the skill itself.
 */
package vv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import careerplan.ItemViewModel
import app.databinding2.SkillItemBinding

class SkillAdapter : RecyclerView.Adapter<SkillAdapter.SkillViewHolder>() {

    private var skills: List<ItemViewModel> = listOf()
    var onSkillClick: ((item: Int) -> Unit)? = null

    fun setSkills(skills: List<ItemViewModel>)  {
        // Lists are compared element by element, so passing an equal list skips the full redraw.
        if (skills != this.skills) {
            this.skills = skills
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillViewHolder {
        val binding = SkillItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkillViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SkillViewHolder, position: Int) {
        holder.bind(skills[position])
    }

    override fun getItemCount(): Int  = skills.size

    inner class SkillViewHolder (private val binding: SkillItemBinding) : RecyclerView.ViewHolder(binding.root)  {

        fun bind(skill: ItemViewModel) {
            binding.viewModel = skill
            binding.root.setOnClickListener {
                handleSkillClick(skill = skill)
            }
        }

        private fun handleSkillClick(skill: ItemViewModel) {
            // indexOf returns the first equal item, so with duplicate skills a tap on a later one
            // reports the earlier index, and -1 if the skill is not in the current list.
            onSkillClick?.invoke(skills.indexOf(skill))
        }
    }
}
