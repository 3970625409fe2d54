package app.photodialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The play/pause button's icon: a triangle while paused (play offered), two bars while playing
 * (pause offered); the change is animated when asked.
 */
public class PlayPauseDrawable extends Drawable {

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** 0 shows the triangle (paused), 1 the two bars (playing). */
    private float progress;
    private ValueAnimator animator;

    public PlayPauseDrawable(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
    }

    public void toPlayingState(boolean animate) {
        moveTo(1f, animate);
    }

    public void toPausedState(boolean animate) {
        moveTo(0f, animate);
    }

    private void moveTo(float target, boolean animate) {
        if (animator != null) animator.cancel();
        if (!animate) {
            progress = target;
            invalidateSelf();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidateSelf();
            view.invalidate();
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        float left = b.left + w * 0.25f, top = b.top + h * 0.2f, bottom = b.bottom - h * 0.2f, mid = b.top + h / 2f;
        // Each half moves from its half of the triangle to a bar: the bars are a fifth wide with a gap.
        float barWidth = w * 0.2f, gap = w * 0.1f;
        float triRight = b.left + w * 0.8f;
        path.reset();
        // Left half: from the triangle's left half to the left bar.
        float lx2 = lerp(left + (triRight - left) / 2f, left + barWidth, progress);
        path.moveTo(left, top);
        path.lineTo(lx2, lerp(top + (mid - top) / 2f, top, progress));
        path.lineTo(lx2, lerp(bottom - (bottom - mid) / 2f, bottom, progress));
        path.lineTo(left, bottom);
        path.close();
        // Right half: from the triangle's point half to the right bar.
        float rx1 = lerp(left + (triRight - left) / 2f, left + barWidth + gap, progress);
        float rx2 = lerp(triRight, left + 2 * barWidth + gap, progress);
        path.moveTo(rx1, lerp(top + (mid - top) / 2f, top, progress));
        path.lineTo(rx2, lerp(mid, top, progress));
        path.lineTo(rx2, lerp(mid, bottom, progress));
        path.lineTo(rx1, lerp(bottom - (bottom - mid) / 2f, bottom, progress));
        path.close();
        canvas.drawPath(path, paint);
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
