/*
 * Shows one onboarding question's answers as a RecyclerView list. updateItems takes the answers
 * and reads the question's layout choice, which picks one of two data-binding layouts for every
 * row. At bind time, each row gets its answer, its position and a click callback. The callback
 * looks up the listener only when a row is tapped.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RadioResponsesItemBinding
import app.databinding2.TagResponsesListItemBinding
import form.FormQuestionDTO
import form.FormResponseDTO

/**
 * The answers of one onboarding question: as tags when the question lays its answers out in rows
 * (see FormQuestionDTO.usesFlexLayout), else as a list of options; a tap goes to the click handler.
 */
class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.ViewHolder>() {

    private val items = mutableListOf<FormResponseDTO>()
    /**
     * One flag for the whole list, so all rows share a single view type; it changes only through
     * updateItems.
     */
    private var asTags = false
    private var onItemClick: ((FormResponseDTO) -> Unit)? = null

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClick(listener: (FormResponseDTO) -> Unit) {
        onItemClick = listener
        notifyDataSetChanged()
    }

    fun updateItems(responses: List<FormResponseDTO>, question: FormQuestionDTO) {
        asTags = question.usesFlexLayout()
        items.clear()
        items.addAll(responses)
        notifyDataSetChanged()
    }

    /**
     * After a switch between tags and options, the new type keeps RecyclerView from reusing
     * holders inflated for the other layout.
     */
    override fun getItemViewType(position: Int): Int = if (asTags) TYPE_TAG else TYPE_OPTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == TYPE_TAG) TagResponsesListItemBinding.inflate(inflater, parent, false)
            else RadioResponsesItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is read at tap time, so one set after binding still gets taps; while it is
        // null, taps do nothing.
        val click: (FormResponseDTO) -> Unit = { onItemClick?.invoke(it) }
        // The two layouts name their click variable differently (onItemClick versus listener), so
        // the setter is chosen by binding class.
        when (val binding = holder.binding) {
            is TagResponsesListItemBinding -> {
                binding.setItem(items[position])
                binding.setPosition(position)
                binding.setOnItemClick(click)
            }
            is RadioResponsesItemBinding -> {
                binding.setItem(items[position])
                binding.setPosition(position)
                binding.setListener(click)
            }
        }
        // Applies the bound values now rather than on the next frame, so a recycled row never
        // shows its previous answer briefly.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        const val TYPE_OPTION = 0
        const val TYPE_TAG = 1
    }
}
