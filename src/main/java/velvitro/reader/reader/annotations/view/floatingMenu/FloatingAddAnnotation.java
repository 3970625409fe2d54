/*
 * Shows a popup with a text box for adding or editing a note, styled from a ReaderTheme each time
 * it is shown. Either constructor builds the view through setupView and keeps one kind of
 * listener: a ReaderPresenter or a NoteSubmitListener. show then applies the theme, fills the
 * texts, opens the window and picks add or edit mode. Accept passes the typed text to whichever
 * listener exists, and every way of closing goes through dismiss, which hides the keyboard and
 * notifies the presenter.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import app.base.BaseActivity;

import velvitro.reader.utils.widgets.ButtonView;

import theme.ReaderTheme;

import android.widget.PopupWindow;

import contract.ReaderPresenter;

import analytics.AnalyticsTracker;

import q10.ServiceLocator;

public class FloatingAddAnnotation extends PopupWindow {

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R.id.editText)
    EditText mEditText;

    @BindView(R.id.cancel_edit_note)
    ButtonView btCancel;

    @BindView(R.id.accept_edit_note)
    ButtonView btAccept;

    @BindView(R.id.tvText)
    AppCompatTextView tvText;

    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;

    /**
     * True when show received null or empty text, meaning a new note; it picks the title and
     * decides whether accept logs an insert event.
     */
    boolean adding = false;
    /**
     * Set only by show, so applyTheme depends on show having stored it first.
     */
    private ReaderTheme theme;

    private BaseActivity activity;
    private ReaderPresenter listener;

    /**
     * With this constructor, accept calls saveNote and every dismiss calls
     * onAnnotationPopupDismissed; submitListener stays null.
     */
    public FloatingAddAnnotation(final BaseActivity context, ReaderPresenter listener) {

        super(context);

        setupView(context);
        this.listener = listener;
    }

    /**
     * With this constructor, accept calls only onNoteSubmitted; listener stays null, so dismissing
     * notifies nobody.
     */
    public FloatingAddAnnotation(final BaseActivity context, NoteSubmitListener listener) {

        super(context);

        setupView(context);
        submitListener = listener;
    }

    /**
     * Every theme color string goes through Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse, such as anything not in a form like
     * #RRGGBB.
     */
    private void applyTheme(Context context) {
        clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)));
        tvText.setTextColor(Color.parseColor(theme.getTextColor(context)));
        btAccept.setBackgroundDrawable(theme.getAcceptButtonBackground(context));
        btAccept.setTextColor(Color.parseColor(theme.getAcceptButtonTextColor(context)));
        btCancel.setBackgroundDrawable(theme.getCancelButtonBackground(context));
        btCancel.setTextColor(Color.parseColor(theme.getCancelButtonTextColor(context)));
        mTvTitle.setTextColor(Color.parseColor(theme.getTitleColor()));

        mEditText.setTextColor(Color.parseColor(theme.getEditTextColor(context)));
        mEditText.setBackgroundColor(Color.parseColor(theme.getEditTextBackgroundColor(context)));

        ivClose.setColorFilter(Color.parseColor(theme.getCloseIconColor(context)), PorterDuff.Mode.SRC_IN);

        mEditText.setHintTextColor(Color.parseColor(theme.getHintTextColor(context)));
    }

    /**
     * Must run before any view field is touched, because the fields are filled by
     * ButterKnife.bind; focusable lets the EditText take keyboard input, and outside touches do
     * not close the popup.
     */
    private void setupView(final BaseActivity context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.popup_add_annotations, null);
        ButterKnife.bind(this, view);

        this.setContentView(view);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setElevation(10.0F);

        context.getString(R.string.STRING_NOTE_TEXT_PREFIX);

        activity = context;
    }

    /**
     * Example: show(ctx, "my note", "passage", theme) prefills the editor with "my note", sets
     * adding to false and shows the edit title; passing null or "" instead leaves the editor
     * empty, sets adding to true and shows the add title.
     */
    public void show(Context context, String highLightedText, String text, ReaderTheme theme) {
        this.theme = theme;
        applyTheme(context);

        this.mEditText.setText(highLightedText);
        tvText.setText(text);

        // Non-zero layout modes take precedence over setWidth and setHeight, so the window fills
        // the screen both ways despite the 1px values below.
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(1);
        setWidth(1);

        this.showAtLocation(getContentView(), Gravity.TOP, 0, 24);
        activity.enterLeanbackMode();
        activity.hideActionBarSubtitle();

        // The editor gets focus so keyboard input goes to it.
        mEditText.requestFocus();

        if (highLightedText != null && !highLightedText.isEmpty()) {
            adding = false;
            mTvTitle.setText(context.getString(R.string.READER_EDIT_NOTE));

        } else {
            adding = true;
            mTvTitle.setText(context.getString(R.string.READER_ADD_NOTE));
        }
    }

    /**
     * The window closes first, then the keyboard is hidden using the content view's token, then
     * the presenter is told; because accept saves before calling this, the presenter sees saveNote
     * before onAnnotationPopupDismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getContentView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (listener != null)
            listener.onAnnotationPopupDismissed();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_edit_note:
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.accept_edit_note:
                // Only new notes log the insert event; edits do not.
                if (adding) {
                    final AnalyticsTracker tracker = ServiceLocator.get(AnalyticsTracker.class);
                    tracker.trackEvent("READER_INSERT_ANNOTATIONS");
                }
                // Both listeners are checked because each constructor sets only one; the text is
                // read before dismiss runs.
                if (listener != null) {
                    listener.saveNote(mEditText.getText().toString());
                }

                if (submitListener != null) {
                    submitListener.onNoteSubmitted(mEditText.getText().toString());
                }

                dismiss();
                break;
        }
    }

    public interface NoteSubmitListener {
        void onNoteSubmitted(String note);
    }

    private NoteSubmitListener submitListener;
}
