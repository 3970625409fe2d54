/*
 * Draws a horizontal progress bar and, over what the superclass paints, thin vertical lines that
 * split its width into tickCount equal parts. Setting tickCount redraws the view at once.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import es.velvitro.eleo.R

/**
 * A horizontal progress bar split into tickCount equal steps (the onboarding's questions): a short
 * divider is drawn between each step and the next.
 */
class TickedProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke width is given in dp and turned into pixels by the screen density, so 2dp at
        // density 3 gives a 6px line.
        strokeWidth = TICK_WIDTH_DP * resources.displayMetrics.density
        color = ResourcesCompat.getColor(resources, R.color.color_43, null)
    }

    var tickCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // One part needs no divider, and a count of zero would divide the width by zero below.
        if (tickCount < 2) return
        val step = width.toFloat() / tickCount
        // Lines fall only on inner boundaries: with width 300 and tickCount 3 the step is 100, so
        // lines are drawn at x 100 and 200 and never at either edge.
        for (index in 1 until tickCount) {
            val x = step * index
            canvas.drawLine(x, 0f, x, height.toFloat(), tickPaint)
        }
    }

    private companion object {
        const val TICK_WIDTH_DP = 2f
    }
}
