/*
 * Shows a small toolbar over selected text offering three highlight colors and note actions,
 * without taking input focus. The caller opens it either for a new selection, which shows only the
 * add-note button with no color marked, or for an existing highlight, which shows remove and edit
 * buttons and marks the current color. Every button forwards to the ReaderPresenter and then
 * closes the menu through finishAction, which notifies the presenter before dismissing. The last
 * shown position is remembered, so a repeated show at the same point is skipped until dismiss
 * clears it.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import app.base.BaseActivity;

import contract.ReaderPresenter;

import highlight.HighlightColor;

import android.widget.PopupWindow;

import analytics.AnalyticsTracker;

import q10.ServiceLocator;

public class FloatingMenuSelectedText extends PopupWindow {

    /**
     * The selected variants replace the plain circle of the marked color, and resetColorCircles
     * puts the plain ones back.
     */
    @BindDrawable(R.drawable.circle_color_yellow_selected_text)
    Drawable circleSelectedYellow;

    @BindDrawable(R.drawable.circle_color_blue_selected_text)
    Drawable circleSelectedBlue;

    @BindDrawable(R.drawable.circle_color_green_selected_text)
    Drawable circleSelectedGreen;

    @BindDrawable(R.drawable.circle_color_yellow)
    Drawable circleYellow;

    @BindDrawable(R.drawable.circle_color_blue)
    Drawable circleBlue;

    @BindDrawable(R.drawable.circle_color_green)
    Drawable circleGreen;

    /**
     * Loaded during ButterKnife.bind, which is why the constructor sets it as the window
     * background only after binding.
     */
    @BindDrawable(R.drawable.background_widget_floating_selected_text)
    Drawable background;

    @BindView(R.id.selected_color_yellow)
    AppCompatImageView btColorYellow;

    @BindView(R.id.selected_color_blue)
    AppCompatImageView btColorBlue;

    @BindView(R.id.selected_color_green)
    AppCompatImageView btColorGreen;

    @BindView(R.id.remove_highlight)
    AppCompatImageView removeHighlight;

    @BindView(R.id.add_note)
    AppCompatImageView addNote;

    @BindView(R.id.edit_note)
    AppCompatImageView editNote;

    /**
     * onClick uses it without a null check, so a button press needs a non-null presenter.
     */
    private final ReaderPresenter listener;
    private final BaseActivity activity;
    /**
     * Position of the last show that went through; dismiss sets both to -1 so the next show at any
     * point is drawn.
     */
    private int lastX;
    private int lastY;

    public FloatingMenuSelectedText(final BaseActivity context, ReaderPresenter listener) {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.widget_floating_menu_selected_text, null, false);
        ButterKnife.bind(this, view);

        this.setContentView(view);
        // Not focusable, so the window underneath keeps input focus while the menu is open.
        this.setFocusable(false);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setTouchInterceptor(FloatingMenuSelectedText::interceptTouch);
        this.setBackgroundDrawable(background);
        this.setElevation(10.0F);
        this.listener = listener;
        this.activity = context;
    }

    // Lets every touch event through to the popup.
    private static boolean interceptTouch(View v, MotionEvent event) {
        return false;
    }


    private void resetColorCircles() {
        this.btColorYellow.setImageDrawable(circleYellow);
        this.btColorBlue.setImageDrawable(circleBlue);
        this.btColorGreen.setImageDrawable(circleGreen);
    }

    /**
     * Resets first so that at most one circle shows its selected drawable; a color matching none
     * of the three cases leaves all of them plain.
     */
    private void selectColor(HighlightColor highlightColor) {
        resetColorCircles();
        switch (highlightColor) {
            case HIGHLIGHT_YELLOW:
                this.btColorYellow.setImageDrawable(circleSelectedYellow);
                break;
            case HIGHLIGHT_BLUE:
                this.btColorBlue.setImageDrawable(circleSelectedBlue);
                break;
            case HIGHLIGHT_GREEN:
                this.btColorGreen.setImageDrawable(circleSelectedGreen);
                break;
        }
    }

    /**
     * Also clears the circles, because a new selection has no color yet.
     */
    private void showAddNoteMode() {
        resetColorCircles();
        addNote.setVisibility(View.VISIBLE);
        removeHighlight.setVisibility(View.GONE);
        editNote.setVisibility(View.GONE);
    }

    /**
     * Leaves the circles as they are; showForExistingHighlight marks the current color right
     * after.
     */
    private void showEditNoteMode() {
        addNote.setVisibility(View.GONE);
        removeHighlight.setVisibility(View.VISIBLE);
        editNote.setVisibility(View.VISIBLE);
    }

    /**
     * Every button ends here, and the presenter hears onSelectionMenuClosed before the window
     * closes.
     */
    public void finishAction() {
        if (listener != null) {
            listener.onSelectionMenuClosed();
        }
        dismiss();
    }

    /**
     * Resetting the stored position stops showAtLocation from skipping a later reopen at the same
     * coordinates.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager imm = (InputMethodManager) getContentView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getContentView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        lastX = -1;
        lastY = -1;
    }

    /**
     * With NO_GRAVITY and the decor view as parent, x and y are offsets from the window's top-left
     * corner.
     */
    public void showForNewSelection(int x, int y) {
        showAddNoteMode();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
    }

    public void showForExistingHighlight(HighlightColor highlightColor, int x, int y) {
        showEditNoteMode();
        selectColor(highlightColor);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
    }

    @OnClick
    public void onClick(View view) {
        // Looked up on every click, though only the color and remove cases log an event.
        final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
        switch (view.getId()) {
            case R.id.selected_color_yellow:
                tracker.trackEvent("READER_NOTE_COLOR_YELLOW");
                // For each color: log it, ask the presenter to recolor, mark the circle, then
                // close.
                listener.changeHighlightColor(HighlightColor.HIGHLIGHT_YELLOW);
                selectColor(HighlightColor.HIGHLIGHT_YELLOW);
                finishAction();
                break;
            case R.id.selected_color_blue:
                tracker.trackEvent("READER_NOTE_COLOR_BLUE");
                listener.changeHighlightColor(HighlightColor.HIGHLIGHT_BLUE);
                selectColor(HighlightColor.HIGHLIGHT_BLUE);
                finishAction();
                break;
            case R.id.selected_color_green:
                tracker.trackEvent("READER_NOTE_COLOR_GREEN");
                listener.changeHighlightColor(HighlightColor.HIGHLIGHT_GREEN);
                selectColor(HighlightColor.HIGHLIGHT_GREEN);
                finishAction();
                break;
            case R.id.remove_highlight:
                tracker.trackEvent("READER_DELETE_NOTE");
                listener.removeHighlight();
                finishAction();
                break;
            // The menu closes before the editor opens, so the presenter gets onSelectionMenuClosed
            // ahead of openNoteEditor; add and edit take the same path.
            case R.id.add_note:
            case R.id.edit_note:
                finishAction();
                listener.openNoteEditor();
                break;
        }
    }

    // Skips showing again at the same position; the popup is drawn 20px above the requested point.
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Example: a call at (100, 300) stores those values and asks the window to appear at (100,
        // 280); repeating (100, 300) never reaches PopupWindow until dismiss resets the stored
        // values to -1.
        if (x != lastX || y != lastY) {
            lastX = x;
            lastY = y;
            super.showAtLocation(parent, gravity, x, y - 20);
        }
    }
}
