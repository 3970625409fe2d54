/*
 * A pager whose page-change animation can be given a fixed length. setDurationScroll uses
 * reflection to replace the ViewPager's private scroller with a DurationScroller. That scroller
 * ignores the duration each scroll asks for and always uses its own.
 */
package velvitro.reader.recommended.view.tutorial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class PresentationViewPager extends ViewPager {

    public PresentationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDurationScroll(int duration) {

        try {
            // swaps the pager's internal scroller for one with a fixed duration
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            DurationScroller scroller = new DurationScroller(getContext(), duration);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DurationScroller extends Scroller {
        private final int duration;

        public DurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // With 500 set, a scroll the pager asks to last 200 ms still takes 500 ms, whatever
            // the distance.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
