/*
 * Inflates the reader's bottom bar and routes its input: the end of a drag on the progress bar
 * asks the presenter to jump there, and each button either opens the presenter's panel or hands
 * the tap to the listener. The presenter and the listener are both set after construction and may
 * still be null. Until the listener is set, button taps are ignored; until the presenter is set,
 * taps fall through to the listener. Flags set from outside, whether search is enabled and whether
 * media is playing, decide which way a tap goes.
 */
package velvitro.reader.reader.navigationBar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import es.velvitro.eleo.R;
import navigationbar.NavigationBarPresenter;
import theme.ReadingTheme;

/**
 * The reader's bottom bar: the search button, the bar showing (and moving) how far into the book
 * the member is, and the read-along (media overlay) button. A search or read-along that is not
 * available is told to the listener, which says why.
 */
public class NavigationBarView extends LinearLayout {

    /** What the reader screen does for the bar's taps it cannot serve itself. */
    public interface NavigationBarListener {
        void onSearch();

        void onSearchAvailable();

        void onClickHandled();

        void onSettingsChanged(boolean windowDimensionsChanged);

        void dismissDialogs();

        void onMediaOverlayClick();
    }

    private final ImageButton searchButton;
    private final SeekBar progressBar;
    private final ImageButton mediaOverlayButton;
    private NavigationBarPresenter presenter;
    private NavigationBarListener listener;
    private boolean searchEnabled = true;
    private boolean mediaPlaying;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Attaching with true makes this layout the parent of the inflated views, so the lookups
        // below find them; an id missing from the layout leaves a null field and the listener
        // calls below throw.
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this, true);
        searchButton = findViewById(R.id.nav_bar_search);
        progressBar = findViewById(R.id.nav_bar_progress);
        mediaOverlayButton = findViewById(R.id.nav_bar_media_overlay);
        searchButton.setOnClickListener(this::onSearchClicked);
        mediaOverlayButton.setOnClickListener(this::onMediaOverlayClicked);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only the end of a drag moves the book, so the presenter is asked once per gesture
            // with the final value; setNavigationProgress changes the bar without reaching here.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (presenter != null) {
                    presenter.goToProgress(seekBar.getProgress());
                }
            }
        });
    }

    private void onSearchClicked(View view) {
        if (listener == null) return;
        // Every tap first tells the listener it was handled, before any branch is chosen.
        listener.onClickHandled();
        // Streaming wins over the enabled flag: while streaming, the tap always goes to
        // onSearchAvailable, even with search enabled.
        if (presenter != null && presenter.isStreaming()) {
            listener.onSearchAvailable();
        } else if (searchEnabled && presenter != null) {
            searchButton.setActivated(true);
            presenter.openSearch();
        } else {
            // Reached when search is disabled or no presenter is set yet.
            listener.onSearch();
        }
    }

    private void onMediaOverlayClicked(View view) {
        if (listener == null) return;
        listener.onClickHandled();
        // The read-along panel opens only while media is playing and a presenter is set; in every
        // other case the listener gets the tap.
        if (mediaPlaying && presenter != null) {
            activateMediaOverlay();
            presenter.openMediaOverlay();
        } else {
            listener.onMediaOverlayClick();
        }
    }

    public void setNavigationBarPresenter(NavigationBarPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListenerDialogs(NavigationBarListener listener) {
        this.listener = listener;
    }

    public void setSearchEnabled() {
        searchEnabled = true;
        searchButton.setAlpha(1f);
    }

    /**
     * The button stays clickable; only its alpha changes, and a tap then goes to the listener's
     * onSearch.
     */
    public void setSearchDisabled() {
        searchEnabled = false;
        searchButton.setAlpha(0.4f);
    }

    public void setIsMediaPlaying(boolean mediaPlaying) {
        this.mediaPlaying = mediaPlaying;
    }

    public void activateMediaOverlay() {
        mediaOverlayButton.setActivated(true);
    }

    /**
     * Clears the active look that was set when a panel opened; closePanels does nothing more than
     * this.
     */
    public void resetButtons() {
        searchButton.setActivated(false);
        mediaOverlayButton.setActivated(false);
    }

    public void closePanels() {
        resetButtons();
    }

    public void setNavigationProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void postMediaOverlayVisible(boolean visible) {
        // View.post queues the change on the UI thread, so this may be called from another thread
        // and takes effect after the current UI work.
        post(() -> mediaOverlayButton.setVisibility(visible ? VISIBLE : GONE));
    }

    public void setReaderTheme(ReadingTheme theme) {
        // Both colours are parsed from theme strings; one Color.parseColor cannot read throws
        // IllegalArgumentException, and the same text colour tints both buttons and the progress
        // line.
        setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor(theme.getTextColor()));
        searchButton.setImageTintList(tint);
        mediaOverlayButton.setImageTintList(tint);
        progressBar.setProgressTintList(tint);
    }
}
