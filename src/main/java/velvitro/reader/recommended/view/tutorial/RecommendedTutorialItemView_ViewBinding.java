/*
 * Binds the two views of a tutorial page fragment to its fields and clears them again. The
 * constructor looks up each id in the inflated view and fails if a view is missing or has another
 * type. unbind nulls the fields and can run only once.
 */
package velvitro.reader.recommended.view.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class RecommendedTutorialItemView_ViewBinding implements Unbinder {
  private RecommendedTutorialItemView target;

  public RecommendedTutorialItemView_ViewBinding(RecommendedTutorialItemView target, View source) {
    this.target = target;

    target.imageTutorial = Utils.findRequiredViewAsType(source, R.id.ic_img_tutorial, "field 'imageTutorial'", AppCompatImageView.class);
    target.textTutorial = Utils.findRequiredViewAsType(source, R.id.text_tutorial, "field 'textTutorial'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedTutorialItemView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTutorial = null;
    target.textTutorial = null;
  }
}
