/*
 * An item decoration that, on every draw pass, inflates and binds a new header view for the
 * section of the list's first visible child. It measures the header to the list's width and draws
 * it over the items at the top. The listener maps an adapter position to its section's header
 * position and layout, then fills the header. isHeader lets the next section's header push the
 * drawn one upward.
 */
package decoration

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws the header of the first visible row's section over the top of the list. */
class StickyHeaderDecoration(private val listener: StickyHeaderListener) : RecyclerView.ItemDecoration() {

    interface StickyHeaderListener {
        fun isHeader(position: Int): Boolean
        fun getHeaderLayout(position: Int): Int
        fun initHeader(header: View, position: Int)
        fun getHeaderPosition(position: Int): Int
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // An empty list draws nothing; a child with no adapter position is skipped below.
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = listener.getHeaderPosition(position)
        val header = LayoutInflater.from(parent.context)
            .inflate(listener.getHeaderLayout(headerPosition), parent, false)
        listener.initHeader(header, headerPosition)
        // The width is fixed to the list's width; the height follows the header's own layout
        // height, less the list's vertical padding.
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED),
                parent.paddingTop + parent.paddingBottom, header.layoutParams.height
            )
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        // The next section's header pushes this one up as it reaches the top.
        var offset = 0
        val next = parent.getChildAt(1)
        if (next != null) {
            val nextPosition = parent.getChildAdapterPosition(next)
            // Example: with a header 48 px tall and the next header's top at 30, the offset is
            // -18, so the drawn header slides up 18 px. Once that top reaches 48, the offset stays
            // 0.
            if (nextPosition != RecyclerView.NO_POSITION && listener.isHeader(nextPosition) &&
                next.top < header.height
            ) offset = next.top - header.height
        }
        canvas.save()
        canvas.translate(0f, offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }
}
