/*
 * Lists challenge progress entries as lessons, binding each entry into its row as the data-binding
 * viewModel and picking the row icon from the entry's first format. A tap on a row passes that
 * entry to onLessonClick, and setLessons replaces the list and redraws all rows.
 */
package vv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bj.ChallengeProgress
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import app.databinding2.ItemIconProgressBaseBinding

class LessonAdapter : RecyclerView.Adapter<LessonAdapter.LessonViewHolder>() {

    private var lessons: List<ChallengeProgress> = listOf()
    var onLessonClick: ((item: ChallengeProgress) -> Unit)? = null

    fun setLessons(lessons: List<ChallengeProgress>)  {
        this.lessons = lessons
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        val binding = ItemIconProgressBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LessonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        holder.bind(lessons[position])
    }

    override fun getItemCount(): Int  = lessons.size

    inner class LessonViewHolder (private val binding: ItemIconProgressBaseBinding) : RecyclerView.ViewHolder(binding.root)  {
        fun bind(item: ChallengeProgress) {
            binding.viewModel = item
            // The listener is set again on each bind, so a recycled row reports the entry it now
            // shows and not an earlier one.
            binding.root.setOnClickListener {
                handleLessonClick(item = item)
            }
            // Only the first format picks the icon; with an empty formats list, BookInfoFormat
            // receives null.
            val icon = BookInfoFormat(item.formats.firstOrNull())
                .getIcon(binding.root.context)
            binding.icon.setImageResource(icon)
        }

        private fun handleLessonClick(item: ChallengeProgress) {
            onLessonClick?.invoke(item)
        }
    }
}
