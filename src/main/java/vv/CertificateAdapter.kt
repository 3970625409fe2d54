/*
 * Shows certificates in a RecyclerView, one row each, with a title, a medium-style date in the
 * device locale, and a download button that appears only when the item has a certificate URL.
 * Callers replace the whole list through setItems and get the URL of a tapped button through
 * onDownloadClick.
 */
package vv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import careerplan.Certificate
import app.databinding.visibleOrGone
import app.databinding2.CareerPlanHistoryItemBinding
import java.text.DateFormat
import java.util.Locale

class CertificateAdapter : RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder>() {
    private var items: List<Certificate> = emptyList()
    var onDownloadClick: ((certificateUrl: String) -> Unit)? = null

    /**
     * Swaps in the new list and redraws every row, so a change to a single item still rebinds all
     * visible rows.
     */
    fun setItems(items: List<Certificate>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        val binding = CareerPlanHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CertificateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class CertificateViewHolder(private val binding: CareerPlanHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Certificate) {
            binding.apply {
                titleView.text = item.title
                // A new formatter is made on each bind, so a change of default locale shows on the
                // next rebind.
                dateView.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(item.date)
                actionButton.visibleOrGone = item.certificateUrl.isNotEmpty()
                // If onDownloadClick is null at tap time, the tap does nothing.
                actionButton.setOnClickListener {
                    onDownloadClick?.invoke(item.certificateUrl)
                }
            }
        }
    }

}
