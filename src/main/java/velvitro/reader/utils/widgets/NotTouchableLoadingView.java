package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading overlay: a centred progress wheel over a layer that takes every touch while it is shown,
 * so the views below it cannot be touched during loading.
 */
public class NotTouchableLoadingView extends FrameLayout {

    public NotTouchableLoadingView(Context context) {
        this(context, null);
    }

    public NotTouchableLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotTouchableLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        if (getChildCount() == 0) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay swallows every touch while visible.
        return getVisibility() == View.VISIBLE || super.onTouchEvent(event);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }
}
