/*
 * Builds a system document-picker request for any openable file type and launches it from the
 * stored activity, whose onActivityResult later receives the chosen document under request code
 * 12.
 */
package velvitro.reader.signUp.view.intents;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class OpenDocumentIntent extends Intent {

    private final AppCompatActivity activity;

    public OpenDocumentIntent(AppCompatActivity activity) {
        super(Intent.ACTION_OPEN_DOCUMENT);
        this.addCategory(Intent.CATEGORY_OPENABLE);
        this.setType("*/*");
        this.activity = activity;
    }

    public void open() {
        this.activity.startActivityForResult(this, 12);
    }
}
