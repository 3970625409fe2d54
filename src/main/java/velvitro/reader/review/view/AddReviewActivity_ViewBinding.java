package velvitro.reader.review.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.b_2;
import m6.c_2;

/**
 * Binds the activity's views and wires the save and close clicks to onSaveReview and onClose.
 */
public class AddReviewActivity_ViewBinding implements Unbinder {
  private AddReviewActivity target;

  /**
   * Click target views are kept as fields, separately from the typed targets assigned to the
   * activity.
   */
  private View btSaveView;

  private View imCloseView;

  public AddReviewActivity_ViewBinding(AddReviewActivity target, View source) {
    this.target = target;

    target.ratingBar = c_2.e(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
    target.comment = c_2.e(source, R.id.et_comment, "field 'comment'", AppCompatEditText.class);
    View view;
    // The same view is fetched once and then cast, so the field and the click listener refer to
    // one object.
    view = c_2.d(source, R.id.btn_save, "field 'btSave' and method 'onSaveReview'");
    target.btSave = c_2.b(view, R.id.btn_save, "field 'btSave'", AppCompatButton.class);
    btSaveView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View  clickView) {
          target.onSaveReview(clickView);
      }
    });
    // Bound as a plain View, which is why the activity only toggles its visibility.
    target.mLoadingView = c_2.d(source, R.id.loading_view, "field 'mLoadingView'");
    view = c_2.d(source, R.id.imageClose, "field 'imClose' and method 'onClose'");
    target.imClose = c_2.b(view, R.id.imageClose, "field 'imClose'", AppCompatImageView.class);
    imCloseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View  clickView) {
          target.onClose(clickView);
      }
    });
    target.checkBox = c_2.e(source, R.id.cb_terms, "field 'checkBox'", AppCompatCheckBox.class);
  }

}
