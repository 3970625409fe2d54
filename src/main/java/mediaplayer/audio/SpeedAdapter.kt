/*
 * Lists playback-speed choices in a RecyclerView, labeling each row from string resources and
 * showing a check mark on any row whose speed equals selectedSpeed. Row taps pass the tapped
 * PlaybackSpeed to clickListener; reacting to the choice and closing the list are left to the
 * caller.
 */
package mediaplayer.audio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PlayerItemSelectableBinding

class SpeedAdapter(
    private val items: List<PlaybackSpeed>,
    private val context: Context,
    private var selectedSpeed: Float,
    private val clickListener: (PlaybackSpeed) -> Unit
) : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {

    /**
     * Eight fixed rates from 0.25x to 2.0x in 0.25 steps; speed is the float multiplier compared
     * against selectedSpeed.
     */
    enum class PlaybackSpeed(val speed: Float) {
        SPEED_025(0.25f),
        SPEED_050(0.5f),
        SPEED_075(0.75f),
        SPEED_100(1.0f),
        SPEED_125(1.25f),
        SPEED_150(1.5f),
        SPEED_175(1.75f),
        SPEED_200(2.0f);

        /**
         * Each rate maps to its own string resource, and the when covers every entry, so adding a
         * speed requires adding a label here as well.
         */
        fun getLabel(context: Context) = when (this) {
            SPEED_025 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_025X)
            SPEED_050 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_05X)
            SPEED_075 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_075X)
            SPEED_100 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_10X)
            SPEED_125 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_125X)
            SPEED_150 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_15X)
            SPEED_175 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_175X)
            SPEED_200 -> context.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_20X)
        }
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.getLabel(context)
        // The comparison is exact float equality: 1.0f checks SPEED_100, while a value such as
        // 1.1f matches no entry and leaves every row unchecked.
        holder.checkIcon.visibility = if (selectedSpeed == item.speed) View.VISIBLE else View.GONE
        // Reassigned on each bind so a recycled row reports the item it currently displays.
        holder.itemView.setOnClickListener {
            clickListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        return SpeedViewHolder(
            PlayerItemSelectableBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }


    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SuspiciousIndentation")
    inner class SpeedViewHolder(binding: PlayerItemSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.title
        val checkIcon: AppCompatImageView = binding.check
    }
}
