package velvitro.reader.recommended.view.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.c_2;

/**
 * Binds the two views of a tutorial page by id; each id must exist in the inflated layout under
 * the type named here.
 */
public class RecommendedTutorialItemView_ViewBinding implements Unbinder {
  private RecommendedTutorialItemView target;

  public RecommendedTutorialItemView_ViewBinding(RecommendedTutorialItemView target, View source) {
    this.target = target;

    // The description string names the field, so it must change along with any rename of the
    // field.
    target.imageTutorial = c_2.e(source, R.id.ic_img_tutorial, "field 'imageTutorial'", AppCompatImageView.class);
    target.textTutorial = c_2.e(source, R.id.text_tutorial, "field 'textTutorial'", TextView.class);
  }
}
