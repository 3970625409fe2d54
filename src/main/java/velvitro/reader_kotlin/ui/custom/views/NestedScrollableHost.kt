/*
 * Decides, for each intercepted touch event, whether ancestor ViewPager2 instances may take over a
 * gesture that starts on this layout's first child. For every ancestor pager it first checks
 * whether the child can scroll along that pager's axis. On a down event it records the start point
 * and blocks interception. On a move past the touch slop it lets the ancestors intercept again
 * when the gesture leans off the pager's axis or the child cannot scroll further that way. The
 * layout consumes nothing itself and returns the superclass decision.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    private var touchStartX = 0f
    private var touchStartY = 0f
    private val touchSlop: Int = ViewConfiguration.get(this.context).scaledTouchSlop

    /**
     * The finger delta becomes a scroll direction by negating its sign: dragging right by +30 asks
     * whether the child can scroll toward -1, the start. An orientation other than the two pager
     * constants throws.
     */
    private fun canScroll(orientation: Int, direction: Float): Boolean {
        val scrollDirection = -direction.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(scrollDirection) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(scrollDirection) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(ev: MotionEvent){
        getAncestorViewPagers().forEach { viewPager2 ->
            val orientation = viewPager2.orientation
            // The child is probed in both directions; if it cannot scroll along this pager's axis
            // at all, the pager handles the gesture unchanged.
            val ancestorCanScroll = canScroll(orientation, -1f) || canScroll(orientation, 1f)

            if(!ancestorCanScroll) return@forEach

            when(ev.action){
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = ev.x
                    touchStartY = ev.y
                    // requestDisallowInterceptTouchEvent is passed up the parent chain, so at the
                    // start of a gesture every ancestor, pagers included, is held off.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val diffX: Float = ev.x - touchStartX
                    val diffY: Float = ev.y - touchStartY
                    val userScrolledPreciselyHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    // Movement along the pager's own axis counts half
                    val scaledDiffX = abs(diffX) * if (userScrolledPreciselyHorizontal) .5f else 1f
                    val scaledDiffY = abs(diffY) * if (userScrolledPreciselyHorizontal) 1f else .5f
                    if (scaledDiffX > touchSlop || scaledDiffY > touchSlop) {
                        // This is true when the scaled cross-axis movement dominates: for a
                        // horizontal pager, diffX 40 and diffY 30 scale to 20 and 30, so
                        // interception is handed back to the ancestors.
                        val swipedAwayFromDominantDirection = swipedAwayFromDominantDirection(
                            userScrolledPreciselyHorizontal = userScrolledPreciselyHorizontal,
                            deltaX = scaledDiffX,
                            deltaY = scaledDiffY
                        )
                        when{
                            swipedAwayFromDominantDirection ->{
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                            // Otherwise the gesture follows the pager's axis, and the child keeps
                            // it only while it can still scroll in the finger's direction; once
                            // the child reaches its end, the pager gets the gesture.
                            canScroll(orientation, if(userScrolledPreciselyHorizontal) diffX else diffY) -> {
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                            else -> {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * For a horizontal pager the result is deltaY > deltaX, and for a vertical one it is deltaX >=
     * deltaY, so a tie counts as off-axis only for a vertical pager.
     */
    private fun swipedAwayFromDominantDirection(
        userScrolledPreciselyHorizontal: Boolean,
        deltaX: Float,
        deltaY: Float
    ): Boolean = userScrolledPreciselyHorizontal == (deltaY >deltaX)

    private val child: View?
        get() = if(childCount > 0) getChildAt(0) else null

    /**
     * Walks up every ancestor to the root and collects pagers innermost first; the walk ends at
     * the first parent that is not a View.
     */
    private fun getAncestorViewPagers(): MutableList<ViewPager2> {
        val result = arrayListOf<ViewPager2>()
        var view = parent as? View
        while (view != null){
            if(view is ViewPager2){
                result.add(view)
            }
            view = view.parent as? View
        }
        return result
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }
}
