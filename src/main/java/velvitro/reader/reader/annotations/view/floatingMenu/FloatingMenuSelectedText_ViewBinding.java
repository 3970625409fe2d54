/*
 * Fills FloatingMenuSelectedText's six image-button fields and seven drawable fields, and sends
 * every button click to its single onClick, as ButterKnife.bind does through this class. The
 * constructor does all view lookups, listener attachments and drawable loads at once. unbind later
 * detaches the listeners and nulls the view fields. Each clickable view is kept in its own field
 * here so its listener can be removed without going back to the target.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class FloatingMenuSelectedText_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as used up.
     */
    private FloatingMenuSelectedText target;

    private View yellowView;
    private View blueView;
    private View greenView;
    private View removeHighlightView;
    private View addNoteView;
    private View editNoteView;

    public FloatingMenuSelectedText_ViewBinding(FloatingMenuSelectedText target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at bind time, with the field and method named
        // in the message, so a layout edit that drops or retypes a button fails as soon as the
        // menu is built.
        view = Utils.findRequiredView(source, R.id.selected_color_yellow, "field 'btColorYellow' and method 'onClick'");
        target.btColorYellow = Utils.castView(view, R.id.selected_color_yellow, "field 'btColorYellow'", AppCompatImageView.class);
        yellowView = view;
        // Every button gets the same kind of debounced listener forwarding to onClick, where the
        // view id picks the action; a repeat tap arriving before the previous click's post has run
        // is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selected_color_blue, "field 'btColorBlue' and method 'onClick'");
        target.btColorBlue = Utils.castView(view, R.id.selected_color_blue, "field 'btColorBlue'", AppCompatImageView.class);
        blueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selected_color_green, "field 'btColorGreen' and method 'onClick'");
        target.btColorGreen = Utils.castView(view, R.id.selected_color_green, "field 'btColorGreen'", AppCompatImageView.class);
        greenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_highlight, "field 'removeHighlight' and method 'onClick'");
        target.removeHighlight = Utils.castView(view, R.id.remove_highlight, "field 'removeHighlight'", AppCompatImageView.class);
        removeHighlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_note, "field 'addNote' and method 'onClick'");
        target.addNote = Utils.castView(view, R.id.add_note, "field 'addNote'", AppCompatImageView.class);
        addNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_note, "field 'editNote' and method 'onClick'");
        target.editNote = Utils.castView(view, R.id.edit_note, "field 'editNote'", AppCompatImageView.class);
        editNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Drawables are resolved through ContextCompat from the inflated view's context, so they
        // use that context's resources and theme; the target constructor needs background set here
        // before it calls setBackgroundDrawable.
        Context context = source.getContext();
        target.circleYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow);
        target.circleBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue);
        target.circleGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green);
        target.circleSelectedYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow_selected_text);
        target.circleSelectedBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue_selected_text);
        target.circleSelectedGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green_selected_text);
        target.background = ContextCompat.getDrawable(context, R.drawable.background_widget_floating_selected_text);
    }

    /**
     * Throws on a second call. Only the view fields and click listeners are cleared; the drawable
     * fields keep their values.
     */
    @Override
    public void unbind() {
        FloatingMenuSelectedText target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btColorYellow = null;
        target.btColorBlue = null;
        target.btColorGreen = null;
        target.removeHighlight = null;
        target.addNote = null;
        target.editNote = null;

        // Removing the listeners drops the views' references to the menu held through the
        // anonymous classes.
        yellowView.setOnClickListener(null);
        yellowView = null;
        blueView.setOnClickListener(null);
        blueView = null;
        greenView.setOnClickListener(null);
        greenView = null;
        removeHighlightView.setOnClickListener(null);
        removeHighlightView = null;
        addNoteView.setOnClickListener(null);
        addNoteView = null;
        editNoteView.setOnClickListener(null);
        editNoteView = null;
    }
}
