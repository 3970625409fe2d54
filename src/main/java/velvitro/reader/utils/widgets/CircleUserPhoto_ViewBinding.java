/*
 * Copies the views and strings of a CircleUserPhoto's layout into the view's fields when
 * constructed, and unbind releases the view fields. The views are looked up under the source view
 * given, and the strings are read from that view's resources. The Unbinder can be used once: a
 * second unbind call throws.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

/**
 * Binds the photo, its two overlay circles, the camera badge and the spinner of circle_user_photo,
 * and the view's three strings.
 */
public class CircleUserPhoto_ViewBinding implements Unbinder {
  private CircleUserPhoto target;

  public CircleUserPhoto_ViewBinding(CircleUserPhoto target) {
    // The CircleUserPhoto itself is the root searched for its children, so this form suits a view
    // that inflated its own layout.
    this(target, target);
  }

  public CircleUserPhoto_ViewBinding(CircleUserPhoto target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", AppCompatImageView.class);
    target.mCircleOpacityOne = Utils.findRequiredViewAsType(source, R.id.circle_opacity_one, "field 'mCircleOpacityOne'", AppCompatImageView.class);
    target.mCircleOpacityTwo = Utils.findRequiredViewAsType(source, R.id.circle_opacity_two, "field 'mCircleOpacityTwo'", AppCompatImageView.class);
    target.mCamera = Utils.findRequiredView(source, R.id.camera, "field 'mCamera'");
    target.mProgress = Utils.findRequiredView(source, R.id.progress_circle, "field 'mProgress'");

    // The strings come from the source view's context, so they follow its resources and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTakePicture = res.getString(R.string.USER_DATA_PHOTO_CAMERA);
    target.strAssociated = res.getString(R.string.STRING_LABEL_USER_DATA);
    target.appName = res.getString(R.string.app_name);
  }

  @Override
  public void unbind() {
    CircleUserPhoto target = this.target;
    // target is null after the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released; the three strings stay set on the view.
    target.mImageView = null;
    target.mCircleOpacityOne = null;
    target.mCircleOpacityTwo = null;
    target.mCamera = null;
    target.mProgress = null;
  }
}
