package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import es.velvitro.eleo.R;

/**
 * The circle shown on a row while a list is in selection mode: an empty ring when the row is not
 * selected, a filled circle with a tick when it is. The selection is the view's selected state.
 */
public class SelectableCircle extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectableCircle(Context context) {
        this(context, null);
    }

    public SelectableCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupCircle();
    }

    /**
     * Sets the colours and stroke widths from the app's colours and starts unselected.
     */
    public void setupCircle() {
        float density = getResources().getDisplayMetrics().density;
        int color = ContextCompat.getColor(getContext(), R.color.app_color);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(color);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        markUnselected();
    }

    /** The ring and the fill in the reader theme's accent colour (the reader's lists of notes and bookmarks). */
    public void setReaderTheme(theme.ReaderTheme readerTheme) {
        int color = android.graphics.Color.parseColor(readerTheme.getAccentColor(getContext()));
        ringPaint.setColor(color);
        fillPaint.setColor(color);
        invalidate();
    }

    public void showChecked() {
        markSelected();
    }

    public void showUnchecked() {
        markUnselected();
    }

    public void markSelected() {
        setSelected(true);
        invalidate();
    }

    public void markUnselected() {
        setSelected(false);
        invalidate();
    }

    /**
     * Back to the unselected state, as when selection mode ends.
     */
    public void reset() {
        markUnselected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        if (isSelected()) {
            canvas.drawCircle(cx, cy, radius + ringPaint.getStrokeWidth() / 2, fillPaint);
            canvas.drawLine(cx - radius * 0.45f, cy, cx - radius * 0.1f, cy + radius * 0.35f, tickPaint);
            canvas.drawLine(cx - radius * 0.1f, cy + radius * 0.35f, cx + radius * 0.5f, cy - radius * 0.3f, tickPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }
}
