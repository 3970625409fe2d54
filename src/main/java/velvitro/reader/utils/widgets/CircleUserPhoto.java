/*
 * A round user photo with an optional camera badge. The constructor reads cameraEnabled and
 * overlayColor from XML. init then inflates the layout, shows or hides the camera view with a
 * matching content description, and tints the first overlay circle. loadUserPhoto picks the photo
 * source in order: a local file, then the session's photo URL through Glide, then a placeholder
 * icon. During init it runs only when the camera is enabled.
 */
package velvitro.reader.utils.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.utils.glide.GlideHelper;

import com.bumptech.glide.request.RequestOptions;



import app.library.repository.SessionStore;

import di.ServiceLocator;

import app.reader.storage.StorageDirs;

public class CircleUserPhoto extends ConstraintLayout {

	@BindView(R.id.imageView)
    AppCompatImageView mImageView;
	@BindView(R.id.circle_opacity_one)
    AppCompatImageView mCircleOpacityOne;
	@BindView(R.id.circle_opacity_two)
    AppCompatImageView mCircleOpacityTwo;
	@BindView(R.id.camera)
    View mCamera;
	@BindView(R.id.progress_circle)
    View mProgress;


	@BindString(R.string.USER_DATA_PHOTO_CAMERA)
	String strTakePicture;
	@BindString(R.string.STRING_LABEL_USER_DATA)
	String strAssociated;
	@BindString(R.string.app_name)
	String appName;
	/**
	 * Replaced in the constructor by the overlayColor attribute, or by color_22 when that
	 * attribute is absent.
	 */
	private int overlayColor = -1275068417;
	private boolean cameraEnabled = false;

	public CircleUserPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleUserPhoto);
		try {
			cameraEnabled = a.getBoolean(R.styleable.CircleUserPhoto_cameraEnabled, false);
			overlayColor = a.getColor(R.styleable.CircleUserPhoto_overlayColor, ContextCompat.getColor(context, R.color.color_22));
		} finally {
			a.recycle();
		}

		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.circle_user_photo, this, true);
		ButterKnife.bind(this);

		updateCameraState(cameraEnabled);
		if (cameraEnabled) {
			loadUserPhoto();
		}

		mCircleOpacityOne.setColorFilter(overlayColor);
	}

	private void updateCameraState(boolean cameraEnabled) {
		// The description names the take-picture action when the camera is shown, and the user
		// data label otherwise.
		setContentDescription(cameraEnabled ? strTakePicture : strAssociated);
		mCamera.setVisibility(cameraEnabled ? VISIBLE : GONE);
	}

	public void loadUserPhoto() {

		SessionStore sessionStore = ServiceLocator.inject(SessionStore.class).getValue();

		if (sessionStore.hasLocalPhoto()) {
			loadPhotoFromFile();
		} else if (!sessionStore.getPhotoUrl().isEmpty()) {
			// Photos fill the view with no padding, while the placeholder icon below gets 9 pixels
			// of padding on each side.
			mImageView.setPadding(0, 0, 0, 0);
			GlideHelper.getInstance().loadImage(sessionStore.getPhotoUrl(), new RequestOptions(), mImageView);
		} else {
			mImageView.setPadding(9, 9, 9, 9);
			mImageView.setImageResource(R.drawable.i_user_24);
		}
	}

	/**
	 * Only hides the progress view; no method in this class shows it again.
	 */
	public void hideLoading() {
		mProgress.setVisibility(GONE);
	}

	/**
	 * Loads from the user photo file path and clears any padding the placeholder left behind.
	 */
	public void loadPhotoFromFile() {
		mImageView.setPadding(0, 0, 0, 0);
		GlideHelper.getInstance().loadImage(StorageDirs.getUserPhotoFile().getAbsolutePath(), new RequestOptions(), mImageView);
	}
}
