/*
 * Draws a circular progress ring with a centred percentage label inside the square formed by the
 * view's shorter side. Setting percentage cancels any running ObjectAnimator and starts a new one.
 * That animator moves currentPercentage from its present value to the target by reflection, and
 * each frame stores the animated value and invalidates the view. onDraw paints the full track
 * circle, a clockwise arc for the progress and the truncated value as text.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat

import es.velvitro.eleo.R

import app.prefs.formatDecimal
import app.reader.storage.dpToPixels
import app.reader.storage.toScreenPixels

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.min

class ProgressCircleAnimatedView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

        private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val arcBounds: RectF = RectF()
        /**
         * Replaced on each percentage change after the previous one is cancelled, so only the
         * latest animation writes currentPercentage.
         */
        var circleAnimator:ObjectAnimator? = null
        @ColorRes
        private val progressColor: Int = R.color.app_color
        @ColorRes
        private val trackColor: Int = R.color.color_11
        @Keep
        var currentPercentage: Float = 0f
        private val strokeWidth: Int =  4.toScreenPixels()
        var percentage:Float = 50f
            set(value){
                circleAnimator?.cancel()
                field = value

                circleAnimator = ObjectAnimator.ofFloat(this,"currentPercentage",value)
                circleAnimator!!.run {
                    // The duration grows with the target, not with the distance travelled: 25
                    // gives 500 ms and 100 gives 2000 ms.
                    duration = (2000 * (value/100)).toLong()
                    interpolator = FastOutSlowInInterpolator()
                    addUpdateListener { onAnimationUpdate(it) }
                    start()
                }
            }

    init {
        with(textPaint) {
            textAlign = Paint.Align.CENTER
            textSize = 20f.dpToPixels(context)
            // A numeric weight of 500 needs the weighted Typeface.create overload from API 28;
            // older versions fall back to bold.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                typeface = Typeface.create(Typeface.SANS_SERIF, 500, false)
            }
            else{
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            }
            color = ResourcesCompat.getColor(resources, R.color.app_color, null)
        }

        with(strokePaint) {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@ProgressCircleAnimatedView.strokeWidth.toFloat()
        }
    }

    private fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        currentPercentage = valueAnimator.animatedValue as Float
        invalidate()
    }

    override fun onDraw(canvas: Canvas){
        super.onDraw(canvas)
        // Both the ring and the label use the shorter side measured from the top-left corner, so
        // in a non-square view they sit at the top or left rather than centred.
        val side = min(width, height)
        val halfStroke = strokePaint.strokeWidth / 2
        val endpoint = side - halfStroke
        // Insetting the bounds by half the stroke keeps the whole stroke inside the square.
        arcBounds.set(
            halfStroke,
            halfStroke,
            endpoint,
            endpoint
        )
        // The sweep is in degrees: 25% gives 90°, drawn clockwise from -90°, which is the 12
        // o'clock position.
        val progressSweepAngle = (currentPercentage / 100) * 360
        strokePaint.color = ResourcesCompat.getColor(resources, trackColor, null)
        canvas.drawCircle(side / 2f, side / 2f,(side / 2f) - halfStroke, strokePaint)
        strokePaint.color = ResourcesCompat.getColor(resources, progressColor, null)
        canvas.drawArc(arcBounds, -90f, progressSweepAngle, false, strokePaint)
        // toInt truncates, so 49.9 is labelled from 49; subtracting half of descent plus ascent
        // (ascent is negative) centres the glyphs vertically on the middle.
        canvas.drawText("${currentPercentage.toInt().toString().formatDecimal()}%", side/2f,  side/2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

}
