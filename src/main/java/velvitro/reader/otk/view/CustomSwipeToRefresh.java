/*
 * Pull-to-refresh layout that stops claiming a gesture once the finger has moved sideways past the
 * system touch slop, leaving horizontal drags to the child view; in every other case the base
 * class decides.
 */
package velvitro.reader.otk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private final int touchSlop;
    private float lastTouchX;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float scrollDistance = Math.abs(ev.getX() - lastTouchX);
                // With a slop of 16 px, a down at x=100 and a move to x=120 give a distance of 20,
                // which is more than 16, so the event is not intercepted.
                if (scrollDistance > touchSlop){
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
