package velvitro.reader_kotlin.ui.virtualcard.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding2.LinealDotAnimationViewBinding

/**
 * A waiting animation of four dots in a row: each dot in turn brightens and fades while the view
 * is attached to a window.
 */
class LinealDotAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LinealDotAnimationViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val dots get() = listOf(binding.dot1, binding.dot2, binding.dot3, binding.dot4)

    private val animator = ValueAnimator.ofFloat(0f, dots.size.toFloat()).apply {
        duration = CYCLE_MILLIS
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animation ->
            val position = animation.animatedValue as Float
            dots.forEachIndexed { index, dot ->
                // The dot at the animated position is opaque; the others fade with their distance.
                val distance = kotlin.math.abs(position - index - 0.5f)
                dot.alpha = (1f - distance / 2f).coerceIn(MIN_ALPHA, 1f)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val CYCLE_MILLIS = 1200L
        const val MIN_ALPHA = 0.3f
    }
}
