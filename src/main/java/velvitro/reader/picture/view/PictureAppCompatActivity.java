/*
 * Drives picking or capturing a picture, cropping it and handing it to PictureHelper, which calls
 * back takePicture, pickPicture and onPlay. A camera result (request 1) crops the shared temp
 * file, and a picker result (request 2) crops the returned URI. A crop result is copied over the
 * temp file and passed to savePicture, and onPlay then finishes with RESULT_OK. A uCrop error
 * shows a dialog whose accept button cancels, and any other result finishes with RESULT_CANCELED;
 * crops use a 16:9 ratio capped at the screen size.
 */
package velvitro.reader.picture.view;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import app.base.BaseActivity;


import es.velvitro.eleo.R;

import org.apache.commons.io.FileUtils;

import kotlin.Unit;


import velvitro.reader.picture.view.intents.TakePictureIntent;

import picker.PicturePicker;

import pictures.PictureHelper;

import app.reader.storage.AppUtils;
import app.reader.storage.StorageDirs;

public class PictureAppCompatActivity extends BaseActivity implements PictureHelper.Listener {
	private PictureHelper pictureHelper;
	/**
	 * Crop output written next to the temp file as cropped.jpeg; deleted once each crop result is
	 * handled.
	 */
	private File croppedFile;
	private File sourceFile;
  private UCrop.Options cropOptions;

	/**
	 * Creates each file and its parent folders when missing so both crop URIs point at existing
	 * files; an IOException is ignored, leaving that file absent.
	 */
	private void ensureFiles() {
		if(sourceFile.exists() == false) {
			try {
				File parentFolder = new File(sourceFile.getParent());
				parentFolder.mkdirs();
				sourceFile.createNewFile();
			} catch(IOException ignored) { }
		}
		if(croppedFile.exists() == false) {
			try {
				File parentFolder = new File(croppedFile.getParent());
				parentFolder.mkdirs();
				croppedFile.createNewFile();
			} catch(IOException ignored) { }
		}
	}
	private void startCropOfCapture() {
		ensureFiles();
		// An IllegalStateException anywhere in building or starting the crop is swallowed, so no
		// crop starts and the loading view remains.
		try {
			UCrop
					.of(StorageDirs.toUri(sourceFile), Uri.fromFile(croppedFile))
					.withAspectRatio(16.0F, 9.0F)
					.withMaxResultSize(AppUtils.getScreenWidth(getBaseContext()),
							AppUtils.getScreenHeight(getBaseContext()))
					.withOptions(cropOptions)
					.start(this);
		} catch(IllegalStateException ignored) { }
	}
	private void startCropFromUri(Uri uri) {
		ensureFiles();
		// Same crop as for a capture but from the picked URI, and with no exception handling.
		UCrop
				.of(uri, Uri.fromFile(croppedFile))
				.withAspectRatio(16.0F, 9.0F)
				.withMaxResultSize(AppUtils.getScreenWidth(getBaseContext()),
						AppUtils.getScreenHeight(getBaseContext()))
				.withOptions(cropOptions)
				.start(this);
	}

	/**
	 * Returns Unit so it can be passed as a dialog callback.
	 */
	private Unit cancelCrop() {
		setResult(Activity.RESULT_CANCELED);
		finish();
		return Unit.INSTANCE;
	}

  /**
   * Empty public hook that onPlay runs before setting the result.
   */
  public void onCropFinished() { }

	/**
	 * The picture was saved: the crop flow ends and reports success.
	 */
	@Override
	public void onPlay() {
		onCropFinished();
		setResult(Activity.RESULT_OK);
		finish();
	}
	@Override
	public void takePicture() {
	 	new TakePictureIntent(this).start();
	}
  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent output) {
    // 1: camera capture, 2: picked picture
    if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
      startCropOfCapture();
    } else if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
      // The picker's returned intent carries the picked picture's URI in its data.
      startCropFromUri(output.getData());
    } else if(requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
      try {
        // Copying the crop over sourceFile keeps savePicture on the temp file path; a copy failure
        // cancels and finishes instead.
        FileUtils.copyFile(croppedFile, sourceFile);
        croppedFile.delete();
        pictureHelper.savePicture(sourceFile);
      } catch(IOException ex) {
        ex.printStackTrace();
        setResult(Activity.RESULT_CANCELED);
        finish();
      } finally {
        // Runs even when the copy fails, so the cropped file does not outlive this result.
        croppedFile.delete();
      }
    } else if(resultCode == UCrop.RESULT_ERROR) {
      // The error is fetched but not used; the dialog has an empty message and its accept action
      // cancels the flow.
      UCrop.getError(output);
      showCustomDialog(false, getString(R.string.ALERT_TITLE_ERROR), "", R.string.REUSABLE_KEY_ACCEPT,
          this::cancelCrop, null, null);
    } else
      cancelCrop();
    super.onActivityResult(requestCode, resultCode, output);
  }
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    final int appColor = ContextCompat.getColor(this, R.color.app_color);
    cropOptions = new UCrop.Options();
    cropOptions.setToolbarColor(appColor);
		cropOptions.setStatusBarColor(appColor);
		cropOptions.setActiveControlsWidgetColor(appColor);
    cropOptions.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_02));
    cropOptions.setToolbarTitle(getString(R.string.STRING_PICTURE_CROP_PICTURE_TITLE));
    cropOptions.setHideBottomControls(true);
    cropOptions.withAspectRatio(1.0F, 1.0F);
		sourceFile = StorageDirs.getTempFile();
 		croppedFile = new File(StorageDirs.getTempFile().getParent(), "cropped.jpeg");

		pictureHelper = new PictureHelper(this);
		// cropOptions and both files are set before PictureHelper handles the launch intent.
		pictureHelper.handleIntent(getIntent());
		setContentView(R.layout.loading_view);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// PictureHelper is registered only between onResume and onStop.
		pictureHelper.register();
	}

	@Override
	protected void onStop() {
		pictureHelper.unregister();

		super.onStop();
	}

	@Override
	public void pickPicture() {
		new PicturePicker(this).start();
	}
}
