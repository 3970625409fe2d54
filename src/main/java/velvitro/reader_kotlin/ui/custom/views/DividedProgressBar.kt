/*
 * Draws a horizontal progress track split by evenly spaced vertical dividers, with a text label
 * placed at the section boundary the progress reaches. Setting percentage starts an ObjectAnimator
 * that drives currentPercentage by reflection. Each animation frame stores that value, flags
 * completion and invalidates the view. onDraw then paints the passive track, the active segment up
 * to currentPercentage and the dividers. It shows the text only once an animation has reached its
 * target.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat

import es.velvitro.eleo.R

import app.reader.storage.dpToPixels
import app.reader.storage.toScreenPixels

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.ceil

class DividedProgressBar(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
        private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        /**
         * Replaced on every percentage change, and the previous one is cancelled first, so two
         * animations do not write currentPercentage at the same time.
         */
        var animator:ObjectAnimator? = null
        @Keep
        var currentPercentage: Float = 0f
        //Active color of the progress bar
        @ColorRes
        private val progressColor: Int = R.color.app_color
        //Passive color of the progress bar
        @ColorRes
        private val trackColor: Int = R.color.color_11

        //Size (in pixels expressed with toScreenPixels) of passive and active track line size
        private val strokeSize: Int =  8.toScreenPixels()
        //Width of the divisions in the track line
        private val dividerWidth: Int = 2.toScreenPixels()
        //Text that will be displayed at the current bar position
        var text:String = "tewadasdawdasdawasd"
            set(value) {
                field = value
                invalidate()
            }
        //Amount of divisions that there are in the track
        var divisions:Int = 3
            set(value) {
                field = value
                invalidate()
            }
        // Percentage of the current progress;
        // changing the value implies to initiate an animation from zero to the new value
        var percentage:Float = 50f
            set(value){

                // When the target changes the animation restarts from zero; assigning the same
                // target again keeps the current value, so the bar continues from where it is
                // instead of jumping back.
                currentPercentage = if(field == value) currentPercentage else 0f
                animationDone = false
                animator?.cancel()
                field = value

                // Given a single value, the animator reads its start from currentPercentage's
                // getter, so the reset above decides where the animation begins.
                animator = ObjectAnimator.ofFloat(this,"currentPercentage",value)
                animator!!.run {
                    // The duration scales with the target: 50 gives 2000 × 0.5 = 1000 ms, 100
                    // gives 2000 ms and 0 finishes at once.
                    duration = (2000 * (value/100)).toLong()
                    interpolator = FastOutSlowInInterpolator()
                    addUpdateListener { onAnimationUpdate(it) }
                    start()
                }
            }

    init {
        with(textPaint) {
            textAlign = Paint.Align.RIGHT
            textSize = 14f.dpToPixels(context)
            typeface = Typeface.SANS_SERIF
            color = ResourcesCompat.getColor(resources, R.color.app_color, null)
        }

        with(strokePaint) {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = strokeSize.toFloat()
        }

        with(dividerPaint) {
            strokeWidth = dividerWidth.toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.SQUARE
            color = ResourcesCompat.getColor(resources, R.color.color_43, null)
        }
    }

    private var animationDone = false
    private fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        currentPercentage = valueAnimator.animatedValue as Float
        // Completion is detected by exact equality with the target; a cancelled animation leaves
        // the flag false, so the text stays hidden until a later animation reaches its target.
        if (currentPercentage == percentage)
            animationDone = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas){
        super.onDraw(canvas)
        // A negative division count draws nothing; zero still draws the track and treats the whole
        // width as one section for the label.
        if(divisions < 0) return
        // The track's centre line sits one stroke width above the bottom edge and the dividers end
        // half a stroke above it, so each divider spans the track's thickness.
        val progressPositionY = height.toFloat() - strokePaint.strokeWidth
        val dividersEndPositionY = height - strokePaint.strokeWidth / 2

        //PASSIVE TRACK LINE
        with(strokePaint){
            color = ResourcesCompat.getColor(resources, trackColor, null)
            canvas.drawLine(
                strokeSize/ 2f,
                progressPositionY,
                width - strokeSize/ 2f,
                progressPositionY,
                strokePaint
            )
        }

        //ACTIVE LINE
        if(percentage > 0){
            with(strokePaint){
                // The active segment starts where the track starts and ends at currentPercentage
                // of (width minus half a stroke), so at 100% it ends exactly where the track ends.
                color = ResourcesCompat.getColor(resources, progressColor, null)
                canvas.drawLine(
                    strokeSize/ 2f,
                    progressPositionY,
                    currentPercentage * ((width - strokeSize/ 2f)) / 100,
                    progressPositionY,
                    strokePaint
                )
            }
        }

        //VERTICAL DIVISON BARS
        for(idx in 0 until divisions){
            // width is integer-divided before the multiply: a 300 px view with 3 divisions gives a
            // 75 px step and dividers at 75, 150 and 225.
            val position =  (width / (divisions + 1)) * (idx + 1).toFloat()
            canvas.drawLine(
                position,
                dividersEndPositionY,
                position,
                dividersEndPositionY - strokeSize,
                dividerPaint
            )
        }

        //PERCENTAGE
        val scrollJumps = 100f / (divisions + 1)
        // The label snaps to the first section boundary at or past the target, not the animated
        // value: with 3 divisions each jump is 25%, so 50 gives ceil(2) × 75 = 150 px and 60 gives
        // ceil(2.4) × 75 = 225 px.
        val scrollPosition = (width/ (divisions + 1)).toFloat() *
                ceil(percentage / scrollJumps)

        val textDrawPositionX = textPaint.measureText(text)
        // The text is right-aligned, so x is its right edge; when the boundary is not wider than
        // the text, the text width is used so the left edge stays at zero.
        val readingPositionX =
            if(scrollPosition - textDrawPositionX > 0f){
                scrollPosition
            }else{ //don't want to paint text outside parent view
                textDrawPositionX
            }
        // This will display the text only when the animation is done
        canvas.drawText(
            if(animationDone) text else "",
            readingPositionX,
            (progressPositionY - 4f.dpToPixels(context) - strokeSize),
            textPaint
        )
    }

}
