/*
 * Binds ReviewListFragment's four view fields to its layout and routes add-review clicks to
 * goToAddReview through a debounced listener. unbind nulls those fields, detaches the listener,
 * and throws if it is called a second time.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


/**
 * ReviewListFragment es el encargado de mostrar los comentarios sobre un recurso
 */
public class ReviewListFragment_ViewBinding implements Unbinder {
  private ReviewListFragment target;

  private View viewBtAddReview;

  public ReviewListFragment_ViewBinding(final ReviewListFragment target, View source) {
    this.target = target;


    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'recyclerView'", RecyclerView.class);
    // The add button is also kept in viewBtAddReview so that unbind can remove its listener after
    // the fragment field is cleared.
    View btAddReview = Utils.findRequiredView(source, R.id.bt_add_review, "field 'btAddReview' and method 'goToAddReview'");
    target.btAddReview = Utils.castView(btAddReview, R.id.bt_add_review, "field 'btAddReview'", AppCompatButton.class);
    viewBtAddReview = btAddReview;
    btAddReview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAddReview(v);
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mViewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'mViewEmpty'");
  }

  @Override
  public void unbind() {
    ReviewListFragment target = this.target;
    // Nulling target right after the check makes any later unbind fail here instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btAddReview = null;
    target.mLoadingView = null;
    target.mViewEmpty = null;

    viewBtAddReview.setOnClickListener(null);
    viewBtAddReview = null;
  }
}
