/*
 * Speech recognition request for free-form speech returning at most one result, started from an
 * activity that receives the result.
 */
package velvitro.reader.main.view.intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;

import androidx.appcompat.app.AppCompatActivity;

public class RecognitionSpeechIntent extends Intent {
    /**
     * Must be an AppCompatActivity, because startSpeechRecognition casts it.
     */
    private final Context activity;

    public RecognitionSpeechIntent(Context activity) {
        super(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        this.activity = activity;
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "es.velvitro.eleo");
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
    }

    public void startSpeechRecognition() {
        // The result returns to the activity's onActivityResult with request code 8.
        try {
            ((AppCompatActivity) activity).startActivityForResult(this,
                    8);
        } catch (ActivityNotFoundException e) {
            // With no recognizer installed, a store page for a speech app is opened in a viewer
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
        }
    }
}
