package tts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.TextHighlight;
import reader.ReaderListener;
import reader.ReaderView;

/**
 * Reads the open page aloud with the device's text-to-speech engine: the page's sentences (the
 * visible text pieces the reader hands over) one after another, each shown in the panel with the
 * words being spoken highlighted. At the end of the page it asks the reader for the next one.
 * Play/pause, skipping a sentence either way and the speech rate are the panel's controls; a
 * language the engine lacks asks the member to install its voice.
 */
public class TtsPresenter implements TextToSpeech.OnInitListener {

    private final Context context;
    private final ReaderView view;
    private final List<TextHighlight> sentences = new ArrayList<>();
    private TextToSpeech engine;
    private boolean ready;
    private boolean playing;
    private int index;
    private float rate = 1f;
    private Locale locale = Locale.getDefault();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TtsPresenter(Context context, ReaderView view) {
        this.context = context;
        this.view = view;
    }

    /** Opens the panel: starts the engine and asks the page for its text, then reads the page from its first sentence. */
    public void start() {
        playing = true;
        if (sentences.isEmpty()) view.apply();
        if (engine == null) {
            engine = new TextToSpeech(context, this);
        } else if (ready) {
            speakCurrent();
        }
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            view.dismiss();
            return;
        }
        ready = true;
        engine.setOnUtteranceProgressListener(new Progress());
        applyLanguage();
        if (playing) speakCurrent();
    }

    /** The language of the book ("es-ES", "en"). */
    public void setLanguage(String language) {
        locale = Locale.forLanguageTag(language);
        if (ready) applyLanguage();
    }

    public String getLanguage() {
        return locale.toLanguageTag();
    }

    private void applyLanguage() {
        view.setLocale(locale);
        int result = engine.setLanguage(locale);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            view.setListener(new ReaderListener() {
                @Override
                public void onConfirm() {
                    view.refresh();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /** The text pieces of the page now shown; the visible ones are read, from the first. */
    public void updateHighlights(List<TextHighlight> highlights) {
        sentences.clear();
        for (TextHighlight h : highlights) {
            if (h.isVisible() && h.getText() != null && !h.getText().trim().isEmpty()) sentences.add(h);
        }
        index = 0;
        view.hideLoading();
        if (playing && ready) speakCurrent();
    }

    private void speakCurrent() {
        if (sentences.isEmpty()) {
            view.reset();
            return;
        }
        if (index >= sentences.size()) {
            // the page is read: the reader turns to the next one and hands over its text
            view.apply();
            return;
        }
        TextHighlight sentence = sentences.get(index);
        view.onSpeechItem(sentence);
        view.setFontSize(0);
        engine.setSpeechRate(rate);
        engine.speak(sentence.getText(), TextToSpeech.QUEUE_FLUSH, new Bundle(), String.valueOf(index));
    }

    public void togglePlayPause(Context context) {
        if (playing) {
            pause();
        } else {
            playing = true;
            if (ready) speakCurrent();
        }
    }

    private void pause() {
        playing = false;
        if (engine != null) engine.stop();
        view.setMargins(0, 0);
    }

    public void skipNext() {
        if (index < sentences.size()) index++;
        if (playing && ready) speakCurrent();
    }

    public void skipPrev() {
        if (index > 0) index--;
        if (playing && ready) speakCurrent();
    }

    public void setSpeechRate(double speedRate) {
        rate = (float) speedRate;
        if (playing && ready) speakCurrent();
    }

    /** Stops reading (the panel closes or the page goes away); the engine stays for the next start. */
    public void stop() {
        playing = false;
        if (engine != null) engine.stop();
    }

    /** The reader goes away: reading stops and the engine is released. */
    public void stopReading() {
        stop();
        if (engine != null) engine.shutdown();
        engine = null;
        ready = false;
    }

    private final class Progress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            mainHandler.post(() -> {
                int i = Integer.parseInt(utteranceId);
                if (i < sentences.size()) view.highlightText(sentences.get(i).getText(), start, end);
            });
        }

        @Override
        public void onDone(String utteranceId) {
            mainHandler.post(() -> {
                if (!playing || Integer.parseInt(utteranceId) != index) return;
                index++;
                speakCurrent();
            });
        }

        @Override
        public void onError(String utteranceId) {
            mainHandler.post(() -> pause());
        }
    }
}
