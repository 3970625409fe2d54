/*
 * Looks up each view the activity needs in source, casts it and stores it in the matching activity
 * field, then attaches debounced click listeners that call onSaveReview and onClose. unbind undoes
 * all of this and can run only once.
 */
package velvitro.reader.review.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class AddReviewActivity_ViewBinding implements Unbinder {
  private AddReviewActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View btSaveView;

  private View imCloseView;

  public AddReviewActivity_ViewBinding(AddReviewActivity target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, the lookup fails with an error that names the
    // quoted field.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'comment'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btSave' and method 'onSaveReview'");
    target.btSave = Utils.castView(view, R.id.btn_save, "field 'btSave'", AppCompatButton.class);
    btSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit the
    // review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View  clickView) {
          target.onSaveReview(clickView);
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.imageClose, "field 'imClose' and method 'onClose'");
    target.imClose = Utils.castView(view, R.id.imageClose, "field 'imClose'", AppCompatImageView.class);
    imCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View  clickView) {
          target.onClose(clickView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    AddReviewActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.comment = null;
    target.btSave = null;
    target.mLoadingView = null;
    target.imClose = null;
    target.checkBox = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // activity.
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
  }
}
