/*
 * Connects the views of PlayerController's layout to its fields and click handler, and undoes that
 * in unbind. The constructor looks up each required view by id, casts it and stores it on the
 * target. For the five buttons it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked, and it reads the two time format strings from resources. The binding keeps its
 * own references to the button views so unbind can detach their listeners after clearing the
 * target's fields.
 */
package velvitro.reader.media.view.widgets;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.DottedSeekBar;

public class PlayerController_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PlayerController target;
    /**
     * Held separately from the target's fields so unbind can still reach these views after it has
     * set the fields to null.
     */
    private View previousView;
    private View backReplayView;
    private View playPauseView;
    private View forwardReplayView;
    private View nextView;

    public PlayerController_ViewBinding(PlayerController target, View view) {
        this.target = target;

        // findRequiredView throws if the id is not in the layout, with a message naming the field
        // and the method.
        View view3 = Utils.findRequiredView(view, R.id.exo_prev, "field 'previous' and method 'onViewClicked'");
        target.previous = Utils.castView(view3, R.id.exo_prev, "field 'previous'", AppCompatImageView.class);
        previousView = view3;
        // The debouncing listener filters rapid repeat clicks before it calls doClick.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All five buttons share onViewClicked, which tells them apart by the clicked
                // view's id.
                target.onViewClicked(view);

            }
        });

        View view4 = Utils.findRequiredView(view, R.id.exo_rew, "field 'backReplay' and method 'onViewClicked'");
        target.backReplay = Utils.castView(view4, R.id.exo_rew, "field 'backReplay'", AppCompatImageView.class);
        backReplayView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        View view5 = Utils.findRequiredView(view, R.id.exo_play, "field 'playPause' and method 'onViewClicked'");
        target.playPause = Utils.castView(view5, R.id.exo_play, "field 'playPause'", AppCompatImageView.class);
        playPauseView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        View view6 = Utils.findRequiredView(view, R.id.exo_ffwd, "field 'forwardReplay' and method 'onViewClicked'");
        target.forwardReplay = Utils.castView(view6, R.id.exo_ffwd, "field 'forwardReplay'", AppCompatImageView.class);
        forwardReplayView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        View view7 = Utils.findRequiredView(view, R.id.exo_next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view7, R.id.exo_next, "field 'next'", AppCompatImageView.class);
        nextView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });


        // The seek bar and the time labels get no click handlers, so they are only looked up and
        // cast.
        target.playerProgress = Utils.findRequiredViewAsType(view, R.id.player_progress, "field 'playerProgress'", DottedSeekBar.class);

        target.exoPosition =
                Utils.findRequiredViewAsType(view, R.id.exo_position_player, "field 'exoPosition'", TextView.class);
        target.exoDuration = Utils.findRequiredViewAsType(view, R.id.exo_duration_player, "field 'exoDuration'", TextView.class);

        // Both strings are read once, at bind time, from the view's context resources.
        Resources view1 = view.getContext().getResources();
        target.strTimePlayed = view1.getString(R.string.STRING_MEDIA_TIME_PLAYED);
        target.strTimeLeft = view1.getString(R.string.STRING_MEDIA_TIME_LEFT);

    }

  @Override
  public void unbind() {
    PlayerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the null check above.
    this.target = null;

    target.previous = null;
    target.backReplay = null;
    target.playPause = null;
    target.forwardReplay = null;
    target.next = null;
    target.playerProgress = null;
    target.exoPosition = null;
    target.exoDuration = null;

    // Listeners are removed from the kept views before these references are released.
    previousView.setOnClickListener(null);
    previousView = null;
    backReplayView.setOnClickListener(null);
    backReplayView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    forwardReplayView.setOnClickListener(null);
    forwardReplayView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
