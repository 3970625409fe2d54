package app.reader.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import app.reader.storage.AppUtils;

/**
 * Listener que traduce los gestos del usuario en acciones de la vista del lector.
 * <p>
 * Un deslizamiento horizontal o un toque en los laterales cambia de página
 * (invertido en diseños de derecha a izquierda), un toque en la esquina superior
 * derecha avisa a la vista y un toque en el centro se delega tras un breve retardo.
 * </p>
 */
public class ReaderGestureListener implements GestureDetector.OnGestureListener {

    /**
     * Receives only the page and panel calls below; this listener never inflates or owns views.
     */
    private final ContainerReaderView view;
    private final Context context;
    private final boolean rightToLeft;
    private MotionEvent lastEvent;

    public ReaderGestureListener(ContainerReaderView containerReaderView, Context context) {
        this.view = containerReaderView;
        this.context = context;
        // Read once here, so a layout direction change needs a new listener to swap the page
        // directions.
        this.rightToLeft = AppUtils.isRtlLayout(context);
    }

    private void toggleToolbar() {
        view.showSearchPanel();
    }

    private void previousPage() {
        // The page direction is mirrored for right-to-left layouts, so the same swipe moves the
        // other way.
        if (rightToLeft)
            view.hideToolbar();
        else
            view.hideSelectionMenu();
    }

    private void nextPage() {
        if (rightToLeft)
            view.hideSelectionMenu();
        else
            view.hideToolbar();
    }

    public MotionEvent getLastEvent() {
        return lastEvent;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Stays false unless a horizontal swipe passes both thresholds, so other gestures reach
        // other handlers.
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // Only mostly horizontal swipes count; a diagonal with more vertical than horizontal
            // travel is ignored.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                // Both distance and speed must exceed 100, e.g. a 150-pixel swipe at 80 pixels per
                // second is ignored.
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        previousPage();
                    } else {
                        nextPage();
                    }
                    result = true;
                }
            }
        } catch (Exception exception) {
        }
        return result;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Kept before the branches so getLastEvent returns the tap whichever action runs.
        lastEvent = event;
        // The top-right 100 by 100 pixel corner is checked first, so it takes priority over the
        // right-edge band.
        if (event.getX() > AppUtils.getScreenWidth(context) - 100 && event.getY() < 100)
            view.hideLoading();
        else if (event.getX() < AppUtils.getScreenWidth(context) * 0.10f)
            previousPage();
        else if (event.getX() > AppUtils.getScreenWidth(context) * 0.90f)
            nextPage();
        else
            new Handler().postDelayed(this::toggleToolbar, 150);

        // Returns false so the tap is not reported as consumed.
        return false;
    }
}
