/*
 * Binds PlayerContentController's eight view fields and two strings from the inflated layout and
 * resources, and sends clicks on seven of those views to the single onViewClicked handler. Each
 * clicked view is passed through unchanged so the handler can switch on its id; the sleep timer
 * label is the one bound view without a click listener. unbind reverses the wiring by nulling the
 * view fields and removing each stored listener.
 */
package velvitro.reader.media.view.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import es.velvitro.eleo.R;

public class PlayerContentController_ViewBinding implements Unbinder {

    private PlayerContentController target;

    private View contentView;
    private View subtitlesView;
    private View sleepTimerView;
    private View rateSpeedView;
    private View volumeView;
    private View bookmarkView;
    private View informationView;

    /**
     * Lookups run in the constructor, so a missing view fails at bind time with the field name
     * taken from the description string.
     */
    public PlayerContentController_ViewBinding(final PlayerContentController target, View source) {
        this.target = target;

        View view;
        // Every id comes from the app R, so
        // each view must exist under the id given.
        view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", AppCompatImageButton.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes p0, the clicked view, so onViewClicked can tell the buttons apart by id.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, es.velvitro.eleo.R.id.subtitles, "field 'subtitles' and method 'onViewClicked'");
        target.subtitles = Utils.castView(view, es.velvitro.eleo.R.id.subtitles, "field 'subtitles'", AppCompatImageButton.class);
        subtitlesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, es.velvitro.eleo.R.id.sleep_timer, "field 'sleepTimer' and method 'onViewClicked'");
        target.sleepTimer = Utils.castView(view, es.velvitro.eleo.R.id.sleep_timer, "field 'sleepTimer'", AppCompatImageButton.class);
        sleepTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The speed label is a text view but clickable like the buttons; its tap leads to
        // cycleSpeed instead of a direct listener call.
        view = Utils.findRequiredView(source, es.velvitro.eleo.R.id.rate_speed, "field 'rateSpeed' and method 'onViewClicked'");
        target.rateSpeed = Utils.castView(view, es.velvitro.eleo.R.id.rate_speed, "field 'rateSpeed'", AppCompatTextView.class);
        rateSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Each block repeats the same three steps: find and type-check the view, keep it for
        // unbind, and attach a debouncing listener.
        view = Utils.findRequiredView(source, es.velvitro.eleo.R.id.volume, "field 'volume' and method 'onViewClicked'");
        target.volume = Utils.castView(view, es.velvitro.eleo.R.id.volume, "field 'volume'", AppCompatImageButton.class);
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, es.velvitro.eleo.R.id.bookmark, "field 'bookmark' and method 'onViewClicked'");
        target.bookmark = Utils.castView(view, es.velvitro.eleo.R.id.bookmark, "field 'bookmark'", AppCompatImageButton.class);
        bookmarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, es.velvitro.eleo.R.id.information, "field 'information' and method 'onViewClicked'");
        target.information = Utils.castView(view, es.velvitro.eleo.R.id.information, "field 'information'", AppCompatImageButton.class);
        informationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Bound for display only; showSleepTimer and applyTint update its text, visibility and
        // colour.
        target.sleepTimerLabel = Utils.findRequiredViewAsType(source, es.velvitro.eleo.R.id.sleep_timer_label, "field 'sleepTimerLabel'", AppCompatTextView.class);

        // The strings are resolved once from the source's context and keep the language in force
        // at bind time.
        Resources res = source.getContext().getResources();
        target.endToChapterLabel = res.getString(es.velvitro.eleo.R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);
        target.strPlaybackSpeed = res.getString(es.velvitro.eleo.R.string.PLAYER_SPEED_SLEEP_TIMER);
    }

    @Override
    public void unbind() {
        PlayerContentController target = this.target;
        target.bookmark = null;
        target.content = null;
        target.rateSpeed = null;
        target.information = null;
        target.volume = null;
        target.sleepTimer = null;
        target.sleepTimerLabel = null;
        target.subtitles = null;
        contentView.setOnClickListener(null);
        subtitlesView.setOnClickListener(null);
        sleepTimerView.setOnClickListener(null);
        rateSpeedView.setOnClickListener(null);
        volumeView.setOnClickListener(null);
        bookmarkView.setOnClickListener(null);
        informationView.setOnClickListener(null);
    }
}
