/*
 * An image view that keeps a fixed aspect ratio. After the normal measure pass, mode 0 derives the
 * width from the height and mode 1 derives the height from the width, and any other mode keeps the
 * measured size. The mode comes from the thumbnailMode attribute and can be switched by setHeight
 * or setWidth, which also fix the size of the driving side.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import es.velvitro.eleo.R;

public class ThumbnailImageView extends AppCompatImageView {
    // 0: width follows height, 1: height follows width
    private int mode = 0;
    private int width = 0;
    private int height = 0;

    public ThumbnailImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Every instance gets the cover_shadow background, whether or not attributes are given.
        setBackgroundResource(R.drawable.cover_shadow);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbnailImageView);
            mode = typedArray.getInt(R.styleable.ThumbnailImageView_thumbnailMode, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mode == 0) {
            // A stored height of zero means none was set, so the measured height drives. Example:
            // height 200 gives width round(141.414) = 141.
            int height = (this.height == 0) ? getMeasuredHeight() : this.height;

            setMeasuredDimension((int) Math.round(height * 0.70707), height);
        } else if (mode == 1) {
            int width = (this.width == 0) ? getMeasuredWidth() : this.width;

            // Example: width 100 gives height round(141.42) = 141.
            setMeasuredDimension(width, (int) Math.round(width * 1.4142));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeight(int height) {
        this.mode = 0;
        this.height = height;
        postInvalidate();
    }

    public void setWidth(int width) {
        this.mode = 1;
        this.width = width;
        postInvalidate();
    }
}
