// Stand-in for the PhotoView library's attacher (not served by any registry): clicks go to the app's listener; a
// double tap doubles the scale, the next one restores it.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private static final float ZOOMED_SCALE = 2f;
    private final ImageView imageView;
    private View.OnClickListener clickListener;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) clickListener.onClick(PhotoViewAttacher.this.imageView);
                return clickListener != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Scales the whole view about its centre, from 1 to 2 and back; the library zooms
                // the image matrix about the tap, stepping through medium and maximum scale.
                setScale(getScale() > 1f ? 1f : ZOOMED_SCALE);
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public float getScale() {
        return imageView.getScaleX();
    }

    public void setScale(float scale) {
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
