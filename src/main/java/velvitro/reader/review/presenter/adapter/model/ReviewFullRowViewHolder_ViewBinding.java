/*
 * Fills every view field of ReviewFullRowViewHolder from the source view, requiring each id to
 * exist with the given type. Clicks on the like, dislike and remove icons all go to the holder's
 * single onClick, which tells them apart by id. unbind clears the holder's fields, removes the
 * three click listeners and drops its target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package velvitro.reader.review.presenter.adapter.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class ReviewFullRowViewHolder_ViewBinding implements Unbinder {
  private ReviewFullRowViewHolder target;

  /**
   * The clickable views are kept here, apart from the holder's fields, so unbind can still reach
   * them after nulling those fields.
   */
  private View ivLikesView;
  private View ivDislikesView;
  private View ivRemoveView;

  public ReviewFullRowViewHolder_ViewBinding(ReviewFullRowViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'likes'", AppCompatTextView.class);
    target.dislikes = Utils.findRequiredViewAsType(source, R.id.tv_count_dislike, "field 'dislikes'", AppCompatTextView.class);
    // Lookup and cast are split so the raw view can be stored for unbind and given a listener,
    // while the cast only checks the type for the field.
    View view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLikes' and method 'onClick'");
    target.ivLikes = Utils.castView(view, R.id.iv_like, "field 'ivLikes'", AppCompatImageView.class);
    ivLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dislike, "field 'ivDislikes' and method 'onClick'");
    target.ivDislikes = Utils.castView(view, R.id.iv_dislike, "field 'ivDislikes'", AppCompatImageView.class);
    ivDislikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
    target.txtInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
    // dividerLine is a plain View field, so no cast is needed.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onClick'");
    target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", AppCompatImageView.class);
    ivRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ReviewFullRowViewHolder target = this.target;
    // target is nulled before anything else, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.hour = null;
    target.comment = null;
    target.likes = null;
    target.dislikes = null;
    target.ivLikes = null;
    target.ivDislikes = null;
    target.imgUser = null;
    target.txtInitial = null;
    target.dividerLine = null;
    target.ivRemove = null;

    // Clearing the listeners stops reused views from calling onClick on a holder whose fields are
    // null.
    ivLikesView.setOnClickListener(null);
    ivLikesView = null;
    ivDislikesView.setOnClickListener(null);
    ivDislikesView = null;
    ivRemoveView.setOnClickListener(null);
    ivRemoveView = null;
  }
}
