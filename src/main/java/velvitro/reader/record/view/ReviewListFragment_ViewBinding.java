package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.b_2;
import m6.c_2;

/**
 * ReviewListFragment es el encargado de mostrar los comentarios sobre un recurso
 */
public class ReviewListFragment_ViewBinding implements Unbinder {
  private ReviewListFragment target;

  private View viewBtAddReview;

  public ReviewListFragment_ViewBinding(final ReviewListFragment target, View source) {
    this.target = target;


    target.recyclerView = c_2.e(source, R.id.rv_review, "field 'recyclerView'", RecyclerView.class);
    // The button view is kept in a field so its click listener stays referenced.
    View btAddReview = c_2.d(source, R.id.bt_add_review, "field 'btAddReview' and method 'goToAddReview'");
    target.btAddReview = c_2.b(btAddReview, R.id.bt_add_review, "field 'btAddReview'", AppCompatButton.class);
    viewBtAddReview = btAddReview;
    btAddReview.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.goToAddReview(v);
      }
    });
    target.mLoadingView = c_2.d(source, R.id.loading_view, "field 'mLoadingView'");
    target.mViewEmpty = c_2.d(source, R.id.viewEmpty, "field 'mViewEmpty'");
  }
}
