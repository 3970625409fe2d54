/*
 * Lists levels, binding each into its row as the data-binding viewModel. Taps on unlocked levels
 * go to onLevelClick, taps on locked levels are ignored, and setLevels replaces the list and
 * redraws every row.
 */
package vv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bj.Level
import app.databinding2.LevelItemBinding

class LevelAdapter : RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {

    private var levels: List<Level> = listOf()
    var onLevelClick: ((level: Level) -> Unit)? = null

    fun setLevels(levels: List<Level>)  {
        this.levels = levels
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val binding = LevelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LevelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bind(levels[position])
    }

    override fun getItemCount(): Int  = levels.size

    inner class LevelViewHolder (private val binding: LevelItemBinding) : RecyclerView.ViewHolder(binding.root)  {

        fun bind(level: Level) {
            binding.viewModel = level
            binding.root.setOnClickListener {
                handleLevelClick(level = level)
            }
        }

        private fun handleLevelClick(level: Level) {
            // Locked rows still get a click listener, so the lock is checked here at tap time, on
            // the level bound to this row.
            if (!level.isLocked) {
                onLevelClick?.invoke(level)
            }
        }
    }
}
