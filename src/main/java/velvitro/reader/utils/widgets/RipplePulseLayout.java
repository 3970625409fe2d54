/*
 * Draws a filled circle behind its children that grows from the centre to half the layout's larger
 * side while fading out, repeating every 500 ms. startRippleAnimation's animator writes
 * rippleFraction and invalidates; dispatchDraw reads that value on each frame.
 * stopRippleAnimation, also run on detachment, sets it back to -1, which hides the circle.
 */
package velvitro.reader.utils.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import es.velvitro.eleo.R;

/**
 * A layout that answers a tap with rings pulsing out from its centre, until
 * stopRippleAnimation is called.
 */
public class RipplePulseLayout extends FrameLayout {

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * -1 means no ripple; 0 to 1 is how far the current pulse has grown.
     */
    private float rippleFraction = -1f;

    public RipplePulseLayout(Context context) {
        this(context, null);
    }

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(ContextCompat.getColor(context, R.color.app_color));
    }

    public void startRippleAnimation() {
        // Cancelling first keeps a second start from leaving an older animator running next to the
        // new one.
        stopRippleAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            rippleFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        rippleFraction = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is stopped here to keep it from invalidating a view
        // that is no longer attached.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw, so the circle lies under the children.
        if (rippleFraction >= 0f) {
            float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
            // Alpha falls from 120 at the start of a pulse to 0 at its end, e.g. 60 at fraction
            // 0.5, when the radius is half of maxRadius.
            ripplePaint.setAlpha((int) (120 * (1f - rippleFraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * rippleFraction, ripplePaint);
        }
        super.dispatchDraw(canvas);
    }
}
