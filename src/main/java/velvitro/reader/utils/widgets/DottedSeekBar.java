package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.eleo.R;

/**
 * A seek bar that marks positions on its track with dots, such as the bookmarks of the chapter
 * being played. The positions are percentages of the track (0 to 100), as the player's view model
 * gives them, whatever the bar's own range.
 */
public class DottedSeekBar extends AppCompatSeekBar {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> dots = new ArrayList<>();

    public DottedSeekBar(Context context) {
        this(context, null);
    }

    public DottedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public DottedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.color_06));
    }

    /**
     * Replaces the marked positions; null or an empty list removes them.
     */
    public void setDots(List<Integer> positions) {
        dots.clear();
        if (positions != null) {
            dots.addAll(positions);
        }
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = 100;
        if (dots.isEmpty()) {
            return;
        }
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        float radius = 3 * getResources().getDisplayMetrics().density;
        for (Integer position : dots) {
            if (position == null || position < 0 || position > max) {
                continue;
            }
            float cx = getPaddingLeft() + trackWidth * (position / (float) max);
            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
    }
}
