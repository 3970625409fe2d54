package velvitro.reader_kotlin.ui.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import es.velvitro.eleo.R

class CarouselDotsIndicator(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        /**
         * Changing the selected index redraws at once; setting items does not, so set items first.
         */
        var selected: Int = 8
            set(value) {
                field = value
                invalidate()
            }
        var items: Int = 10


    init {
        paint.color = ResourcesCompat.getColor(resources, R.color.color_11, null)
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas){
        super.onDraw(canvas)

        /*
        Manage the number of items to be displayed. Always shows a maximum of 7 dots.
         */
        val itemsShown: Int = if(items > 5){
            if(selected > 3){
                minOf(7, items)
            }else if(selected > 2){
                6
            } else {
                5
            }
        }else{
            items
        }
        // The view is measured with width in steps of its height, so each dot's full radius is
        // half the height.
        val radius:Float = height.toFloat() / 2f
        //Offset to center the line of dots in the view
        val centerOffset = when(itemsShown){
            // Shifts shorter rows right so they sit centred in the measured space of up to seven;
            // each dot fewer than that space moves the row half a slot in.
            6-> (minOf(7, items) - 6) * radius * 2f
            5-> (minOf(7, items) - 5) * radius * 2f
            else -> 0f
        }
        //Index of the dot to be highlighted
        val highlighted =
            if(selected < itemsShown - 2)
                // Near the start the highlighted dot sits at its own index; later it stays two
                // slots from the end, so the row scrolls under it.
                selected
            else if( items - selected < 2){
                // the last two dots will be small, the one that should be highlighted needs to account that
                itemsShown - (items - selected)
            } else {
                // Example: items 10, selected 9 gives itemsShown 7 and highlighted 7 - 1 = 6, the
                // last dot.
                itemsShown - 2
            }

        " items: $items selected: $selected".logD()
        " itemsShown: $itemsShown highlighted: $highlighted".logD()

        for(i in 0..< itemsShown){
            val dotRadius = if(
                //With more than 5 items not all the dots are big
                itemsShown != items || items > 5){
                //In this cases we should display a Small dot (radius / 4)
                if(
                    // the last dot while the highlighted one is not next to it
                    (i == itemsShown - 1 && highlighted < i - 1) ||
                    // the first dot while the highlighted one is far from it
                    (i == 0 && highlighted >= 4)
                ) radius / 4f
                //In this cases we should display a Medium dot (radius / 2)
                else if (
                    (i == 0 && highlighted >= 3) ||
                    (i == 1 && highlighted >= 4) ||
                    (i == itemsShown - 1 && highlighted <= i - 1) ||
                    (i == itemsShown - 2 && highlighted <= i - 1)
                )
                    // Edge dots shrink to half or quarter size to hint that more items lie beyond
                    // the visible row.
                    radius / 2f
                else
                    radius
            } else{
                //In case there are 5 items or less all the dots are big
                radius
            }

            // Dots are spaced four radii apart, one diameter of gap between neighbours; the first
            // centre is one radius in.
            val cx = i * radius * 4 + radius + centerOffset
            val cy = height.toFloat() / 2f

            // The shared paint is switched to the accent colour only for this dot and restored
            // right after, so other dots keep the track colour.
            if (i == highlighted) paint.color =
                ResourcesCompat.getColor(resources, R.color.app_color, null)

            canvas.drawCircle(cx, cy, dotRadius, paint)
            if (i == highlighted) paint.color =
                ResourcesCompat.getColor(resources, R.color.color_11, null)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val specSizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val specSizeHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val radius = specSizeHeight
        val maxItemsShow = 7
        // Width for n dots is (2n - 1) heights, n capped at 7; for 10 items that is 13 times the
        // height.
        val minWidth = (maxItemsShow.coerceAtMost(items) + maxItemsShow.coerceAtMost(items) - 1) * radius

        val measuredWidth = when (specMode) {
            View.MeasureSpec.EXACTLY -> specSizeWidth
            View.MeasureSpec.AT_MOST -> minWidth.coerceAtMost(specSizeWidth)
            else -> minWidth
        }
        // Height is forced to the given height size whatever its mode.
        setMeasuredDimension(measuredWidth, radius)
    }

    companion object

}
