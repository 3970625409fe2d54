package velvitro.reader.media.view.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the dialog's views and attaches each button to its own handler method on the fragment.
 */
public class SleeperTimerDialogFragment_ViewBinding implements Unbinder {

    private SleeperTimerDialogFragment target;
    private View addTimeButtonView;
    private View removeTimeButtonView;
    private View saveTimeButtonView;
    private View toFinalChapterTimeButtonView;
    private View deleteTimeButtonView;
    private View imgCloseView;

    public SleeperTimerDialogFragment_ViewBinding(SleeperTimerDialogFragment target, View view) {
        this.target = target;

        View view3 =
                ViewFinder.findRequiredView(view, R.id.add_time_button, "field 'addTimeButton' and method 'onAddTimeButtonClicked'");
        target.addTimeButton = ViewFinder.castView(view3, R.id.add_time_button, "field 'addTimeButton'", AppCompatButton.class);
        addTimeButtonView = view3;
        view3.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddTimeButtonClicked();

            }
        });

        View view4 =
                ViewFinder.findRequiredView(view, R.id.remove_time_button, "field 'removeTimeButton' and method 'onRemoveTimeButtonClicked'");
        target.removeTimeButton = ViewFinder.castView(view4, R.id.remove_time_button, "field 'removeTimeButton'",
                AppCompatButton.class);
        removeTimeButtonView = view4;
        view4.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveTimeButtonClicked();

            }
        });

        View view5 =
                ViewFinder.findRequiredView(view, R.id.save_time_button, "field 'saveTimeButton' and method 'onSaveTimeButtonClicked'");
        target.saveTimeButton = ViewFinder.castView(view5, R.id.save_time_button, "field 'saveTimeButton'", AppCompatButton.class);
        saveTimeButtonView = view5;
        view5.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveTimeButtonClicked();

            }
        });

        View view6 = ViewFinder.findRequiredView(view, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton' and " +
                "method 'onToFinalChapterTimeButtonClicked'");
        target.toFinalChapterTimeButton = ViewFinder.castView(view6, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton'"
                , AppCompatButton.class);
        toFinalChapterTimeButtonView = view6;
        view6.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onToFinalChapterTimeButtonClicked();

            }
        });

        View view7 =
                ViewFinder.findRequiredView(view, R.id.delete_time_button, "field 'deleteTimeButton' and method 'onDeleteTimeButtonClicked'");
        target.deleteTimeButton = ViewFinder.castView(view7, R.id.delete_time_button, "field 'deleteTimeButton'",
                AppCompatButton.class);
        deleteTimeButtonView = view7;
        view7.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteTimeButtonClicked();

            }
        });

        // The title id is resolved from another library's R class, so the layout's title view must
        // carry that same id.
        target.title = ViewFinder.findRequiredViewAsType(view, zendesk.chat.R.id.title, "field 'title'", AppCompatTextView.class);

        // The close button is bound and wired even when applyMode hides it.
        View view8 = ViewFinder.findRequiredView(view, R.id.imgClose, "field 'imgClose' and method 'closeDialog'");
        target.imgClose = ViewFinder.castView(view8, R.id.imgClose, "field 'imgClose'", AppCompatImageView.class);
        imgCloseView = view8;
        view8.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.closeDialog();

            }
        });

        target.textValue = ViewFinder.findRequiredViewAsType(view, R.id.text_value, "field 'textValue'", AppCompatTextView.class);

        Resources view1 = view.getContext().getResources();
        // This label replaces the time text whenever timeMillis is negative.
        target.endToChapterLabel = view1.getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);

    }


}
