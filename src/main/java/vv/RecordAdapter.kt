/*
 * Lists career plan levels as records, binding each into its row as the data-binding viewModel and
 * passing a tapped record to onRecordClick. SkillPairAdapter gives each of its rows its own
 * instance for the horizontal record strip.
 */
package vv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CareerPlanRecordItemBinding
import xi.CareerPlanLevel

class RecordAdapter : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

    private var records: List<CareerPlanLevel> = listOf()
    var onRecordClick: ((item: CareerPlanLevel) -> Unit)? = null

    /**
     * Replaces the list and redraws all rows even when the new list equals the old one, unlike the
     * skill adapters, which skip equal lists.
     */
    fun setRecords(records: List<CareerPlanLevel>)  {
        this.records = records
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = CareerPlanRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(records[position])
    }

    override fun getItemCount(): Int  = records.size

    inner class RecordViewHolder (private val binding: CareerPlanRecordItemBinding) : RecyclerView.ViewHolder(binding.root)  {

        fun bind(record: CareerPlanLevel) {
            binding.viewModel = record
            // If onRecordClick is null at tap time, the tap does nothing.
            binding.root.setOnClickListener {
                handleRecordClick(record = record)
            }
        }

        private fun handleRecordClick(record: CareerPlanLevel) {
            onRecordClick?.invoke(record)
        }
    }
}
