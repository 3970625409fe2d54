/*
 * Builds a camera capture intent that asks the camera to write into the shared temp file and
 * starts it with request code 1, which PictureAppCompatActivity crops as a capture. If building
 * the output URI throws IllegalStateException, the intent goes out without an output extra.
 */
package velvitro.reader.picture.view.intents;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.reader.storage.StorageDirs;

public class TakePictureIntent extends Intent {
	private final AppCompatActivity activity;

	public TakePictureIntent(AppCompatActivity activity) {
		super(MediaStore.ACTION_IMAGE_CAPTURE);
		this.activity = activity;

		try {
			putExtra(MediaStore.EXTRA_OUTPUT, StorageDirs.toUri(StorageDirs.getTempFile()));
		} catch(IllegalStateException ignored) { }
	}

	public void start() {
		// 1 is the camera capture request code
		activity.startActivityForResult(this, 1);
	}
}
