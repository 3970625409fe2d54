/*
 * A circular progress view. On the first measure and on each width change, a ring grows from
 * radius 0 over 500 ms, and setProgress fills the circle from the bottom by a percentage. onDraw
 * draws the ring, then the filled segment, and once the growth animation reaches its end, a small
 * square at the center. The center comes from the width and the fill level from the height, so the
 * geometry holds for a square view.
 */
package velvitro.reader.utils.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import es.velvitro.eleo.R;

import app.reader.storage.AppUtils;

public class CircleFillProgress extends View {

	private final RectF bounds = new RectF();
	private final Paint strokePaint = new Paint();
	private final Paint fillPaint = new Paint();
	private final Paint highlightPaint = new Paint();
	private final float margin = 6;
	/**
	 * Half the side of the center square, taken as AppUtils.toScreenPixels of 6.
	 */
	private final int markerHalfSize;
	private float radius;
	private boolean animationDone = false;

	private float progressValue = 0;
	private int animatedSize = -1;
	private ValueAnimator valueAnimator;

	public CircleFillProgress(Context context, AttributeSet attrs) {
		super(context, attrs);

		markerHalfSize = AppUtils.toScreenPixels(6);

		fillPaint.setColor(context.getResources().getColor(R.color.color_19));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);

		strokePaint.setColor(context.getResources().getColor(R.color.app_color));
		strokePaint.setStrokeWidth(margin);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);

		highlightPaint.setColor(context.getResources().getColor(R.color.color_06));
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setAntiAlias(true);
	}

	private void drawFill(Canvas canvas) {

		// Worked case for a 200 by 200 view at 25 percent: y is 50 and distance is 50, so
		// startAngle is asin(50/100) = 30 degrees and sweep is 120. The arc from 30 to 150
		// degrees, measured clockwise from three o'clock and filled without the center, is the
		// bottom chord. Progress 0 gives a start of 90 and no sweep; progress 100 gives -90 and a
		// full 360.
		double y = (double) progressValue * getHeight();
		float yCenter = getCenter();

		// fill the circle from the bottom up to the current progress level
		float distance = getCenter() - (float) y;
		float startAngle = (float) (Math.toDegrees(Math.asin(distance / yCenter)));
		float sweepAngle = 180 - (2 * startAngle);

		canvas.drawArc(bounds, startAngle, sweepAngle, false, fillPaint);
	}

	private void drawRing(Canvas canvas) {
		canvas.drawCircle(getCenter(), getCenter(), radius, strokePaint);
	}

	private void updateBounds(int width, int height) {
		bounds.set(6, 6, width - 6, height - 6);
	}

	private void onAnimationUpdate(final float endValue, ValueAnimator valueAnimator) {
		radius = (float) valueAnimator.getAnimatedValue();
		// ValueAnimator delivers its end value on the last frame, and that frame sets
		// animationDone so the center square appears.
		if (radius == endValue) {
			animationDone = true;
		}
		invalidate();
	}

	private float getCenter() {
		return (float) (getWidth() / 2.0);
	}

	public void startAnimation(int size) {
		animationDone = false;
		progressValue = 0;
		// The ring stops half a stroke width short of size. With a width of 200 from onMeasure,
		// that is 100 - 3 = 97.
		final float endValue = (float) (size) - margin / 2;
		// Cancelling the previous animator stops two animators from writing radius at once.
		if (valueAnimator != null) {
			valueAnimator.cancel();
		}
		valueAnimator = ValueAnimator.ofFloat(0, endValue);
		valueAnimator.setDuration(500);
		valueAnimator.addUpdateListener(animation -> onAnimationUpdate(endValue, animation));
		valueAnimator.start();
	}

	public float getProgress() {
		return progressValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawRing(canvas);
		drawFill(canvas);

		if (animationDone) {
			canvas.drawRect(getCenter() - markerHalfSize,
							getCenter() - markerHalfSize,
							getCenter() + markerHalfSize,
							getCenter() + markerHalfSize,
							highlightPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		updateBounds(width, height);
		// Restarts the growth animation and resets progress when the measured size changes.
		if (width / 2 != animatedSize) {
			animatedSize = width / 2;
			startAnimation(width / 2);
		}
	}

	public void setProgress(int progress) {
		// Expects a percentage, so 25 becomes 0.25 of the height.
		progressValue = progress / 100.0f;
		invalidate();
	}
}
