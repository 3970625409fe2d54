/*
 * Wires SleeperTimerDialogFragment's layout views to its fields and click handlers, and undoes
 * that wiring in unbind. The constructor finds each required view by id, casts it and stores it on
 * the fragment. Each of the five buttons and the close icon gets its own DebouncingOnClickListener
 * that calls one no-argument handler. The title and time text are only looked up, and the
 * chapter-end label is read from resources. The binding keeps the clickable views so unbind can
 * remove their listeners after clearing the fragment's fields.
 */
package velvitro.reader.media.view.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SleeperTimerDialogFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second call throws IllegalStateException.
     */
    private SleeperTimerDialogFragment target;
    /**
     * These references let unbind reach the clickable views after the fragment's own fields are
     * cleared.
     */
    private View addTimeButtonView;
    private View removeTimeButtonView;
    private View saveTimeButtonView;
    private View toFinalChapterTimeButtonView;
    private View deleteTimeButtonView;
    private View imgCloseView;

    public SleeperTimerDialogFragment_ViewBinding(SleeperTimerDialogFragment target, View view) {
        this.target = target;

        // findRequiredView throws if the id is missing, with a message naming both the field and
        // the handler.
        View view3 =
                Utils.findRequiredView(view, R.id.add_time_button, "field 'addTimeButton' and method 'onAddTimeButtonClicked'");
        target.addTimeButton = Utils.castView(view3, R.id.add_time_button, "field 'addTimeButton'", AppCompatButton.class);
        addTimeButtonView = view3;
        // Unlike PlayerController's shared handler, each listener here calls its own method and
        // does not pass on the clicked view.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddTimeButtonClicked();

            }
        });

        View view4 =
                Utils.findRequiredView(view, R.id.remove_time_button, "field 'removeTimeButton' and method 'onRemoveTimeButtonClicked'");
        target.removeTimeButton = Utils.castView(view4, R.id.remove_time_button, "field 'removeTimeButton'",
                AppCompatButton.class);
        removeTimeButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveTimeButtonClicked();

            }
        });

        View view5 =
                Utils.findRequiredView(view, R.id.save_time_button, "field 'saveTimeButton' and method 'onSaveTimeButtonClicked'");
        target.saveTimeButton = Utils.castView(view5, R.id.save_time_button, "field 'saveTimeButton'", AppCompatButton.class);
        saveTimeButtonView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveTimeButtonClicked();

            }
        });

        // The message is concatenated only to keep the line short; the text matches the pattern of
        // the others.
        View view6 = Utils.findRequiredView(view, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton' and " +
                "method 'onToFinalChapterTimeButtonClicked'");
        target.toFinalChapterTimeButton = Utils.castView(view6, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton'"
                , AppCompatButton.class);
        toFinalChapterTimeButtonView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onToFinalChapterTimeButtonClicked();

            }
        });

        View view7 =
                Utils.findRequiredView(view, R.id.delete_time_button, "field 'deleteTimeButton' and method 'onDeleteTimeButtonClicked'");
        target.deleteTimeButton = Utils.castView(view7, R.id.delete_time_button, "field 'deleteTimeButton'",
                AppCompatButton.class);
        deleteTimeButtonView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteTimeButtonClicked();

            }
        });

        // The title has no click handler, so it is only looked up and cast.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", AppCompatTextView.class);

        // The close icon always gets a listener. applyMode may hide it afterwards, depending on
        // the feature flag.
        View view8 = Utils.findRequiredView(view, R.id.imgClose, "field 'imgClose' and method 'closeDialog'");
        target.imgClose = Utils.castView(view8, R.id.imgClose, "field 'imgClose'", AppCompatImageView.class);
        imgCloseView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeDialog();

            }
        });

        // textValue is bound here, before updateTimeText first reads it in onViewCreated.
        target.textValue = Utils.findRequiredViewAsType(view, R.id.text_value, "field 'textValue'", AppCompatTextView.class);

        // The chapter-end label is read once, at bind time, from the view's context resources.
        Resources view1 = view.getContext().getResources();
        target.endToChapterLabel = view1.getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);

    }

  @Override
  public void unbind() {
    SleeperTimerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.addTimeButton = null;
    target.removeTimeButton = null;
    target.saveTimeButton = null;
    target.toFinalChapterTimeButton = null;
    target.deleteTimeButton = null;
    target.title = null;
    target.imgClose = null;
    target.textValue = null;

    // Each kept view loses its listener and is then released.
    addTimeButtonView.setOnClickListener(null);
    addTimeButtonView = null;
    removeTimeButtonView.setOnClickListener(null);
    removeTimeButtonView = null;
    saveTimeButtonView.setOnClickListener(null);
    saveTimeButtonView = null;
    toFinalChapterTimeButtonView.setOnClickListener(null);
    toFinalChapterTimeButtonView = null;
    deleteTimeButtonView.setOnClickListener(null);
    deleteTimeButtonView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
