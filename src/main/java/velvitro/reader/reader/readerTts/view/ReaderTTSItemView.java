/*
 * Hosts the text-to-speech reading panel. It shows the text being spoken, highlights the current
 * range, and passes play, pause, skip and rate controls from its ReaderTTSNavigation child to a
 * TtsPresenter that it creates with itself as the view. Its ReaderView methods drive the panel:
 * setFontFamily sets the spoken text, setFontSize and setMargins switch the play icon, and apply,
 * reset and dismiss forward page events to the container listener. The shared speechEnabled flag
 * decides whether control taps reach the presenter. A container listener and a theme must be
 * supplied before the page callbacks or highlightText run.
 */
package velvitro.reader.reader.readerTts.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;
import app.base.BaseActivity;
import di.ServiceLocator;
import features.FeatureFlags;
import app.model.TextHighlight;
import theme.ReaderTheme;
import tts.TtsPresenter;
import app.reader.storage.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import java.util.Locale;

import kotlin.Lazy;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;

import reader.ReaderListener;
import reader.ReaderView;

public class ReaderTTSItemView extends ConstraintLayout implements ReaderView, ReaderTTSNavigation.NavigationEvents {

    @BindView(R.id.constraintTTS)
    ConstraintLayout constraintTTS;

    @BindView(R.id.tts_text)
    AppCompatTextView mTextTTS;
    @BindView(R.id.tts_reader_navigation)
    ReaderTTSNavigation tTsReaderNavigation;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.card_tts)
    CardView cardTTS;
    /**
     * Receives the page events sent by apply, reset and dismiss. It must be set through
     * setContainerTTSPlayerView before any of those run, because they call it with no null check.
     */
    private ContainerReaderView.ReaderPageListener containerTtsPlayer;
    private TtsPresenter presenter;
    private ReaderTheme readerTheme;
    /**
     * Gates skip and play/pause. apply, reset and dismiss clear it while a page change or close is
     * pending, and setFontFamily, highlightText and hideLoading set it again. Rate changes ignore
     * it.
     */
    private boolean speechEnabled = true;
    /**
     * Display name of the last non-null locale, inserted into the install dialog message. It stays
     * null until setLocale receives a locale.
     */
    private String language;
    /**
     * Resolved on first getValue(). It is read on each hide to choose how the action bar is
     * restored.
     */
    private Lazy<FeatureFlags> settingsProvider = ServiceLocator.inject(FeatureFlags.class);

    public ReaderTTSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void applyColors() {
        mTextTTS.setBackgroundColor(Color.parseColor(readerTheme.getTtsBackgroundColor(getContext())));
        mTextTTS.setTextColor(Color.parseColor(readerTheme.getTtsTextColor(getContext())));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        // Inflating with attachToRoot true places the layout's views under this view. That lets
        // ButterKnife.bind locate the matching _ViewBinding class and fill the @BindView fields,
        // and every later line in init depends on those fields.
        LayoutInflater.from(context).inflate(R.layout.fragment_tts_reader, this, true);
        ButterKnife.bind(this);

        // The presenter has to exist before hide() at the end of init, because hide stops it.
        presenter = new TtsPresenter(context, this);

        tTsReaderNavigation.setNavigationEvents(this);
        constraintTTS.setOnClickListener(view -> onRootClick(view));

        mTextTTS.setMovementMethod(new ScrollingMovementMethod());

        updateCardWidth();

        // The panel starts hidden, with the presenter stopped, until show() or showWithTheme()
        // runs.
        hide();
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * A tap on the panel background closes it only while the navigation bar is visible.
     */
    private void onRootClick(View view) {
        if (tTsReaderNavigation.getVisibility() == VISIBLE) {
            hide();
        }
    }

    private static void onInstallPositive(ReaderListener listener, DialogInterface dialog, int which) {
        listener.onConfirm();
    }

    private static void onInstallNegative(ReaderListener listener, DialogInterface dialog, int which) {
        listener.onCancel();
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(VISIBLE);
    }

    private void setTtsText(String text) {
        mTextTTS.setText(text, TextView.BufferType.SPANNABLE);
    }


    private void stopPresenter() {
        presenter.stop();
    }


    private void setBackgroundShadow() {
        mainLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_shadow));
    }

    /**
     * Landscape, or any tablet, gets a fixed card width of 414 passed through
     * AppUtils.toScreenPixels; a portrait phone fills the parent. This runs again on every
     * configuration change.
     */
    private void updateCardWidth() {
        final int orientation = getResources().getConfiguration().orientation;
        final ViewGroup.LayoutParams layoutParams = cardTTS.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || AppUtils.isTablet()) {
            layoutParams.width = AppUtils.toScreenPixels(414);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        cardTTS.setLayoutParams(layoutParams);
    }

    @Override
    public void setFontFamily(final String fontFamily) {
        // fontFamily carries the text to speak, as onSpeechItem shows. The controls are
        // re-enabled, and the text change is posted so it runs on the UI thread after the current
        // work.
        speechEnabled = true;
        mTextTTS.post(() -> setTtsText(fontFamily));
    }

    @Override
    public void onClose() {
        hide();
    }

    @Override
    public void setMargins(int horizontal, int vertical) {
        // Shows the play icon, which is the paused state.
        tTsReaderNavigation.showPaused();
    }

    @Override
    public void onSkipNext() {
        if (speechEnabled)
            presenter.skipNext();
    }

    @Override
    public void setLocale(Locale locale) {
        if (locale != null) {
            language = locale.getDisplayLanguage();
        }
    }

    @Override
    public void setFontSize(int fontSize) {
        // Shows the pause icon, which is the playing state.
        tTsReaderNavigation.showPlaying();
    }

    @Override
    public void onPlayPauseClicked() {
        if (speechEnabled)
            presenter.togglePlayPause(getContext());
    }

    @Override
    public void apply() {
        // Disables the controls and reports a page change. speechEnabled stays false until new
        // text, a highlight or hideLoading arrives.
        speechEnabled = false;
        containerTtsPlayer.onPageChanged();
    }

    @Override
    public void hideLoading() {
        // The view is hidden through a post, but the controls are re-enabled at once.
        mLoadingView.post(() -> hideLoadingView());
        speechEnabled = true;
    }

    public void onDestroyed() {
    }

    public void showWithTheme(final ReaderTheme readerTheme) {
        // The theme is stored before applyColors, which reads it. show() then applies the same
        // theme to the navigation bar.
        this.readerTheme = readerTheme;
        applyColors();
        show();
    }

    @Override
    public void onSpeechItem(TextHighlight item) {
        setFontFamily(item.getText());
    }

    public void showLoadingDelayed() {
        mLoadingView.post(() -> showLoadingView());
    }

    @Override
    public void reset() {
        speechEnabled = false;
        // Same pattern as apply, but reports a page load.
        containerTtsPlayer.onPageLoaded();
    }

    @Override
    public void onRateChanged(double speedRate) {
        // Not gated by speechEnabled, so rate changes reach the presenter even while a page change
        // is pending.
        presenter.setSpeechRate(speedRate);
    }

    @Override
    public void setBrightness(int mBrightness) {
        tTsReaderNavigation.showPaused();
    }

    public TtsPresenter getPresenter() {
        return presenter;
    }

    public void hide() {
        if (getContext() instanceof BaseActivity) {
            // A context that is not a BaseActivity leaves the action bar alone. With accessibility
            // enabled the bar is collapsed; otherwise only its subtitle is hidden.
            if (settingsProvider.getValue().isAccessibilityEnabled()) {
                ((BaseActivity) getContext()).collapseActionBar();
            } else {
                ((BaseActivity) getContext()).hideActionBarSubtitle();
            }
        }

        // Removes the shadow that show() puts on the outer layout.
        mainLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        presenter.stop();
        constraintTTS.setVisibility(GONE);

        stopPresenter();
    }

    @Override
    public void setListener(final ReaderListener listener) {
        // The Install button calls listener.onConfirm and the No button calls listener.onCancel.
        // Cancelling the dialog without pressing a button calls neither.
        new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.ALERT_TITLE_ATTENTION))
                .setMessage(getContext().getString(R.string.TTS_LANGUAGE_ALERT, language))
                .setPositiveButton(getContext().getString(R.string.REUSABLE_KEY_INSTALL), (dialog, which) -> onInstallPositive(listener, dialog, which))
                .setNegativeButton(android.R.string.no, (dialog, which) -> onInstallNegative(listener, dialog, which))
                .show();
    }

    @Override
    public boolean isShown() {
        // Reports only the panel's own visibility, unlike View.isShown, which also checks
        // ancestors.
        return constraintTTS.getVisibility() == VISIBLE;
    }

    @Override
    public void onSkipPrev() {
        if (speechEnabled)
            presenter.skipPrev();
    }

    @Override
    public void refresh() {
        try {
            Intent intent = new Intent();
            // Asks the system to open the text-to-speech data installer.
            intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // If no activity handles the intent, the only result is a log entry; the caller is not
            // told.
            Log.e("Oops!", "The function is not available in your device.");
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The card width is reset for the new orientation before the layout handles the change.
        updateCardWidth();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reloads the constraint layout description from the scene resource before every measure
        // pass.
        loadLayoutDescription(R.xml.scene_tts_reader);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void highlightText(String text, int start, int end) {
        speechEnabled = true;
        final SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor(readerTheme.getHighlightBackgroundColor(getContext()))), start, end, 0);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(readerTheme.getHighlightTextColor(getContext()))), start, end, 0);
        mTextTTS.setText(spannable);
    }

    public void setContainerTTSPlayerView(ContainerReaderView.ReaderPageListener containerTtsPlayer) {
        this.containerTtsPlayer = containerTtsPlayer;
    }

    public void setReaderTheme(ReaderTheme readerTheme) {
        this.readerTheme = readerTheme;
        tTsReaderNavigation.setStyleReader(readerTheme);
    }

    public void show() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBarSubtitle();
        }

        // Logs an analytics event on every show, including each call from showWithTheme.
        ServiceLocator.get(AnalyticsTracker.class).trackEvent("EVENT_READER_OPEN_TTS");

        presenter.start();
        constraintTTS.setVisibility(VISIBLE);
        // Without a theme, the navigation bar keeps its current styling.
        if (readerTheme != null) {
            setReaderTheme(readerTheme);
        }
        setBackgroundShadow();
    }

    @Override
    public void dismiss() {
        // Shows the loading view, disables the controls and reports that the reader closed.
        // hideLoading later re-enables the controls.
        showLoadingDelayed();
        speechEnabled = false;
        containerTtsPlayer.onReaderClosed();
    }
}
